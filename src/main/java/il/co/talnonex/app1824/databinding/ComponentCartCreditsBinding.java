/*
 * Gives typed access to the component_cart_credits layout: a LinearLayout root with a SwitchCompat
 * and a TextView. The inflate overloads inflate the layout and call bind. bind finds the two
 * children by id, switch first, and returns a holder with final fields or throws a
 * NullPointerException naming the missing one.
 */
package il.co.talnonex.app1824.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import il.co.talnonex.app1824.R;

public final class ComponentCartCreditsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat creditsSwitch;

  @NonNull
  public final TextView creditsValue;

  private ComponentCartCreditsBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat creditsSwitch, @NonNull TextView creditsValue) {
    this.rootView = rootView;
    this.creditsSwitch = creditsSwitch;
    this.creditsValue = creditsValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentCartCreditsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root belongs to no view tree
    // until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentCartCreditsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.component_cart_credits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentCartCreditsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.creditsSwitch;
      // The found view is cast to SwitchCompat at this assignment, so a view of another type under
      // this id throws ClassCastException rather than the missing-view error.
      SwitchCompat creditsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (creditsSwitch == null) {
        break missingId;
      }

      id = R.id.creditsValue;
      TextView creditsValue = ViewBindings.findChildViewById(rootView, id);
      if (creditsValue == null) {
        break missingId;
      }

      // The root cast comes last, after both children are found.
      return new ComponentCartCreditsBinding((LinearLayout) rootView, creditsSwitch, creditsValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
