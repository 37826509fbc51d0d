/*
 * Inflates or wraps the item_notification layout, a RelativeLayout root holding an action title, a
 * RoundedImageView avatar, a location and a title TextView. bind is the single place where these
 * are resolved, in the order action title, avatar, location, title. The private constructor is
 * reached only when all four were found. Callers get the views through final public fields and the
 * root through getRoot.
 */
package il.co.talnonex.app1824.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import il.co.talnonex.app1824.R;
import il.co.talnonex.app1824.views.rounded.image.view.RoundedImageView;

public final class ItemNotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemCommonActionTitle;

  @NonNull
  public final RoundedImageView itemCommonAvatar;

  @NonNull
  public final TextView itemCommonLocation;

  @NonNull
  public final TextView itemCommonTitle;

  private ItemNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemCommonActionTitle, @NonNull RoundedImageView itemCommonAvatar,
      @NonNull TextView itemCommonLocation, @NonNull TextView itemCommonTitle) {
    this.rootView = rootView;
    this.itemCommonActionTitle = itemCommonActionTitle;
    this.itemCommonAvatar = itemCommonAvatar;
    this.itemCommonLocation = itemCommonLocation;
    this.itemCommonTitle = itemCommonTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated RelativeLayout itself rather than parent. The addView
    // below does the attaching, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationBinding bind(@NonNull View rootView) {
    int id;
    // The lookups stop at the first absent child: with the action title and avatar present but the
    // location missing, the break leaves id as R.id.itemCommonLocation and the title lookup never
    // runs.
    missingId: {
      id = R.id.itemCommonActionTitle;
      TextView itemCommonActionTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemCommonActionTitle == null) {
        break missingId;
      }

      id = R.id.itemCommonAvatar;
      RoundedImageView itemCommonAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemCommonAvatar == null) {
        break missingId;
      }

      id = R.id.itemCommonLocation;
      TextView itemCommonLocation = ViewBindings.findChildViewById(rootView, id);
      if (itemCommonLocation == null) {
        break missingId;
      }

      id = R.id.itemCommonTitle;
      TextView itemCommonTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemCommonTitle == null) {
        break missingId;
      }

      return new ItemNotificationBinding((RelativeLayout) rootView, itemCommonActionTitle,
          itemCommonAvatar, itemCommonLocation, itemCommonTitle);
    }
    // Turns the numeric id into its resource name so the message identifies the missing view by
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
