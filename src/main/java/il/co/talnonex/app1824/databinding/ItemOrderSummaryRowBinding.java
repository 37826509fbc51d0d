/*
 * Inflates or wraps the item_order_summary_row layout, a LinearLayout root with a details TextView
 * and a title TextView. Both inflate overloads end in bind, which looks the two up, details first,
 * and returns the binding only when both are present.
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

public final class ItemOrderSummaryRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemOrderSummaryRowDetails;

  @NonNull
  public final TextView itemOrderSummaryRowTitle;

  private ItemOrderSummaryRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemOrderSummaryRowDetails, @NonNull TextView itemOrderSummaryRowTitle) {
    this.rootView = rootView;
    this.itemOrderSummaryRowDetails = itemOrderSummaryRowDetails;
    this.itemOrderSummaryRowTitle = itemOrderSummaryRowTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderSummaryRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderSummaryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the row's root, not parent, so bind casts the right view.
    // Attachment happens in the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_order_summary_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderSummaryRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.itemOrderSummaryRowDetails;
      TextView itemOrderSummaryRowDetails = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderSummaryRowDetails == null) {
        break missingId;
      }

      // If details was found but title was not, id is left as R.id.itemOrderSummaryRowTitle, and
      // the exception names that view.
      id = R.id.itemOrderSummaryRowTitle;
      TextView itemOrderSummaryRowTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderSummaryRowTitle == null) {
        break missingId;
      }

      return new ItemOrderSummaryRowBinding((LinearLayout) rootView, itemOrderSummaryRowDetails,
          itemOrderSummaryRowTitle);
    }
    // Resolves the numeric id to its resource name so the message names the missing view rather
    // than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
