/*
 * Binds the activity_coupon_purchased layout, a RelativeLayout root with three required TextViews.
 * inflate builds the tree from the layout resource and forwards its root to bind. bind resolves
 * the views in the order of the fields and either returns a fully populated binding or throws a
 * NullPointerException naming the first ID it could not find.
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

import il.co.talnonex.app1824.R;

public final class ActivityCouponPurchasedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView codePurchasedGoToList;

  @NonNull
  public final TextView couponPurchasedGoToMyCoupons;

  @NonNull
  public final TextView couponPurchasedMessage;

  private ActivityCouponPurchasedBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView codePurchasedGoToList, @NonNull TextView couponPurchasedGoToMyCoupons,
      @NonNull TextView couponPurchasedMessage) {
    this.rootView = rootView;
    this.codePurchasedGoToList = codePurchasedGoToList;
    this.couponPurchasedGoToMyCoupons = couponPurchasedGoToMyCoupons;
    this.couponPurchasedMessage = couponPurchasedMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCouponPurchasedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCouponPurchasedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView keeps the returned view equal to the layout root
    // in both cases; with attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.activity_coupon_purchased, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCouponPurchasedBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    // Each lookup overwrites id before searching, so after a break id holds exactly the ID whose
    // search returned null.
    missingId: {
      id = R.id.codePurchasedGoToList;
      TextView codePurchasedGoToList = ViewBindings.findChildViewById(rootView, id);
      if (codePurchasedGoToList == null) {
        break missingId;
      }

      id = R.id.couponPurchasedGoToMyCoupons;
      TextView couponPurchasedGoToMyCoupons = ViewBindings.findChildViewById(rootView, id);
      if (couponPurchasedGoToMyCoupons == null) {
        break missingId;
      }

      id = R.id.couponPurchasedMessage;
      TextView couponPurchasedMessage = ViewBindings.findChildViewById(rootView, id);
      if (couponPurchasedMessage == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is handed a view that is not a
      // RelativeLayout.
      return new ActivityCouponPurchasedBinding((RelativeLayout) rootView, codePurchasedGoToList,
          couponPurchasedGoToMyCoupons, couponPurchasedMessage);
    }
    // The message is built from the resource name rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
