/*
 * Binds the cart payment preview layout, which exposes only its LinearLayout root and no child
 * views. inflate creates the layout and passes it to bind, which checks the root for null and
 * wraps it.
 */
package il.co.talnonex.app1824.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import il.co.talnonex.app1824.R;

public final class ComponentsCartPaymentPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ComponentsCartPaymentPreviewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentsCartPaymentPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentsCartPaymentPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.components_cart_payment_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentsCartPaymentPreviewBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime and casting null does not throw, so without this check a
    // binding with a null root could be built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new ComponentsCartPaymentPreviewBinding((LinearLayout) rootView);
  }
}
