/*
 * Wraps the item_content_purchased_code_info layout, whose LinearLayout root contains two
 * LinearLayouts, an ImageView and five TextViews. inflate creates the tree from the layout and
 * passes its root to bind. bind checks each of the eight IDs in turn and builds the holder only
 * when all of them resolve; its public final fields then give callers direct access to those
 * views. A missing ID stops binding with a NullPointerException that names it.
 */
package il.co.talnonex.app1824.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import il.co.talnonex.app1824.R;

public final class ItemContentPurchasedCodeInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as LinearLayout to match the cast in
   * bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView purchasedCodeInfoBack;

  @NonNull
  public final LinearLayout purchasedCodeInfoBox;

  @NonNull
  public final ImageView purchasedCodeInfoQR;

  @NonNull
  public final LinearLayout purchasedCodeInfoQRBox;

  @NonNull
  public final TextView purchasedCodeInfoSiteLink;

  @NonNull
  public final TextView purchasedCodeInfoSiteTitle;

  @NonNull
  public final TextView purchasedCodeInfoTitle;

  @NonNull
  public final TextView purchasedCodeScanableCode;

  /**
   * Private; bind is the only caller, so each argument has already passed a null check.
   */
  private ItemContentPurchasedCodeInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView purchasedCodeInfoBack, @NonNull LinearLayout purchasedCodeInfoBox,
      @NonNull ImageView purchasedCodeInfoQR, @NonNull LinearLayout purchasedCodeInfoQRBox,
      @NonNull TextView purchasedCodeInfoSiteLink, @NonNull TextView purchasedCodeInfoSiteTitle,
      @NonNull TextView purchasedCodeInfoTitle, @NonNull TextView purchasedCodeScanableCode) {
    this.rootView = rootView;
    this.purchasedCodeInfoBack = purchasedCodeInfoBack;
    this.purchasedCodeInfoBox = purchasedCodeInfoBox;
    this.purchasedCodeInfoQR = purchasedCodeInfoQR;
    this.purchasedCodeInfoQRBox = purchasedCodeInfoQRBox;
    this.purchasedCodeInfoSiteLink = purchasedCodeInfoSiteLink;
    this.purchasedCodeInfoSiteTitle = purchasedCodeInfoSiteTitle;
    this.purchasedCodeInfoTitle = purchasedCodeInfoTitle;
    this.purchasedCodeScanableCode = purchasedCodeScanableCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContentPurchasedCodeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContentPurchasedCodeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from it without
    // adding the view. Adding happens below only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_content_purchased_code_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentPurchasedCodeInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id.
    int id;
    missingId: {
      // Lookups run in field order, so if several views are missing, the message names the first
      // one checked, here the back TextView.
      id = R.id.purchasedCodeInfoBack;
      TextView purchasedCodeInfoBack = ViewBindings.findChildViewById(rootView, id);
      if (purchasedCodeInfoBack == null) {
        break missingId;
      }

      id = R.id.purchasedCodeInfoBox;
      LinearLayout purchasedCodeInfoBox = ViewBindings.findChildViewById(rootView, id);
      if (purchasedCodeInfoBox == null) {
        break missingId;
      }

      // The generic lookup casts to the local's type, so a view of another class under this ID
      // fails with ClassCastException instead of taking the missing-view path.
      id = R.id.purchasedCodeInfoQR;
      ImageView purchasedCodeInfoQR = ViewBindings.findChildViewById(rootView, id);
      if (purchasedCodeInfoQR == null) {
        break missingId;
      }

      id = R.id.purchasedCodeInfoQRBox;
      LinearLayout purchasedCodeInfoQRBox = ViewBindings.findChildViewById(rootView, id);
      if (purchasedCodeInfoQRBox == null) {
        break missingId;
      }

      id = R.id.purchasedCodeInfoSiteLink;
      TextView purchasedCodeInfoSiteLink = ViewBindings.findChildViewById(rootView, id);
      if (purchasedCodeInfoSiteLink == null) {
        break missingId;
      }

      id = R.id.purchasedCodeInfoSiteTitle;
      TextView purchasedCodeInfoSiteTitle = ViewBindings.findChildViewById(rootView, id);
      if (purchasedCodeInfoSiteTitle == null) {
        break missingId;
      }

      id = R.id.purchasedCodeInfoTitle;
      TextView purchasedCodeInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (purchasedCodeInfoTitle == null) {
        break missingId;
      }

      id = R.id.purchasedCodeScanableCode;
      TextView purchasedCodeScanableCode = ViewBindings.findChildViewById(rootView, id);
      if (purchasedCodeScanableCode == null) {
        break missingId;
      }

      // Reached only after all eight checks pass. The root cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new ItemContentPurchasedCodeInfoBinding((LinearLayout) rootView, purchasedCodeInfoBack,
          purchasedCodeInfoBox, purchasedCodeInfoQR, purchasedCodeInfoQRBox,
          purchasedCodeInfoSiteLink, purchasedCodeInfoSiteTitle, purchasedCodeInfoTitle,
          purchasedCodeScanableCode);
    }
    // id still holds the ID that failed, since each step sets it before its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
