/*
 * Holds typed references to the eleven views of the item_feed_card layout that carry IDs, under a
 * RelativeLayout root. They are a RaisedCardView, a RelativeLayout, a LinearLayout, six TextViews,
 * a SelectableRoundedImageView and a RatioView. Either inflate overload builds the tree and
 * delegates to bind. bind looks up every child in a fixed order and constructs the binding only
 * when all eleven are present. The fields are final, so a binding stays tied to one inflated view
 * tree.
 */
package il.co.talnonex.app1824.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.joooonho.SelectableRoundedImageView;

import il.co.talnonex.app1824.R;
import il.co.talnonex.app1824.extensions.views.RatioView;
import il.co.talnonex.app1824.ui.views.RaisedCardView;

public final class ItemFeedCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RaisedCardView itemCard;

  @NonNull
  public final RelativeLayout itemCardAdditionalInfo;

  @NonNull
  public final LinearLayout itemCardContent;

  @NonNull
  public final TextView itemCardLeftInfo;

  @NonNull
  public final TextView itemCardOriginalPrice;

  @NonNull
  public final TextView itemCardPrice;

  @NonNull
  public final TextView itemCardRightInfo;

  @NonNull
  public final SelectableRoundedImageView itemCardSplash;

  @NonNull
  public final RatioView itemCardSplashBox;

  @NonNull
  public final TextView itemCardSubtitle;

  @NonNull
  public final TextView itemCardTitle;

  /**
   * The constructor is private, so instances come only from bind, which guarantees each argument
   * was found. The constructor itself does no null checks.
   */
  private ItemFeedCardBinding(@NonNull RelativeLayout rootView, @NonNull RaisedCardView itemCard,
      @NonNull RelativeLayout itemCardAdditionalInfo, @NonNull LinearLayout itemCardContent,
      @NonNull TextView itemCardLeftInfo, @NonNull TextView itemCardOriginalPrice,
      @NonNull TextView itemCardPrice, @NonNull TextView itemCardRightInfo,
      @NonNull SelectableRoundedImageView itemCardSplash, @NonNull RatioView itemCardSplashBox,
      @NonNull TextView itemCardSubtitle, @NonNull TextView itemCardTitle) {
    this.rootView = rootView;
    this.itemCard = itemCard;
    this.itemCardAdditionalInfo = itemCardAdditionalInfo;
    this.itemCardContent = itemCardContent;
    this.itemCardLeftInfo = itemCardLeftInfo;
    this.itemCardOriginalPrice = itemCardOriginalPrice;
    this.itemCardPrice = itemCardPrice;
    this.itemCardRightInfo = itemCardRightInfo;
    this.itemCardSplash = itemCardSplash;
    this.itemCardSplashBox = itemCardSplashBox;
    this.itemCardSubtitle = itemCardSubtitle;
    this.itemCardTitle = itemCardTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment. The root then has no layout params derived
    // from a parent until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the card's own root, which bind needs. When
    // attachToParent is true, the caller must supply a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_feed_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedCardBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.itemCard;
      // The result is cast to RaisedCardView on assignment. A view with this ID but of another
      // class therefore throws ClassCastException instead of yielding null.
      RaisedCardView itemCard = ViewBindings.findChildViewById(rootView, id);
      if (itemCard == null) {
        break missingId;
      }

      id = R.id.itemCardAdditionalInfo;
      RelativeLayout itemCardAdditionalInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemCardAdditionalInfo == null) {
        break missingId;
      }

      id = R.id.itemCardContent;
      LinearLayout itemCardContent = ViewBindings.findChildViewById(rootView, id);
      if (itemCardContent == null) {
        break missingId;
      }

      id = R.id.itemCardLeftInfo;
      TextView itemCardLeftInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemCardLeftInfo == null) {
        break missingId;
      }

      // Each step overwrites id before its lookup, so at any break id identifies the view that was
      // not found.
      id = R.id.itemCardOriginalPrice;
      TextView itemCardOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemCardOriginalPrice == null) {
        break missingId;
      }

      id = R.id.itemCardPrice;
      TextView itemCardPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemCardPrice == null) {
        break missingId;
      }

      id = R.id.itemCardRightInfo;
      TextView itemCardRightInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemCardRightInfo == null) {
        break missingId;
      }

      id = R.id.itemCardSplash;
      SelectableRoundedImageView itemCardSplash = ViewBindings.findChildViewById(rootView, id);
      if (itemCardSplash == null) {
        break missingId;
      }

      id = R.id.itemCardSplashBox;
      RatioView itemCardSplashBox = ViewBindings.findChildViewById(rootView, id);
      if (itemCardSplashBox == null) {
        break missingId;
      }

      id = R.id.itemCardSubtitle;
      TextView itemCardSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (itemCardSubtitle == null) {
        break missingId;
      }

      // For example, if both itemCardPrice and itemCardTitle are missing, the block breaks at the
      // itemCardPrice step and only that ID is reported. The title is never looked up.
      id = R.id.itemCardTitle;
      TextView itemCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemCardTitle == null) {
        break missingId;
      }

      // The root cast runs only after all eleven lookups succeed. A root of the wrong type
      // therefore shows up as ClassCastException, not as a missing-view error.
      return new ItemFeedCardBinding((RelativeLayout) rootView, itemCard, itemCardAdditionalInfo,
          itemCardContent, itemCardLeftInfo, itemCardOriginalPrice, itemCardPrice,
          itemCardRightInfo, itemCardSplash, itemCardSplashBox, itemCardSubtitle, itemCardTitle);
    }
    // getResourceName yields the full package:type/name form of the failed ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
