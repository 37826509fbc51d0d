/*
 * Wraps the item_data_source layout: inflate creates the tree from the layout and then calls bind.
 * bind looks up a RoundedImageView and a TextView under the LinearLayout root and, if both exist,
 * returns a holder exposing them. A missing view ends in a NullPointerException naming its
 * resource.
 */
package il.co.talnonex.app1824.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import il.co.talnonex.app1824.R;
import il.co.talnonex.app1824.views.rounded.image.view.RoundedImageView;

public final class ItemDataSourceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView inlineCommonDataSourceAvatar;

  @NonNull
  public final TextView inlineCommonDataSourceTitle;

  /**
   * Private; the only caller is bind, after both lookups succeed.
   */
  private ItemDataSourceBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView inlineCommonDataSourceAvatar,
      @NonNull TextView inlineCommonDataSourceTitle) {
    this.rootView = rootView;
    this.inlineCommonDataSourceAvatar = inlineCommonDataSourceAvatar;
    this.inlineCommonDataSourceTitle = inlineCommonDataSourceTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDataSourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDataSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching so that bind receives the layout's root. The optional
    // attach follows and throws if parent is null.
    View root = inflater.inflate(R.layout.item_data_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDataSourceBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id.
    int id;
    missingId: {
      // The avatar is checked first, so it is the one reported when both views are absent.
      id = R.id.inlineCommonDataSourceAvatar;
      RoundedImageView inlineCommonDataSourceAvatar = ViewBindings.findChildViewById(rootView, id);
      if (inlineCommonDataSourceAvatar == null) {
        break missingId;
      }

      id = R.id.inlineCommonDataSourceTitle;
      TextView inlineCommonDataSourceTitle = ViewBindings.findChildViewById(rootView, id);
      if (inlineCommonDataSourceTitle == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's top view is not a
      // LinearLayout.
      return new ItemDataSourceBinding((LinearLayout) rootView, inlineCommonDataSourceAvatar,
          inlineCommonDataSourceTitle);
    }
    // id is the ID of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
