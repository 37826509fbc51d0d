/*
 * Binds the purchased screen layout, exposing only its ConstraintLayout root and no child views.
 * inflate creates the layout and passes it to bind, which wraps it after a null check.
 */
package il.co.talnonex.app1824.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import il.co.talnonex.app1824.R;

public final class ActivityPurchasedBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  private ActivityPurchasedBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityPurchasedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityPurchasedBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached so a given parent only supplies layout parameters. attachToParent true
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_purchased, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityPurchasedBinding bind(View rootView) {
    // A null root is the only failure checked, since no child ids are looked up. A
    // non-ConstraintLayout root fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityPurchasedBinding((ConstraintLayout) rootView);
  }
}
