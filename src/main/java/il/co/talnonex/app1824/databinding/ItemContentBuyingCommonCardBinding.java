/*
 * Inflates item_content_buying_common_card, or wraps a copy that is already inflated, and exposes
 * its root LinearLayout with eight children: a RoundedImageView, a RelativeLayout, a LinearLayout,
 * four TextViews and an ImageView. inflate creates the tree and passes its root to bind. bind
 * looks up each id in turn and keeps the last one tried in id. If a lookup returns null, it throws
 * naming that id; otherwise it builds the binding from the found views.
 */
package il.co.talnonex.app1824.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import il.co.talnonex.app1824.R;
import il.co.talnonex.app1824.views.rounded.image.view.RoundedImageView;

public final class ItemContentBuyingCommonCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView contentBuyingCommonAvatar;

  /**
   * Bound from R.id.content_buying_common_card, an id written with underscores, unlike the
   * camel-case ids of the other seven views. Renaming that id in the layout means updating the
   * lookup in bind.
   */
  @NonNull
  public final RelativeLayout contentBuyingCommonCard;

  @NonNull
  public final LinearLayout contentBuyingCommonContent;

  @NonNull
  public final TextView contentBuyingCommonSale;

  @NonNull
  public final ImageView contentBuyingCommonSplash;

  @NonNull
  public final TextView contentBuyingCommonSubtitle;

  @NonNull
  public final TextView contentBuyingCommonTitle;

  @NonNull
  public final TextView contentBuyingOption;

  /**
   * Arguments follow the order of the fields, which matches the lookup order in bind.
   */
  private ItemContentBuyingCommonCardBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView contentBuyingCommonAvatar,
      @NonNull RelativeLayout contentBuyingCommonCard,
      @NonNull LinearLayout contentBuyingCommonContent,
      @NonNull TextView contentBuyingCommonSale,
      @NonNull ImageView contentBuyingCommonSplash,
      @NonNull TextView contentBuyingCommonSubtitle,
      @NonNull TextView contentBuyingCommonTitle,
      @NonNull TextView contentBuyingOption) {
    this.rootView = rootView;
    this.contentBuyingCommonAvatar = contentBuyingCommonAvatar;
    this.contentBuyingCommonCard = contentBuyingCommonCard;
    this.contentBuyingCommonContent = contentBuyingCommonContent;
    this.contentBuyingCommonSale = contentBuyingCommonSale;
    this.contentBuyingCommonSplash = contentBuyingCommonSplash;
    this.contentBuyingCommonSubtitle = contentBuyingCommonSubtitle;
    this.contentBuyingCommonTitle = contentBuyingCommonTitle;
    this.contentBuyingOption = contentBuyingOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind cast the layout root to. This is the view to add to a
    // parent when inflate was called without attaching.
    return rootView;
  }

  @NonNull
  public static ItemContentBuyingCommonCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContentBuyingCommonCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root of item_content_buying_common_card must be a LinearLayout for the cast in bind to
    // succeed.
    View root = inflater.inflate(R.layout.item_content_buying_common_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentBuyingCommonCardBinding bind(@NonNull View rootView) {
    // Receives each of the eight ids in lookup order, the avatar first and contentBuyingOption
    // last, so after a break it identifies the first view not found.
    int id;
    missingId: {
      id = R.id.contentBuyingCommonAvatar;
      RoundedImageView contentBuyingCommonAvatar = ViewBindings.findChildViewById(rootView, id);
      if (contentBuyingCommonAvatar == null) {
        break missingId;
      }

      id = R.id.content_buying_common_card;
      RelativeLayout contentBuyingCommonCard = ViewBindings.findChildViewById(rootView, id);
      if (contentBuyingCommonCard == null) {
        break missingId;
      }

      id = R.id.contentBuyingCommonContent;
      LinearLayout contentBuyingCommonContent = ViewBindings.findChildViewById(rootView, id);
      if (contentBuyingCommonContent == null) {
        break missingId;
      }

      id = R.id.contentBuyingCommonSale;
      TextView contentBuyingCommonSale = ViewBindings.findChildViewById(rootView, id);
      if (contentBuyingCommonSale == null) {
        break missingId;
      }

      id = R.id.contentBuyingCommonSplash;
      ImageView contentBuyingCommonSplash = ViewBindings.findChildViewById(rootView, id);
      if (contentBuyingCommonSplash == null) {
        break missingId;
      }

      id = R.id.contentBuyingCommonSubtitle;
      TextView contentBuyingCommonSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (contentBuyingCommonSubtitle == null) {
        break missingId;
      }

      id = R.id.contentBuyingCommonTitle;
      TextView contentBuyingCommonTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentBuyingCommonTitle == null) {
        break missingId;
      }

      // A failure here means the other seven views were all found, yet no binding is returned, and
      // the exception names only contentBuyingOption.
      id = R.id.contentBuyingOption;
      TextView contentBuyingOption = ViewBindings.findChildViewById(rootView, id);
      if (contentBuyingOption == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded, so none of the eight @NonNull fields can be
      // null.
      return new ItemContentBuyingCommonCardBinding((LinearLayout) rootView,
          contentBuyingCommonAvatar, contentBuyingCommonCard, contentBuyingCommonContent,
          contentBuyingCommonSale, contentBuyingCommonSplash, contentBuyingCommonSubtitle,
          contentBuyingCommonTitle, contentBuyingOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
