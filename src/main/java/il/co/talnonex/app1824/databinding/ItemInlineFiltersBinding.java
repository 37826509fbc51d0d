/*
 * Inflates or wraps the item_inline_filters layout, whose root is a CircularRevealLinearLayout
 * holding the itemFiltersRecycler RecyclerView. The one-argument inflate passes a null parent and
 * no attach. The three-argument one inflates and adds the root to parent when asked. Both hand the
 * root to bind, the only path that calls the private constructor.
 */
package il.co.talnonex.app1824.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.circularreveal.CircularRevealLinearLayout;

import il.co.talnonex.app1824.R;

public final class ItemInlineFiltersBinding implements ViewBinding {
  @NonNull
  private final CircularRevealLinearLayout rootView;

  @NonNull
  public final RecyclerView itemFiltersRecycler;

  private ItemInlineFiltersBinding(@NonNull CircularRevealLinearLayout rootView,
      @NonNull RecyclerView itemFiltersRecycler) {
    this.rootView = rootView;
    this.itemFiltersRecycler = itemFiltersRecycler;
  }

  @Override
  @NonNull
  public CircularRevealLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInlineFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInlineFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root itself, which bind casts; parent only lends its
    // layout params here.
    View root = inflater.inflate(R.layout.item_inline_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInlineFiltersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.itemFiltersRecycler;
      RecyclerView itemFiltersRecycler = ViewBindings.findChildViewById(rootView, id);
      if (itemFiltersRecycler == null) {
        break missingId;
      }

      // The cast expects the layout root to be a CircularRevealLinearLayout and throws
      // ClassCastException for any other root.
      return new ItemInlineFiltersBinding((CircularRevealLinearLayout) rootView,
          itemFiltersRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
