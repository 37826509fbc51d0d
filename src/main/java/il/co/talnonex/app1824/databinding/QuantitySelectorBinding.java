/*
 * Binds the quantity_selector layout, whose root is a QuantitySelectorView holding three TextViews
 * for the counter, the minus control and the plus control. The quantitySelector field is the root
 * itself, so it and getRoot return the same view. bind finds the three TextViews by id under that
 * root and throws, naming the first missing id, if any is absent.
 */
package il.co.talnonex.app1824.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import il.co.talnonex.app1824.R;
import il.co.talnonex.app1824.ui.views.QuantitySelectorView;

public final class QuantitySelectorBinding implements ViewBinding {
  @NonNull
  private final QuantitySelectorView rootView;

  @NonNull
  public final QuantitySelectorView quantitySelector;

  @NonNull
  public final TextView quantitySelectorCounter;

  @NonNull
  public final TextView quantitySelectorMinus;

  @NonNull
  public final TextView quantitySelectorPlus;

  private QuantitySelectorBinding(@NonNull QuantitySelectorView rootView,
      @NonNull QuantitySelectorView quantitySelector, @NonNull TextView quantitySelectorCounter,
      @NonNull TextView quantitySelectorMinus, @NonNull TextView quantitySelectorPlus) {
    this.rootView = rootView;
    this.quantitySelector = quantitySelector;
    this.quantitySelectorCounter = quantitySelectorCounter;
    this.quantitySelectorMinus = quantitySelectorMinus;
    this.quantitySelectorPlus = quantitySelectorPlus;
  }

  @Override
  @NonNull
  public QuantitySelectorView getRoot() {
    return rootView;
  }

  @NonNull
  public static QuantitySelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuantitySelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so parent contributes only layout params. The attach below runs
    // only when attachToParent is true and then requires a non-null parent.
    View root = inflater.inflate(R.layout.quantity_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuantitySelectorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a QuantitySelectorView throws
      // ClassCastException before any id check. A null root passes this cast and then fails inside
      // the first lookup.
      QuantitySelectorView quantitySelector = (QuantitySelectorView) rootView;

      // Lookups run counter, minus, plus. The first null breaks out with id naming that view, and
      // the remaining ones are skipped.
      id = R.id.quantitySelectorCounter;
      TextView quantitySelectorCounter = ViewBindings.findChildViewById(rootView, id);
      if (quantitySelectorCounter == null) {
        break missingId;
      }

      id = R.id.quantitySelectorMinus;
      TextView quantitySelectorMinus = ViewBindings.findChildViewById(rootView, id);
      if (quantitySelectorMinus == null) {
        break missingId;
      }

      id = R.id.quantitySelectorPlus;
      TextView quantitySelectorPlus = ViewBindings.findChildViewById(rootView, id);
      if (quantitySelectorPlus == null) {
        break missingId;
      }

      // rootView is cast a second time here, and quantitySelector is that same object, so the two
      // fields always point to one view.
      return new QuantitySelectorBinding((QuantitySelectorView) rootView, quantitySelector,
          quantitySelectorCounter, quantitySelectorMinus, quantitySelectorPlus);
    }
    // Turns the id left by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
