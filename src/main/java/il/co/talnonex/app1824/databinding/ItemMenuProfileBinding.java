/*
 * Inflates or wraps the item_menu_profile layout, a LinearLayout root with an avatar
 * RoundedImageView, two RelativeLayout containers and a name TextView. Both inflate overloads hand
 * the inflated root to bind, which resolves the four children in declaration order and only then
 * calls the private constructor. Both the guest and the logged-in container are required, so a
 * layout lacking either fails in bind.
 */
package il.co.talnonex.app1824.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import il.co.talnonex.app1824.R;
import il.co.talnonex.app1824.views.rounded.image.view.RoundedImageView;

public final class ItemMenuProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView navigationUserAvatar;

  @NonNull
  public final RelativeLayout navigationUserGuestContainer;

  @NonNull
  public final RelativeLayout navigationUserLoggedInContainer;

  @NonNull
  public final TextView navigationUserName;

  private ItemMenuProfileBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView navigationUserAvatar,
      @NonNull RelativeLayout navigationUserGuestContainer,
      @NonNull RelativeLayout navigationUserLoggedInContainer,
      @NonNull TextView navigationUserName) {
    this.rootView = rootView;
    this.navigationUserAvatar = navigationUserAvatar;
    this.navigationUserGuestContainer = navigationUserGuestContainer;
    this.navigationUserLoggedInContainer = navigationUserLoggedInContainer;
    this.navigationUserName = navigationUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the inflated LinearLayout rather than parent, which bind
    // needs. Parent is used only for layout params here and must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_menu_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuProfileBinding bind(@NonNull View rootView) {
    int id;
    // Each check overwrites id before its lookup, so a break leaves the id of the first missing
    // child: if the avatar and the guest container are found but the logged-in container is not,
    // the exception names navigationUserLoggedInContainer.
    missingId: {
      id = R.id.navigationUserAvatar;
      RoundedImageView navigationUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (navigationUserAvatar == null) {
        break missingId;
      }

      id = R.id.navigationUserGuestContainer;
      // findChildViewById is generic, so a view under this id that is not a RelativeLayout fails
      // with ClassCastException at this assignment rather than yielding null.
      RelativeLayout navigationUserGuestContainer = ViewBindings.findChildViewById(rootView, id);
      if (navigationUserGuestContainer == null) {
        break missingId;
      }

      id = R.id.navigationUserLoggedInContainer;
      RelativeLayout navigationUserLoggedInContainer = ViewBindings.findChildViewById(rootView, id);
      if (navigationUserLoggedInContainer == null) {
        break missingId;
      }

      id = R.id.navigationUserName;
      TextView navigationUserName = ViewBindings.findChildViewById(rootView, id);
      if (navigationUserName == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; a different root type throws ClassCastException.
      return new ItemMenuProfileBinding((LinearLayout) rootView, navigationUserAvatar,
          navigationUserGuestContainer, navigationUserLoggedInContainer, navigationUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives "package:type/entry", e.g. "Missing required view with ID:
    // il.co.talnonex.app1824:id/navigationUserName".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
