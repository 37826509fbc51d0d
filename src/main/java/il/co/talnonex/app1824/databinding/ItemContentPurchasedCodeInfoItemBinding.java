/*
 * Wraps the item_content_purchased_code_info_item layout, whose root is a PurchasedCodeItemView
 * rather than a stock layout class. inflate builds that tree, and bind resolves the TextView,
 * AppCompatImageView and EditText under it, returning a holder only if all three exist.
 */
package il.co.talnonex.app1824.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import il.co.talnonex.app1824.R;
import il.co.talnonex.app1824.ui.views.PurchasedCodeItemView;

public final class ItemContentPurchasedCodeInfoItemBinding implements ViewBinding {
  /**
   * Typed as PurchasedCodeItemView so getRoot returns that class without a cast at the call site.
   */
  @NonNull
  private final PurchasedCodeItemView rootView;

  @NonNull
  public final TextView purchasedCodeInfoCopy;

  @NonNull
  public final AppCompatImageView purchasedCodeInfoCopyDone;

  @NonNull
  public final EditText purchasedCodeInfoField;

  private ItemContentPurchasedCodeInfoItemBinding(@NonNull PurchasedCodeItemView rootView,
      @NonNull TextView purchasedCodeInfoCopy,
      @NonNull AppCompatImageView purchasedCodeInfoCopyDone,
      @NonNull EditText purchasedCodeInfoField) {
    this.rootView = rootView;
    this.purchasedCodeInfoCopy = purchasedCodeInfoCopy;
    this.purchasedCodeInfoCopyDone = purchasedCodeInfoCopyDone;
    this.purchasedCodeInfoField = purchasedCodeInfoField;
  }

  @Override
  @NonNull
  public PurchasedCodeItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContentPurchasedCodeInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach; the result is a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContentPurchasedCodeInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind always receives the layout's own root; with true and a
    // parent, the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.item_content_purchased_code_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentPurchasedCodeInfoItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id.
    int id;
    missingId: {
      // IDs are checked in the order copy, copy-done, field; the first missing one is the one
      // reported.
      id = R.id.purchasedCodeInfoCopy;
      TextView purchasedCodeInfoCopy = ViewBindings.findChildViewById(rootView, id);
      if (purchasedCodeInfoCopy == null) {
        break missingId;
      }

      id = R.id.purchasedCodeInfoCopyDone;
      AppCompatImageView purchasedCodeInfoCopyDone = ViewBindings.findChildViewById(rootView, id);
      if (purchasedCodeInfoCopyDone == null) {
        break missingId;
      }

      id = R.id.purchasedCodeInfoField;
      EditText purchasedCodeInfoField = ViewBindings.findChildViewById(rootView, id);
      if (purchasedCodeInfoField == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a PurchasedCodeItemView, else it throws
      // ClassCastException.
      return new ItemContentPurchasedCodeInfoItemBinding((PurchasedCodeItemView) rootView,
          purchasedCodeInfoCopy, purchasedCodeInfoCopyDone, purchasedCodeInfoField);
    }
    // Only reached by a break, so id names the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
