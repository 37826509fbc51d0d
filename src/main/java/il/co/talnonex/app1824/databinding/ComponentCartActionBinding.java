/*
 * Gives typed access to the component_cart_action layout: a LinearLayout root with an amount
 * TextView, a Button and a ProgressBar. The inflate overloads inflate the layout and call bind.
 * bind looks up the three children by id, reuses the root as the container, and returns a holder
 * with final fields. Any missing child ends in a NullPointerException that names it.
 */
package il.co.talnonex.app1824.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import il.co.talnonex.app1824.R;

public final class ComponentCartActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cartSummaryAmount;

  @NonNull
  public final Button cartSummaryButton;

  /**
   * Same object as rootView, exposed under a second name.
   */
  @NonNull
  public final LinearLayout cartSummaryContainer;

  @NonNull
  public final ProgressBar cartSummaryLoading;

  private ComponentCartActionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cartSummaryAmount, @NonNull Button cartSummaryButton,
      @NonNull LinearLayout cartSummaryContainer, @NonNull ProgressBar cartSummaryLoading) {
    this.rootView = rootView;
    this.cartSummaryAmount = cartSummaryAmount;
    this.cartSummaryButton = cartSummaryButton;
    this.cartSummaryContainer = cartSummaryContainer;
    this.cartSummaryLoading = cartSummaryLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentCartActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentCartActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; when attachToParent is true the view is added to parent
    // afterwards, so parent must not be null then.
    View root = inflater.inflate(R.layout.component_cart_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentCartActionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.cartSummaryAmount;
      TextView cartSummaryAmount = ViewBindings.findChildViewById(rootView, id);
      if (cartSummaryAmount == null) {
        break missingId;
      }

      id = R.id.cartSummaryButton;
      Button cartSummaryButton = ViewBindings.findChildViewById(rootView, id);
      if (cartSummaryButton == null) {
        break missingId;
      }

      // The container is the root itself, so it is cast rather than looked up and never triggers
      // the missing-view error; a root that is not a LinearLayout fails here with
      // ClassCastException, after the amount and button were found.
      LinearLayout cartSummaryContainer = (LinearLayout) rootView;

      id = R.id.cartSummaryLoading;
      ProgressBar cartSummaryLoading = ViewBindings.findChildViewById(rootView, id);
      if (cartSummaryLoading == null) {
        break missingId;
      }

      return new ComponentCartActionBinding((LinearLayout) rootView, cartSummaryAmount,
          cartSummaryButton, cartSummaryContainer, cartSummaryLoading);
    }
    // id holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
