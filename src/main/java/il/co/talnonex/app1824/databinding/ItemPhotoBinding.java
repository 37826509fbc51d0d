/*
 * Inflates or wraps the item_photo layout, a RelativeLayout root around one RatioImageView. Both
 * inflate overloads pass the inflated root to bind. bind finds the image, throws naming its id
 * when it is absent, and otherwise builds the binding.
 */
package il.co.talnonex.app1824.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import il.co.talnonex.app1824.R;
import il.co.talnonex.app1824.extensions.views.RatioImageView;

public final class ItemPhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RatioImageView itemPhotoImage;

  private ItemPhotoBinding(@NonNull RelativeLayout rootView,
      @NonNull RatioImageView itemPhotoImage) {
    this.rootView = rootView;
    this.itemPhotoImage = itemPhotoImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the layout's own RelativeLayout for bind; parent is optional
    // here and needed only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.itemPhotoImage;
      RatioImageView itemPhotoImage = ViewBindings.findChildViewById(rootView, id);
      if (itemPhotoImage == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root, and the image must be a RatioImageView or the
      // typed lookup above throws ClassCastException.
      return new ItemPhotoBinding((RelativeLayout) rootView, itemPhotoImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
