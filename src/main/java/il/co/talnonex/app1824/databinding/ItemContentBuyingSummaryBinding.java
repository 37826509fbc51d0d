/*
 * Inflates item_content_buying_summary, or wraps a copy that is already inflated, and exposes its
 * root LinearLayout with four TextViews. inflate passes the new root to bind, which resolves the
 * four ids in field order and throws on the first that is missing. Because the constructor is
 * private, a binding exists only once all four views were found.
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

public final class ItemContentBuyingSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentSummaryAmount;

  /**
   * The field and its id are both spelled contentSummaryDesription, and code referring to this
   * view must use that exact spelling.
   */
  @NonNull
  public final TextView contentSummaryDesription;

  @NonNull
  public final TextView contentSummaryTitle;

  @NonNull
  public final TextView contentSummaryTotalPrice;

  /**
   * Takes the root and the four TextViews in the same order in which bind finds them.
   */
  private ItemContentBuyingSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentSummaryAmount, @NonNull TextView contentSummaryDesription,
      @NonNull TextView contentSummaryTitle, @NonNull TextView contentSummaryTotalPrice) {
    this.rootView = rootView;
    this.contentSummaryAmount = contentSummaryAmount;
    this.contentSummaryDesription = contentSummaryDesription;
    this.contentSummaryTitle = contentSummaryTitle;
    this.contentSummaryTotalPrice = contentSummaryTotalPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContentBuyingSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContentBuyingSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false applies layout params for that parent to the root
    // without adding it. addView below attaches only on request, and a null parent with
    // attachToParent true fails at that call.
    View root = inflater.inflate(R.layout.item_content_buying_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentBuyingSummaryBinding bind(@NonNull View rootView) {
    // Example: with contentSummaryTitle missing, id moves through the contentSummaryAmount and
    // contentSummaryDesription ids, stops at R.id.contentSummaryTitle, and the exception names
    // that id.
    int id;
    missingId: {
      id = R.id.contentSummaryAmount;
      TextView contentSummaryAmount = ViewBindings.findChildViewById(rootView, id);
      if (contentSummaryAmount == null) {
        break missingId;
      }

      id = R.id.contentSummaryDesription;
      TextView contentSummaryDesription = ViewBindings.findChildViewById(rootView, id);
      if (contentSummaryDesription == null) {
        break missingId;
      }

      id = R.id.contentSummaryTitle;
      TextView contentSummaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentSummaryTitle == null) {
        break missingId;
      }

      id = R.id.contentSummaryTotalPrice;
      TextView contentSummaryTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (contentSummaryTotalPrice == null) {
        break missingId;
      }

      return new ItemContentBuyingSummaryBinding((LinearLayout) rootView, contentSummaryAmount,
          contentSummaryDesription, contentSummaryTitle, contentSummaryTotalPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
