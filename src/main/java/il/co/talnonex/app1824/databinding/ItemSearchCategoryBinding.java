/*
 * Wraps the item_search_category layout, a LinearLayout holding a SquareImageView and a TextView,
 * in one object whose public fields reach those views without repeated lookups. Callers either
 * inflate the layout through one of the two inflate overloads, both of which end in bind, or pass
 * an already-inflated view straight to bind. bind checks that each required child is present
 * before it builds the object, so a finished instance never holds a null view field.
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
import il.co.talnonex.app1824.extensions.views.SquareImageView;

public final class ItemSearchCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SquareImageView itemSearchCategoryImage;

  @NonNull
  public final TextView itemSearchCategoryTitle;

  private ItemSearchCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull SquareImageView itemSearchCategoryImage, @NonNull TextView itemSearchCategoryTitle) {
    this.rootView = rootView;
    this.itemSearchCategoryImage = itemSearchCategoryImage;
    this.itemSearchCategoryTitle = itemSearchCategoryTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params while leaving
    // the attach step to attachToParent. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.item_search_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchCategoryBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id looked up last. After a break it therefore names the first child that
    // was not found, for example the title's id when only the image exists.
    missingId: {
      id = R.id.itemSearchCategoryImage;
      SquareImageView itemSearchCategoryImage = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchCategoryImage == null) {
        break missingId;
      }

      id = R.id.itemSearchCategoryTitle;
      TextView itemSearchCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchCategoryTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. Any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new ItemSearchCategoryBinding((LinearLayout) rootView, itemSearchCategoryImage,
          itemSearchCategoryTitle);
    }
    // getResourceName turns the numeric id into its resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
