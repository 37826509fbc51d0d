/*
 * Binds the item_code_purchased layout, whose root is a RelativeLayout, to thirteen typed child
 * views: six TextViews, four RelativeLayouts, the app's RoundedImageView avatar, a library
 * SelectableRoundedImageView splash and a RatioView. bind looks the ids up in the same
 * alphabetical order as the fields and builds the binding only when all thirteen are present;
 * otherwise it throws naming the first absent id. Both inflate overloads end in bind, so they fail
 * the same way.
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
import il.co.talnonex.app1824.extensions.views.RatioView;
import il.co.talnonex.app1824.views.rounded.image.view.RoundedImageView;

public final class ItemCodePurchasedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemCommonActionTitle;

  /**
   * This is the app's own RoundedImageView, a different class from the SelectableRoundedImageView
   * used for itemCommonSplash; a view of another class under this id throws ClassCastException in
   * bind.
   */
  @NonNull
  public final RoundedImageView itemCommonAvatar;

  @NonNull
  public final RelativeLayout itemCommonCodeBox;

  @NonNull
  public final RelativeLayout itemCommonContent;

  @NonNull
  public final RelativeLayout itemCommonContentBox;

  @NonNull
  public final TextView itemCommonPurchaseSendTitle;

  @NonNull
  public final TextView itemCommonPurchaseTime;

  @NonNull
  public final SelectableRoundedImageView itemCommonSplash;

  @NonNull
  public final RatioView itemCommonSplashBox;

  @NonNull
  public final TextView itemCommonSubtitle;

  @NonNull
  public final TextView itemCommonTitle;

  @NonNull
  public final TextView itemCouponCodes;

  /**
   * bind looks this id up last, so the error names it only when all twelve ids before it were
   * found.
   */
  @NonNull
  public final RelativeLayout orderCanncelledBackground;

  /**
   * Parameters follow the lookup order in bind. Six are TextViews and four are RelativeLayouts, so
   * swapping two of the same type would still compile but point fields at the wrong views; keep
   * this list, the assignments and the call in bind in step.
   */
  private ItemCodePurchasedBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemCommonActionTitle, @NonNull RoundedImageView itemCommonAvatar,
      @NonNull RelativeLayout itemCommonCodeBox, @NonNull RelativeLayout itemCommonContent,
      @NonNull RelativeLayout itemCommonContentBox,
      @NonNull TextView itemCommonPurchaseSendTitle, @NonNull TextView itemCommonPurchaseTime,
      @NonNull SelectableRoundedImageView itemCommonSplash,
      @NonNull RatioView itemCommonSplashBox, @NonNull TextView itemCommonSubtitle,
      @NonNull TextView itemCommonTitle, @NonNull TextView itemCouponCodes,
      @NonNull RelativeLayout orderCanncelledBackground) {
    this.rootView = rootView;
    this.itemCommonActionTitle = itemCommonActionTitle;
    this.itemCommonAvatar = itemCommonAvatar;
    this.itemCommonCodeBox = itemCommonCodeBox;
    this.itemCommonContent = itemCommonContent;
    this.itemCommonContentBox = itemCommonContentBox;
    this.itemCommonPurchaseSendTitle = itemCommonPurchaseSendTitle;
    this.itemCommonPurchaseTime = itemCommonPurchaseTime;
    this.itemCommonSplash = itemCommonSplash;
    this.itemCommonSplashBox = itemCommonSplashBox;
    this.itemCommonSubtitle = itemCommonSubtitle;
    this.itemCommonTitle = itemCommonTitle;
    this.itemCouponCodes = itemCouponCodes;
    this.orderCanncelledBackground = orderCanncelledBackground;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCodePurchasedBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds an item that is not attached to any parent; the caller adds getRoot() where it is
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCodePurchasedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the new root instead of parent, which matters
    // because bind casts it to RelativeLayout.
    View root = inflater.inflate(R.layout.item_code_purchased, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each call searches the tree again and returns a new object, so binding the same root twice
   * gives two bindings that share the same views.
   */
  @NonNull
  public static ItemCodePurchasedBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    missingId: {
      id = R.id.itemCommonActionTitle;
      TextView itemCommonActionTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemCommonActionTitle == null) {
        break missingId;
      }

      id = R.id.itemCommonAvatar;
      RoundedImageView itemCommonAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemCommonAvatar == null) {
        break missingId;
      }

      // Typed as RelativeLayout; if the layout has a different ViewGroup under this id, the
      // assignment throws ClassCastException instead of reaching the missing-id path.
      id = R.id.itemCommonCodeBox;
      RelativeLayout itemCommonCodeBox = ViewBindings.findChildViewById(rootView, id);
      if (itemCommonCodeBox == null) {
        break missingId;
      }

      id = R.id.itemCommonContent;
      RelativeLayout itemCommonContent = ViewBindings.findChildViewById(rootView, id);
      if (itemCommonContent == null) {
        break missingId;
      }

      id = R.id.itemCommonContentBox;
      RelativeLayout itemCommonContentBox = ViewBindings.findChildViewById(rootView, id);
      if (itemCommonContentBox == null) {
        break missingId;
      }

      id = R.id.itemCommonPurchaseSendTitle;
      TextView itemCommonPurchaseSendTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemCommonPurchaseSendTitle == null) {
        break missingId;
      }

      id = R.id.itemCommonPurchaseTime;
      TextView itemCommonPurchaseTime = ViewBindings.findChildViewById(rootView, id);
      if (itemCommonPurchaseTime == null) {
        break missingId;
      }

      id = R.id.itemCommonSplash;
      SelectableRoundedImageView itemCommonSplash = ViewBindings.findChildViewById(rootView, id);
      if (itemCommonSplash == null) {
        break missingId;
      }

      id = R.id.itemCommonSplashBox;
      RatioView itemCommonSplashBox = ViewBindings.findChildViewById(rootView, id);
      if (itemCommonSplashBox == null) {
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

      id = R.id.itemCouponCodes;
      TextView itemCouponCodes = ViewBindings.findChildViewById(rootView, id);
      if (itemCouponCodes == null) {
        break missingId;
      }

      id = R.id.orderCanncelledBackground;
      RelativeLayout orderCanncelledBackground = ViewBindings.findChildViewById(rootView, id);
      if (orderCanncelledBackground == null) {
        break missingId;
      }

      // The cast runs after all lookups; a root that is not a RelativeLayout throws
      // ClassCastException rather than the missing-view error below.
      return new ItemCodePurchasedBinding((RelativeLayout) rootView, itemCommonActionTitle,
          itemCommonAvatar, itemCommonCodeBox, itemCommonContent, itemCommonContentBox,
          itemCommonPurchaseSendTitle, itemCommonPurchaseTime, itemCommonSplash, itemCommonSplashBox,
          itemCommonSubtitle, itemCommonTitle, itemCouponCodes, orderCanncelledBackground);
    }
    // For example, if itemCommonAvatar is missing, the block breaks right after the
    // itemCommonActionTitle check passes. id then equals R.id.itemCommonAvatar, and the message
    // ends with that id's resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
