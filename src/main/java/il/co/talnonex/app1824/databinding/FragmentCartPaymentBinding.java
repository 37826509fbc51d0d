/*
 * Wraps the fragment_cart_payment layout, exposing its RelativeLayout root, a RecyclerView and an
 * included summary section bound through ComponentCartActionBinding. bind checks the RecyclerView
 * first and then the summary, and throws a NullPointerException naming the first id it cannot
 * find.
 */
package il.co.talnonex.app1824.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import il.co.talnonex.app1824.R;

public final class FragmentCartPaymentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView cartPaymentRecycler;

  /**
   * Holds the summary's binding rather than its raw view, so the summary's children are reached
   * through this object.
   */
  @NonNull
  public final ComponentCartActionBinding cartSummaryContainer;

  private FragmentCartPaymentBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView cartPaymentRecycler,
      @NonNull ComponentCartActionBinding cartSummaryContainer) {
    this.rootView = rootView;
    this.cartPaymentRecycler = cartPaymentRecycler;
    this.cartSummaryContainer = cartSummaryContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCartPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCartPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. A non-null parent only supplies layout params, and
    // attaching happens below.
    View root = inflater.inflate(R.layout.fragment_cart_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCartPaymentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up child, reported if it is missing.
    int id;
    // A break out of this block leaves id on the missing child for the message after it.
    missingId: {
      id = R.id.cartPaymentRecycler;
      RecyclerView cartPaymentRecycler = ViewBindings.findChildViewById(rootView, id);
      if (cartPaymentRecycler == null) {
        break missingId;
      }

      id = R.id.cartSummaryContainer;
      View cartSummaryContainer = ViewBindings.findChildViewById(rootView, id);
      if (cartSummaryContainer == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates unchanged rather than as the missing-id
      // error below.
      ComponentCartActionBinding binding_cartSummaryContainer = ComponentCartActionBinding.bind(cartSummaryContainer);

      // The cast throws ClassCastException for a root other than a RelativeLayout.
      return new FragmentCartPaymentBinding((RelativeLayout) rootView, cartPaymentRecycler,
          binding_cartSummaryContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
