/*
 * Gives typed access to the component_cart_group_shipping layout: a RelativeLayout root with three
 * TextViews for description, price and select. The inflate overloads inflate the layout and call
 * bind. bind finds the three children by id in that order and returns a holder with final fields,
 * or throws a NullPointerException naming the first one missing.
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

public final class ComponentCartGroupShippingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * These three short ids are searched only beneath this root, so views with the same ids
   * elsewhere in the screen cannot be picked up by mistake.
   */
  @NonNull
  public final TextView description;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView select;

  private ComponentCartGroupShippingBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView description, @NonNull TextView price, @NonNull TextView select) {
    this.rootView = rootView;
    this.description = description;
    this.price = price;
    this.select = select;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentCartGroupShippingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentCartGroupShippingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false; the optional addView below is the only place the root joins
    // parent, which must then be non-null.
    View root = inflater.inflate(R.layout.component_cart_group_shipping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentCartGroupShippingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.select;
      TextView select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      return new ComponentCartGroupShippingBinding((RelativeLayout) rootView, description, price,
          select);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
