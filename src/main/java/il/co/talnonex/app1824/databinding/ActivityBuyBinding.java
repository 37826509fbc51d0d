/*
 * Holds typed references to the views of the activity_buy layout. inflate creates the layout and
 * hands its root to bind. bind looks up each required view by ID, wraps the sticky finish view in
 * its own nested binding, and stores everything in final fields. If the layout lacks any required
 * view, bind throws instead of returning a partly filled object, so every field of a returned
 * instance refers to a view that was found.
 */
package il.co.talnonex.app1824.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import il.co.talnonex.app1824.R;

public final class ActivityBuyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ItemContentActionFinishBinding buyingActionStickyFinish;

  @NonNull
  public final RecyclerView buyingRecycler;

  private ActivityBuyBinding(@NonNull RelativeLayout rootView,
      @NonNull ItemContentActionFinishBinding buyingActionStickyFinish,
      @NonNull RecyclerView buyingRecycler) {
    this.rootView = rootView;
    this.buyingActionStickyFinish = buyingActionStickyFinish;
    this.buyingRecycler = buyingRecycler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflated root gets layout params suited to it, and
    // attaching happens below; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.buyingActionStickyFinish;
      View buyingActionStickyFinish = ViewBindings.findChildViewById(rootView, id);
      if (buyingActionStickyFinish == null) {
        break missingId;
      }
      ItemContentActionFinishBinding binding_buyingActionStickyFinish = ItemContentActionFinishBinding.bind(buyingActionStickyFinish);

      id = R.id.buyingRecycler;
      RecyclerView buyingRecycler = ViewBindings.findChildViewById(rootView, id);
      if (buyingRecycler == null) {
        break missingId;
      }

      // rootView must itself be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityBuyBinding((RelativeLayout) rootView, binding_buyingActionStickyFinish,
          buyingRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
