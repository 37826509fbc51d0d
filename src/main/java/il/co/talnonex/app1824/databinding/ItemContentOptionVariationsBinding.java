/*
 * Turns the item_content_option_variations layout into a typed holder: inflate builds the view
 * tree and passes its root to bind, which finds the single required TextView and stores it beside
 * the LinearLayout root. Code that already has the view tree can call bind directly.
 */
package il.co.talnonex.app1824.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import il.co.talnonex.app1824.R;

public final class ItemContentOptionVariationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentOptionVariations;

  /**
   * Private, so every instance comes from bind after its null check.
   */
  private ItemContentOptionVariationsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentOptionVariations) {
    this.rootView = rootView;
    this.contentOptionVariations = contentOptionVariations;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContentOptionVariationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContentOptionVariationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent only supplies layout params, and attaching is
    // done by hand below, so attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_content_option_variations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentOptionVariationsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id.
    int id;
    missingId: {
      id = R.id.contentOptionVariations;
      TextView contentOptionVariations = ViewBindings.findChildViewById(rootView, id);
      if (contentOptionVariations == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; otherwise it throws
      // ClassCastException.
      return new ItemContentOptionVariationsBinding((LinearLayout) rootView,
          contentOptionVariations);
    }
    // getResourceName yields "package:type/entry", e.g.
    // "il.co.talnonex.app1824:id/contentOptionVariations".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
