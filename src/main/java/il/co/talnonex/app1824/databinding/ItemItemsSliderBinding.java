/*
 * Inflates or wraps the item_items_slider layout, a LinearLayout root holding a CircleIndicator2
 * and a RecyclerView. Both inflate overloads pass the inflated root to bind, which resolves the
 * two children in a fixed order and builds the binding only when both exist. Callers then reach
 * the views through the public fields.
 */
package il.co.talnonex.app1824.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import il.co.talnonex.app1824.R;

import me.relex.circleindicator.CircleIndicator2;

public final class ItemItemsSliderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleIndicator2 itemSliderIndicator;

  @NonNull
  public final RecyclerView itemSliderRecycler;

  private ItemItemsSliderBinding(@NonNull LinearLayout rootView,
      @NonNull CircleIndicator2 itemSliderIndicator, @NonNull RecyclerView itemSliderRecycler) {
    this.rootView = rootView;
    this.itemSliderIndicator = itemSliderIndicator;
    this.itemSliderRecycler = itemSliderRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemItemsSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemItemsSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_items_slider, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so parent must be non-null in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemItemsSliderBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so on a break it names the view that was missing: if the
    // indicator is found but the recycler is not, id ends as R.id.itemSliderRecycler and the
    // message names that.
    int id;
    missingId: {
      id = R.id.itemSliderIndicator;
      CircleIndicator2 itemSliderIndicator = ViewBindings.findChildViewById(rootView, id);
      if (itemSliderIndicator == null) {
        break missingId;
      }

      id = R.id.itemSliderRecycler;
      RecyclerView itemSliderRecycler = ViewBindings.findChildViewById(rootView, id);
      if (itemSliderRecycler == null) {
        break missingId;
      }

      return new ItemItemsSliderBinding((LinearLayout) rootView, itemSliderIndicator,
          itemSliderRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
