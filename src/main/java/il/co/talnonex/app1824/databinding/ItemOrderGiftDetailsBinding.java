/*
 * Inflates or wraps the item_order_gift_details layout, a LinearLayout root with edit and enable
 * Buttons and four TextViews for price, price title, summary and title. Both inflate overloads
 * produce the root and pass it to bind, which resolves the six children one by one in field order.
 * Only when all six are found does it build the binding. Otherwise it throws naming the first
 * missing id, so a binding never holds a null view.
 */
package il.co.talnonex.app1824.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import il.co.talnonex.app1824.R;

public final class ItemOrderGiftDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button giftItemEditButton;

  @NonNull
  public final Button giftItemEnableButton;

  @NonNull
  public final TextView giftItemPrice;

  @NonNull
  public final TextView giftItemPriceTitle;

  @NonNull
  public final TextView giftItemSummary;

  @NonNull
  public final TextView giftItemTitle;

  private ItemOrderGiftDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull Button giftItemEditButton, @NonNull Button giftItemEnableButton,
      @NonNull TextView giftItemPrice, @NonNull TextView giftItemPriceTitle,
      @NonNull TextView giftItemSummary, @NonNull TextView giftItemTitle) {
    this.rootView = rootView;
    this.giftItemEditButton = giftItemEditButton;
    this.giftItemEnableButton = giftItemEnableButton;
    this.giftItemPrice = giftItemPrice;
    this.giftItemPriceTitle = giftItemPriceTitle;
    this.giftItemSummary = giftItemSummary;
    this.giftItemTitle = giftItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderGiftDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderGiftDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the layout's own LinearLayout, which bind casts; parent
    // provides layout params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_order_gift_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderGiftDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before searching, so a break carries the id of the failed lookup to the
    // shared throw. For a layout lacking giftItemSummary, the first four lookups succeed, id
    // becomes R.id.giftItemSummary, and giftItemTitle is never searched.
    missingId: {
      id = R.id.giftItemEditButton;
      Button giftItemEditButton = ViewBindings.findChildViewById(rootView, id);
      if (giftItemEditButton == null) {
        break missingId;
      }

      id = R.id.giftItemEnableButton;
      // The typed assignment means a view under this id that is not a Button throws
      // ClassCastException instead of reaching the null check.
      Button giftItemEnableButton = ViewBindings.findChildViewById(rootView, id);
      if (giftItemEnableButton == null) {
        break missingId;
      }

      id = R.id.giftItemPrice;
      TextView giftItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (giftItemPrice == null) {
        break missingId;
      }

      id = R.id.giftItemPriceTitle;
      TextView giftItemPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (giftItemPriceTitle == null) {
        break missingId;
      }

      id = R.id.giftItemSummary;
      TextView giftItemSummary = ViewBindings.findChildViewById(rootView, id);
      if (giftItemSummary == null) {
        break missingId;
      }

      id = R.id.giftItemTitle;
      TextView giftItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (giftItemTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ItemOrderGiftDetailsBinding((LinearLayout) rootView, giftItemEditButton,
          giftItemEnableButton, giftItemPrice, giftItemPriceTitle, giftItemSummary, giftItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
