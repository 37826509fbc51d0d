/*
 * Holds typed references to three views of the item_dropdown_option layout: a LinearLayout and two
 * TextViews under a FrameLayout root. The inflate overloads create the tree and hand it to bind.
 * bind must resolve all three children before it builds the binding, whose fields are final.
 */
package il.co.talnonex.app1824.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import il.co.talnonex.app1824.R;

public final class ItemDropdownOptionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout dropdownOption;

  @NonNull
  public final TextView shippingOptionPrice;

  @NonNull
  public final TextView shippingOptionTitle;

  private ItemDropdownOptionBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout dropdownOption, @NonNull TextView shippingOptionPrice,
      @NonNull TextView shippingOptionTitle) {
    this.rootView = rootView;
    this.dropdownOption = dropdownOption;
    this.shippingOptionPrice = shippingOptionPrice;
    this.shippingOptionTitle = shippingOptionTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDropdownOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDropdownOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so the inflater returns the new root and not the parent.
    // When attachToParent is true, addView attaches the root afterwards, and the caller must
    // supply a non-null parent.
    View root = inflater.inflate(R.layout.item_dropdown_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDropdownOptionBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.dropdownOption;
      // findChildViewById searches the views below the root, never the root itself. It returns
      // null when nothing carries the ID.
      LinearLayout dropdownOption = ViewBindings.findChildViewById(rootView, id);
      if (dropdownOption == null) {
        break missingId;
      }

      // Lookups run in a fixed order. If both TextViews are missing, the error names
      // shippingOptionPrice, because its ID was the last one assigned before the break.
      id = R.id.shippingOptionPrice;
      TextView shippingOptionPrice = ViewBindings.findChildViewById(rootView, id);
      if (shippingOptionPrice == null) {
        break missingId;
      }

      id = R.id.shippingOptionTitle;
      TextView shippingOptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (shippingOptionTitle == null) {
        break missingId;
      }

      return new ItemDropdownOptionBinding((FrameLayout) rootView, dropdownOption,
          shippingOptionPrice, shippingOptionTitle);
    }
    // id still holds the ID of the lookup that failed, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
