/*
 * Binds the item_content_institue_header layout: a RelativeLayout root with eleven child views.
 * Among them are a RecyclerView slider, a RatioView box, a CircleIndicator2, a RoundedImageView
 * avatar, an ImageView, a RelativeLayout content area, four TextViews and a plain background View.
 * inflate builds the root and calls bind, which looks the children up one by one in declaration
 * order. bind returns a binding only when all eleven are present; otherwise it throws naming the
 * first missing ID.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import il.co.talnonex.app1824.R;
import il.co.talnonex.app1824.extensions.views.RatioView;
import il.co.talnonex.app1824.views.rounded.image.view.RoundedImageView;

import me.relex.circleindicator.CircleIndicator2;

public final class ItemContentInstitueHeaderBinding implements ViewBinding {
  /**
   * Private root; getRoot exposes it as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as plain View, so any view class at this ID satisfies the lookup.
   */
  @NonNull
  public final View itemCommonActionsBackground;

  @NonNull
  public final RoundedImageView itemCommonAvatar;

  /**
   * A RelativeLayout found below the root. Lookups search the whole subtree, so views nested
   * inside it, if any, are still found directly from rootView.
   */
  @NonNull
  public final RelativeLayout itemCommonContent;

  @NonNull
  public final TextView itemCommonCounter;

  @NonNull
  public final TextView itemCommonLocation;

  @NonNull
  public final ImageView itemCommonShare;

  /**
   * The slider, its box and its indicator are three separate fields; linking the indicator to the
   * slider is not done here.
   */
  @NonNull
  public final RecyclerView itemCommonSplashSlider;

  /**
   * Typed as RatioView; the view at this ID must be of that class for the cast in bind to succeed.
   */
  @NonNull
  public final RatioView itemCommonSplashSliderBox;

  @NonNull
  public final CircleIndicator2 itemCommonSplashSliderIndicator;

  @NonNull
  public final TextView itemCommonSubtitle;

  @NonNull
  public final TextView itemCommonTitle;

  /**
   * Private so every instance passes through bind's null checks first.
   */
  private ItemContentInstitueHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull View itemCommonActionsBackground, @NonNull RoundedImageView itemCommonAvatar,
      @NonNull RelativeLayout itemCommonContent, @NonNull TextView itemCommonCounter,
      @NonNull TextView itemCommonLocation, @NonNull ImageView itemCommonShare,
      @NonNull RecyclerView itemCommonSplashSlider, @NonNull RatioView itemCommonSplashSliderBox,
      @NonNull CircleIndicator2 itemCommonSplashSliderIndicator,
      @NonNull TextView itemCommonSubtitle, @NonNull TextView itemCommonTitle) {
    this.rootView = rootView;
    this.itemCommonActionsBackground = itemCommonActionsBackground;
    this.itemCommonAvatar = itemCommonAvatar;
    this.itemCommonContent = itemCommonContent;
    this.itemCommonCounter = itemCommonCounter;
    this.itemCommonLocation = itemCommonLocation;
    this.itemCommonShare = itemCommonShare;
    this.itemCommonSplashSlider = itemCommonSplashSlider;
    this.itemCommonSplashSliderBox = itemCommonSplashSliderBox;
    this.itemCommonSplashSliderIndicator = itemCommonSplashSliderIndicator;
    this.itemCommonSubtitle = itemCommonSubtitle;
    this.itemCommonTitle = itemCommonTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContentInstitueHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContentInstitueHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take layout params for parent while the
    // method still gets the header's own root back.
    View root = inflater.inflate(R.layout.item_content_institue_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentInstitueHeaderBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a failed one, it holds that view's ID.
    int id;
    missingId: {
      id = R.id.itemCommonActionsBackground;
      View itemCommonActionsBackground = ViewBindings.findChildViewById(rootView, id);
      if (itemCommonActionsBackground == null) {
        break missingId;
      }

      id = R.id.itemCommonAvatar;
      RoundedImageView itemCommonAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemCommonAvatar == null) {
        break missingId;
      }

      id = R.id.itemCommonContent;
      RelativeLayout itemCommonContent = ViewBindings.findChildViewById(rootView, id);
      if (itemCommonContent == null) {
        break missingId;
      }

      id = R.id.itemCommonCounter;
      TextView itemCommonCounter = ViewBindings.findChildViewById(rootView, id);
      if (itemCommonCounter == null) {
        break missingId;
      }

      id = R.id.itemCommonLocation;
      TextView itemCommonLocation = ViewBindings.findChildViewById(rootView, id);
      if (itemCommonLocation == null) {
        break missingId;
      }

      id = R.id.itemCommonShare;
      ImageView itemCommonShare = ViewBindings.findChildViewById(rootView, id);
      if (itemCommonShare == null) {
        break missingId;
      }

      id = R.id.itemCommonSplashSlider;
      RecyclerView itemCommonSplashSlider = ViewBindings.findChildViewById(rootView, id);
      if (itemCommonSplashSlider == null) {
        break missingId;
      }

      id = R.id.itemCommonSplashSliderBox;
      RatioView itemCommonSplashSliderBox = ViewBindings.findChildViewById(rootView, id);
      if (itemCommonSplashSliderBox == null) {
        break missingId;
      }

      id = R.id.itemCommonSplashSliderIndicator;
      CircleIndicator2 itemCommonSplashSliderIndicator = ViewBindings.findChildViewById(rootView, id);
      if (itemCommonSplashSliderIndicator == null) {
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

      // Reached only after all eleven lookups returned a view; the cast needs a RelativeLayout
      // root.
      return new ItemContentInstitueHeaderBinding((RelativeLayout) rootView,
          itemCommonActionsBackground, itemCommonAvatar, itemCommonContent, itemCommonCounter,
          itemCommonLocation, itemCommonShare, itemCommonSplashSlider, itemCommonSplashSliderBox,
          itemCommonSplashSliderIndicator, itemCommonSubtitle, itemCommonTitle);
    }
    // For example, if itemCommonShare were missing, the lookups stop at it and the message ends
    // with its full resource name, in the package:id/itemCommonShare form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
