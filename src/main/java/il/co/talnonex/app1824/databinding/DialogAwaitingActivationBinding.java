/*
 * Binds the awaiting-activation dialog layout, exposing only its RelativeLayout root with no child
 * views. Callers inflate it, optionally attaching it to a parent, or hand an existing root to
 * bind.
 */
package il.co.talnonex.app1824.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import il.co.talnonex.app1824.R;

public final class DialogAwaitingActivationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private DialogAwaitingActivationBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAwaitingActivationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAwaitingActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the value passed to bind is this layout's root, not the parent.
    View root = inflater.inflate(R.layout.dialog_awaiting_activation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAwaitingActivationBinding bind(@NonNull View rootView) {
    // Guards against a null root, which the cast below would otherwise accept.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Requires a RelativeLayout root or throws ClassCastException.
    return new DialogAwaitingActivationBinding((RelativeLayout) rootView);
  }
}
