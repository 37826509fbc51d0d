/*
 * Binds the item_content_item layout, a LinearLayout root with a price TextView, a RadioButton and
 * a title TextView. bind fetches the three views in the order price, radio, title and throws with
 * the resource name of the first one not found. Otherwise it passes them to the private
 * constructor. Both inflate overloads end in bind.
 */
package il.co.talnonex.app1824.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import il.co.talnonex.app1824.R;

public final class ItemContentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentOptionPrice;

  /**
   * Its checked state is read and set on this field directly; this class keeps no selection state
   * of its own.
   */
  @NonNull
  public final RadioButton contentOptionRadio;

  @NonNull
  public final TextView contentOptionTitle;

  private ItemContentItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentOptionPrice, @NonNull RadioButton contentOptionRadio,
      @NonNull TextView contentOptionTitle) {
    this.rootView = rootView;
    this.contentOptionPrice = contentOptionPrice;
    this.contentOptionRadio = contentOptionRadio;
    this.contentOptionTitle = contentOptionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is returned unattached and the caller adds it to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_content_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentItemBinding bind(@NonNull View rootView) {
    // Tracks the ID of the lookup in progress for the error message.
    int id;
    missingId: {
      id = R.id.contentOptionPrice;
      TextView contentOptionPrice = ViewBindings.findChildViewById(rootView, id);
      if (contentOptionPrice == null) {
        break missingId;
      }

      id = R.id.contentOptionRadio;
      RadioButton contentOptionRadio = ViewBindings.findChildViewById(rootView, id);
      if (contentOptionRadio == null) {
        break missingId;
      }

      id = R.id.contentOptionTitle;
      TextView contentOptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentOptionTitle == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast.
      return new ItemContentItemBinding((LinearLayout) rootView, contentOptionPrice,
          contentOptionRadio, contentOptionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
