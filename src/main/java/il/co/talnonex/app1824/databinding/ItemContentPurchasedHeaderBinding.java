/*
 * Wraps the item_content_purchased_header layout. inflate builds the tree from it, and bind
 * resolves eleven views under the LinearLayout root: five TextViews, two LinearLayouts, a
 * RelativeLayout, a RoundedImageView, a SelectableRoundedImageView and a RatioView. bind checks
 * the IDs one by one in field order and builds the holder only when all are found, so any instance
 * has every field non-null. Callers then reach each view through its public final field.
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
import il.co.talnonex.app1824.views.rounded.image.view.RoundedImageView;

public final class ItemContentPurchasedHeaderBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; holding it keeps the whole view tree reachable for as long as
   * the holder lives.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemCommonActionTitle;

  @NonNull
  public final RoundedImageView itemCommonAvatar;

  @NonNull
  public final LinearLayout itemCommonContent;

  @NonNull
  public final LinearLayout itemCommonContentBox;

  @NonNull
  public final RelativeLayout itemCommonPurchaseBox;

  @NonNull
  public final TextView itemCommonPurchaseName;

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

  /**
   * Private, taking the root plus eleven views; bind passes them in field order after every lookup
   * has succeeded.
   */
  private ItemContentPurchasedHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemCommonActionTitle, @NonNull RoundedImageView itemCommonAvatar,
      @NonNull LinearLayout itemCommonContent, @NonNull LinearLayout itemCommonContentBox,
      @NonNull RelativeLayout itemCommonPurchaseBox, @NonNull TextView itemCommonPurchaseName,
      @NonNull TextView itemCommonPurchaseTime, @NonNull SelectableRoundedImageView itemCommonSplash,
      @NonNull RatioView itemCommonSplashBox, @NonNull TextView itemCommonSubtitle,
      @NonNull TextView itemCommonTitle) {
    this.rootView = rootView;
    this.itemCommonActionTitle = itemCommonActionTitle;
    this.itemCommonAvatar = itemCommonAvatar;
    this.itemCommonContent = itemCommonContent;
    this.itemCommonContentBox = itemCommonContentBox;
    this.itemCommonPurchaseBox = itemCommonPurchaseBox;
    this.itemCommonPurchaseName = itemCommonPurchaseName;
    this.itemCommonPurchaseTime = itemCommonPurchaseTime;
    this.itemCommonSplash = itemCommonSplash;
    this.itemCommonSplashBox = itemCommonSplashBox;
    this.itemCommonSubtitle = itemCommonSubtitle;
    this.itemCommonTitle = itemCommonTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContentPurchasedHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form for callers without a container: no parent, no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContentPurchasedHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root, which bind needs; the
    // parent, if any, only shapes its layout params.
    View root = inflater.inflate(R.layout.item_content_purchased_header, parent, false);
    // Manual attach; a null parent here throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentPurchasedHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id.
    int id;
    missingId: {
      // Each step stores the ID in id before looking it up, so the labelled break always leaves id
      // pointing at the failed lookup.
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

      id = R.id.itemCommonContent;
      LinearLayout itemCommonContent = ViewBindings.findChildViewById(rootView, id);
      if (itemCommonContent == null) {
        break missingId;
      }

      id = R.id.itemCommonContentBox;
      LinearLayout itemCommonContentBox = ViewBindings.findChildViewById(rootView, id);
      if (itemCommonContentBox == null) {
        break missingId;
      }

      id = R.id.itemCommonPurchaseBox;
      RelativeLayout itemCommonPurchaseBox = ViewBindings.findChildViewById(rootView, id);
      if (itemCommonPurchaseBox == null) {
        break missingId;
      }

      id = R.id.itemCommonPurchaseName;
      TextView itemCommonPurchaseName = ViewBindings.findChildViewById(rootView, id);
      if (itemCommonPurchaseName == null) {
        break missingId;
      }

      id = R.id.itemCommonPurchaseTime;
      TextView itemCommonPurchaseTime = ViewBindings.findChildViewById(rootView, id);
      if (itemCommonPurchaseTime == null) {
        break missingId;
      }

      // The lookup is generic over the target type, so a view with this ID that is not a
      // SelectableRoundedImageView throws ClassCastException on assignment instead of being
      // reported as missing.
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

      // The last check; once it passes, all eleven views are known to be non-null.
      id = R.id.itemCommonTitle;
      TextView itemCommonTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemCommonTitle == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so the layout must keep a LinearLayout at its top.
      return new ItemContentPurchasedHeaderBinding((LinearLayout) rootView, itemCommonActionTitle,
          itemCommonAvatar, itemCommonContent, itemCommonContentBox, itemCommonPurchaseBox,
          itemCommonPurchaseName, itemCommonPurchaseTime, itemCommonSplash, itemCommonSplashBox,
          itemCommonSubtitle, itemCommonTitle);
    }
    // Builds the message from the failed ID's resource name, so the log shows which view is absent
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
