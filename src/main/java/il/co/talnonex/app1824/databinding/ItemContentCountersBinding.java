/*
 * Binds the item_content_counters layout, a LinearLayout root with three TextViews for discount,
 * sold amount and timer. inflate creates the root and passes it to bind. bind finds the three
 * views in that order and builds the instance, or throws naming the first ID it could not find.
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

public final class ItemContentCountersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentCounterDiscount;

  @NonNull
  public final TextView contentCounterSoldAmount;

  @NonNull
  public final TextView contentCounterTimer;

  /**
   * Private: only bind creates instances, and only after every view has been found.
   */
  private ItemContentCountersBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentCounterDiscount, @NonNull TextView contentCounterSoldAmount,
      @NonNull TextView contentCounterTimer) {
    this.rootView = rootView;
    this.contentCounterDiscount = contentCounterDiscount;
    this.contentCounterSoldAmount = contentCounterSoldAmount;
    this.contentCounterTimer = contentCounterTimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContentCountersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContentCountersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the new root, not the parent.
    // Attaching, when asked, happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_content_counters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentCountersBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it still holds the ID that failed.
    int id;
    missingId: {
      id = R.id.contentCounterDiscount;
      TextView contentCounterDiscount = ViewBindings.findChildViewById(rootView, id);
      if (contentCounterDiscount == null) {
        break missingId;
      }

      id = R.id.contentCounterSoldAmount;
      TextView contentCounterSoldAmount = ViewBindings.findChildViewById(rootView, id);
      if (contentCounterSoldAmount == null) {
        break missingId;
      }

      id = R.id.contentCounterTimer;
      TextView contentCounterTimer = ViewBindings.findChildViewById(rootView, id);
      if (contentCounterTimer == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; rootView must be a LinearLayout for the
      // cast.
      return new ItemContentCountersBinding((LinearLayout) rootView, contentCounterDiscount,
          contentCounterSoldAmount, contentCounterTimer);
    }
    // Resource name of the missing ID, used to build the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
