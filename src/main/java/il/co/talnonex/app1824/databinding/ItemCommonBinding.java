/*
 * Binds the item_common layout, a RelativeLayout root, to fourteen required child views. Among
 * them are text views for title, subtitle, name, location, counter and action title, a share icon,
 * an avatar, a splash image with a RatioView, and a RecyclerView slider with a CircleIndicator2.
 * Each bind call walks the ids in field order and stops at the first one missing, so a returned
 * binding always has all fourteen set. inflate only supplies the root that bind then inspects.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.joooonho.SelectableRoundedImageView;

import il.co.talnonex.app1824.R;
import il.co.talnonex.app1824.extensions.views.RatioView;
import il.co.talnonex.app1824.views.rounded.image.view.RoundedImageView;

import me.relex.circleindicator.CircleIndicator2;

public final class ItemCommonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemCommonActionTitle;

  @NonNull
  public final RoundedImageView itemCommonAvatar;

  @NonNull
  public final LinearLayout itemCommonBottomContent;

  @NonNull
  public final RelativeLayout itemCommonContent;

  @NonNull
  public final TextView itemCommonCounter;

  @NonNull
  public final TextView itemCommonLocation;

  @NonNull
  public final TextView itemCommonName;

  @NonNull
  public final ImageView itemCommonShare;

  @NonNull
  public final SelectableRoundedImageView itemCommonSplash;

  @NonNull
  public final RatioView itemCommonSplashBox;

  /**
   * This class only finds the slider and its indicator; it sets no adapter and does not link the
   * indicator to the slider.
   */
  @NonNull
  public final RecyclerView itemCommonSplashSlider;

  /**
   * This type comes from the circleindicator library. bind looks it up right after the slider, so
   * if both are missing, the slider's id is the one reported.
   */
  @NonNull
  public final CircleIndicator2 itemCommonSplashSliderIndicator;

  @NonNull
  public final TextView itemCommonSubtitle;

  @NonNull
  public final TextView itemCommonTitle;

  /**
   * Fourteen parameters in lookup order, six of them TextViews, so a swap among those compiles but
   * mislabels fields; keep the parameters, the assignments and the call in bind aligned.
   */
  private ItemCommonBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemCommonActionTitle, @NonNull RoundedImageView itemCommonAvatar,
      @NonNull LinearLayout itemCommonBottomContent, @NonNull RelativeLayout itemCommonContent,
      @NonNull TextView itemCommonCounter, @NonNull TextView itemCommonLocation,
      @NonNull TextView itemCommonName, @NonNull ImageView itemCommonShare,
      @NonNull SelectableRoundedImageView itemCommonSplash,
      @NonNull RatioView itemCommonSplashBox, @NonNull RecyclerView itemCommonSplashSlider,
      @NonNull CircleIndicator2 itemCommonSplashSliderIndicator,
      @NonNull TextView itemCommonSubtitle, @NonNull TextView itemCommonTitle) {
    this.rootView = rootView;
    this.itemCommonActionTitle = itemCommonActionTitle;
    this.itemCommonAvatar = itemCommonAvatar;
    this.itemCommonBottomContent = itemCommonBottomContent;
    this.itemCommonContent = itemCommonContent;
    this.itemCommonCounter = itemCommonCounter;
    this.itemCommonLocation = itemCommonLocation;
    this.itemCommonName = itemCommonName;
    this.itemCommonShare = itemCommonShare;
    this.itemCommonSplash = itemCommonSplash;
    this.itemCommonSplashBox = itemCommonSplashBox;
    this.itemCommonSplashSlider = itemCommonSplashSlider;
    this.itemCommonSplashSliderIndicator = itemCommonSplashSliderIndicator;
    this.itemCommonSubtitle = itemCommonSubtitle;
    this.itemCommonTitle = itemCommonTitle;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers get the root without
   * casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing null and false to the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the root returned here reaches bind, so all fourteen views must be descendants of this
    // item_common root.
    View root = inflater.inflate(R.layout.item_common, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so if bind then throws, the root is already a child of
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    missingId: {
      id = R.id.itemCommonActionTitle;
      // This is the first lookup; a root with none of these ids fails here and reports
      // itemCommonActionTitle.
      TextView itemCommonActionTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemCommonActionTitle == null) {
        break missingId;
      }

      id = R.id.itemCommonAvatar;
      RoundedImageView itemCommonAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemCommonAvatar == null) {
        break missingId;
      }

      id = R.id.itemCommonBottomContent;
      LinearLayout itemCommonBottomContent = ViewBindings.findChildViewById(rootView, id);
      if (itemCommonBottomContent == null) {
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

      id = R.id.itemCommonName;
      TextView itemCommonName = ViewBindings.findChildViewById(rootView, id);
      if (itemCommonName == null) {
        break missingId;
      }

      // ImageView is the declared type, so a subclass such as ImageButton under this id also
      // passes, because the assignment only needs an ImageView.
      id = R.id.itemCommonShare;
      ImageView itemCommonShare = ViewBindings.findChildViewById(rootView, id);
      if (itemCommonShare == null) {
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

      id = R.id.itemCommonSplashSlider;
      RecyclerView itemCommonSplashSlider = ViewBindings.findChildViewById(rootView, id);
      if (itemCommonSplashSlider == null) {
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

      // Constructed only here, after the lookup for itemCommonTitle has passed; a root other than
      // a RelativeLayout throws ClassCastException at this cast.
      return new ItemCommonBinding((RelativeLayout) rootView, itemCommonActionTitle,
          itemCommonAvatar, itemCommonBottomContent, itemCommonContent, itemCommonCounter,
          itemCommonLocation, itemCommonName, itemCommonShare, itemCommonSplash, itemCommonSplashBox,
          itemCommonSplashSlider, itemCommonSplashSliderIndicator, itemCommonSubtitle,
          itemCommonTitle);
    }
    // Reached through any of the fourteen breaks. If itemCommonShare and itemCommonTitle were both
    // missing, id would be R.id.itemCommonShare, since lookups after the first failure never run,
    // and only that name would appear in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
