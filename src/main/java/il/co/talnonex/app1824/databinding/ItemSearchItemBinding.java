/*
 * Ties the item_search_item layout, rooted in a RelativeLayout, to four public view fields: an
 * arrow ImageView, a RoundedImageView, and subtitle and title TextViews. The one-argument inflate
 * forwards to the three-argument form with no parent, which inflates the layout, optionally
 * attaches it and then hands the root to bind. bind looks up the four ids in a fixed order and
 * builds the instance only when every one is found; otherwise it throws with the name of the
 * missing id.
 */
package il.co.talnonex.app1824.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import il.co.talnonex.app1824.R;
import il.co.talnonex.app1824.views.rounded.image.view.RoundedImageView;

public final class ItemSearchItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemSearchItemArrow;

  @NonNull
  public final RoundedImageView itemSearchItemImage;

  @NonNull
  public final TextView itemSearchItemSubtitle;

  @NonNull
  public final TextView itemSearchItemTitle;

  private ItemSearchItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemSearchItemArrow, @NonNull RoundedImageView itemSearchItemImage,
      @NonNull TextView itemSearchItemSubtitle, @NonNull TextView itemSearchItemTitle) {
    this.rootView = rootView;
    this.itemSearchItemArrow = itemSearchItemArrow;
    this.itemSearchItemImage = itemSearchItemImage;
    this.itemSearchItemSubtitle = itemSearchItemSubtitle;
    this.itemSearchItemTitle = itemSearchItemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. Attaching is done separately below, and only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run arrow, image, subtitle, title. The first null breaks out with id still set to
    // that view's id, so only one missing view is reported even when several are absent.
    missingId: {
      id = R.id.itemSearchItemArrow;
      ImageView itemSearchItemArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchItemArrow == null) {
        break missingId;
      }

      id = R.id.itemSearchItemImage;
      RoundedImageView itemSearchItemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchItemImage == null) {
        break missingId;
      }

      id = R.id.itemSearchItemSubtitle;
      TextView itemSearchItemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchItemSubtitle == null) {
        break missingId;
      }

      id = R.id.itemSearchItemTitle;
      TextView itemSearchItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchItemTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout. A root of any other type throws ClassCastException
      // rather than the missing-view error.
      return new ItemSearchItemBinding((RelativeLayout) rootView, itemSearchItemArrow,
          itemSearchItemImage, itemSearchItemSubtitle, itemSearchItemTitle);
    }
    // Converts the id that caused the break into its resource name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
