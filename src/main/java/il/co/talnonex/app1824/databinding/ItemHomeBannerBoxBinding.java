/*
 * Holds typed references to the item_home_banner_box layout: a RelativeLayout root with a
 * CircleIndicator2, a RatioView and a RecyclerView. The inflate overloads create the view tree and
 * pass it to bind. bind must find all three children before it builds the binding. A missing child
 * ends in a NullPointerException naming that ID.
 */
package il.co.talnonex.app1824.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import il.co.talnonex.app1824.R;
import il.co.talnonex.app1824.extensions.views.RatioView;

import me.relex.circleindicator.CircleIndicator2;

public final class ItemHomeBannerBoxBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleIndicator2 homeBannerPagerIndicator;

  @NonNull
  public final RatioView homeBannerPagerRatio;

  @NonNull
  public final RecyclerView homeBannerSlider;

  private ItemHomeBannerBoxBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleIndicator2 homeBannerPagerIndicator, @NonNull RatioView homeBannerPagerRatio,
      @NonNull RecyclerView homeBannerSlider) {
    this.rootView = rootView;
    this.homeBannerPagerIndicator = homeBannerPagerIndicator;
    this.homeBannerPagerRatio = homeBannerPagerRatio;
    this.homeBannerSlider = homeBannerSlider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeBannerBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeBannerBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given but not attached, so the inflater can build layout params for the root
    // from it. attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_home_banner_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeBannerBoxBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.homeBannerPagerIndicator;
      // The indicator is checked first, so whenever it is among several missing children, it is
      // the one the error names.
      CircleIndicator2 homeBannerPagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (homeBannerPagerIndicator == null) {
        break missingId;
      }

      id = R.id.homeBannerPagerRatio;
      RatioView homeBannerPagerRatio = ViewBindings.findChildViewById(rootView, id);
      if (homeBannerPagerRatio == null) {
        break missingId;
      }

      id = R.id.homeBannerSlider;
      RecyclerView homeBannerSlider = ViewBindings.findChildViewById(rootView, id);
      if (homeBannerSlider == null) {
        break missingId;
      }

      // All three children are non-null here, matching the NonNull fields. The root must be a
      // RelativeLayout, or the cast throws ClassCastException.
      return new ItemHomeBannerBoxBinding((RelativeLayout) rootView, homeBannerPagerIndicator,
          homeBannerPagerRatio, homeBannerSlider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
