/*
 * Gives typed access to the cart_items_preview layout, whose root is a CartItemsPreviewView. Both
 * inflate overloads inflate that layout and pass the root to bind. bind finds the single
 * LinearLayout child by id and builds a holder whose fields are final. If that child is absent,
 * bind throws a NullPointerException naming its resource.
 */
package il.co.talnonex.app1824.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import il.co.talnonex.app1824.R;
import il.co.talnonex.app1824.ui.views.CartItemsPreviewView;

public final class CartItemsPreviewBinding implements ViewBinding {
  @NonNull
  private final CartItemsPreviewView rootView;

  /**
   * Refers to the same object as rootView; the layout's root is exposed under its own name, so it
   * needs no lookup.
   */
  @NonNull
  public final CartItemsPreviewView cartItemsPreview;

  @NonNull
  public final LinearLayout cartItemsPreviewContainer;

  private CartItemsPreviewBinding(@NonNull CartItemsPreviewView rootView,
      @NonNull CartItemsPreviewView cartItemsPreview,
      @NonNull LinearLayout cartItemsPreviewContainer) {
    this.rootView = rootView;
    this.cartItemsPreview = cartItemsPreview;
    this.cartItemsPreviewContainer = cartItemsPreviewContainer;
  }

  @Override
  @NonNull
  public CartItemsPreviewView getRoot() {
    return rootView;
  }

  @NonNull
  public static CartItemsPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartItemsPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the view afterwards, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.cart_items_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartItemsPreviewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    CartItemsPreviewView cartItemsPreview = (CartItemsPreviewView) rootView;

    // The root cast above runs first, so a root of another type fails with ClassCastException
    // before any lookup.
    int id;
    missingId: {
      id = R.id.cartItemsPreviewContainer;
      LinearLayout cartItemsPreviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (cartItemsPreviewContainer == null) {
        break missingId;
      }

      return new CartItemsPreviewBinding((CartItemsPreviewView) rootView, cartItemsPreview,
          cartItemsPreviewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
