/*
 * Binds the item_card_usefullnes layout, a RelativeLayout root, to a SelectableRoundedImageView
 * and two text views: itemCommonSplash, itemCommonTitle and itemCommonSubtitle. It has no included
 * layouts, so every field is a plain view taken straight from the lookup. Both inflate overloads
 * end in bind, which throws for the first id it cannot find.
 */
package il.co.talnonex.app1824.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.joooonho.SelectableRoundedImageView;

import il.co.talnonex.app1824.R;

public final class ItemCardUsefullnesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This type comes from the SelectableRoundedImageView library; a view of another class under
   * this id throws ClassCastException in bind when it is assigned.
   */
  @NonNull
  public final SelectableRoundedImageView itemCommonSplash;

  @NonNull
  public final TextView itemCommonSubtitle;

  @NonNull
  public final TextView itemCommonTitle;

  private ItemCardUsefullnesBinding(@NonNull RelativeLayout rootView,
      @NonNull SelectableRoundedImageView itemCommonSplash,
      @NonNull TextView itemCommonSubtitle, @NonNull TextView itemCommonTitle) {
    this.rootView = rootView;
    this.itemCommonSplash = itemCommonSplash;
    this.itemCommonSubtitle = itemCommonSubtitle;
    this.itemCommonTitle = itemCommonTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardUsefullnesBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the other overload with a null parent and false, so its attach step is skipped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardUsefullnesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached; a parent, when given, only supplies layout params for the
    // root.
    View root = inflater.inflate(R.layout.item_card_usefullnes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardUsefullnesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    missingId: {
      // Lookups run splash, then subtitle, then title; when several are missing, the error names
      // the first of these.
      id = R.id.itemCommonSplash;
      SelectableRoundedImageView itemCommonSplash = ViewBindings.findChildViewById(rootView, id);
      if (itemCommonSplash == null) {
        break missingId;
      }

      id = R.id.itemCommonSubtitle;
      TextView itemCommonSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (itemCommonSubtitle == null) {
        break missingId;
      }

      id = R.id.itemCommonTitle;
      TextView itemCommonTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemCommonTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws.
      return new ItemCardUsefullnesBinding((RelativeLayout) rootView, itemCommonSplash,
          itemCommonSubtitle, itemCommonTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
