/*
 * Holds typed references to seven LinearLayouts of the item_home_categories layout under a
 * RelativeLayout root. bind resolves them one by one in the order benefits, coupons, events, jobs,
 * magazine, shop, study. It builds the binding only if all seven are found. The inflate overloads
 * create the tree first and then call bind. Every field is final and non-null once construction
 * succeeds.
 */
package il.co.talnonex.app1824.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import il.co.talnonex.app1824.R;

public final class ItemHomeCategoriesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout homeCategoryBenefits;

  @NonNull
  public final LinearLayout homeCategoryCoupons;

  @NonNull
  public final LinearLayout homeCategoryEvents;

  @NonNull
  public final LinearLayout homeCategoryJobs;

  @NonNull
  public final LinearLayout homeCategoryMagazine;

  @NonNull
  public final LinearLayout homeCategoryShop;

  @NonNull
  public final LinearLayout homeCategoryStudy;

  /**
   * The constructor is private, so the only path to an instance is bind, after every lookup has
   * passed.
   */
  private ItemHomeCategoriesBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout homeCategoryBenefits, @NonNull LinearLayout homeCategoryCoupons,
      @NonNull LinearLayout homeCategoryEvents, @NonNull LinearLayout homeCategoryJobs,
      @NonNull LinearLayout homeCategoryMagazine, @NonNull LinearLayout homeCategoryShop,
      @NonNull LinearLayout homeCategoryStudy) {
    this.rootView = rootView;
    this.homeCategoryBenefits = homeCategoryBenefits;
    this.homeCategoryCoupons = homeCategoryCoupons;
    this.homeCategoryEvents = homeCategoryEvents;
    this.homeCategoryJobs = homeCategoryJobs;
    this.homeCategoryMagazine = homeCategoryMagazine;
    this.homeCategoryShop = homeCategoryShop;
    this.homeCategoryStudy = homeCategoryStudy;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that passes no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout's own root, which bind needs. When
    // attachToParent is true, the caller must supply a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_home_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeCategoriesBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    // The labeled block lets any failed lookup skip the constructor call with a single break and
    // reach the shared error path below.
    missingId: {
      id = R.id.homeCategoryBenefits;
      LinearLayout homeCategoryBenefits = ViewBindings.findChildViewById(rootView, id);
      if (homeCategoryBenefits == null) {
        break missingId;
      }

      id = R.id.homeCategoryCoupons;
      LinearLayout homeCategoryCoupons = ViewBindings.findChildViewById(rootView, id);
      if (homeCategoryCoupons == null) {
        break missingId;
      }

      id = R.id.homeCategoryEvents;
      LinearLayout homeCategoryEvents = ViewBindings.findChildViewById(rootView, id);
      if (homeCategoryEvents == null) {
        break missingId;
      }

      // For example, if homeCategoryJobs and homeCategoryShop are both absent, the break happens
      // here with id set to homeCategoryJobs, and the shop lookup never runs.
      id = R.id.homeCategoryJobs;
      LinearLayout homeCategoryJobs = ViewBindings.findChildViewById(rootView, id);
      if (homeCategoryJobs == null) {
        break missingId;
      }

      id = R.id.homeCategoryMagazine;
      LinearLayout homeCategoryMagazine = ViewBindings.findChildViewById(rootView, id);
      if (homeCategoryMagazine == null) {
        break missingId;
      }

      id = R.id.homeCategoryShop;
      LinearLayout homeCategoryShop = ViewBindings.findChildViewById(rootView, id);
      if (homeCategoryShop == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the return below means all seven children exist.
      id = R.id.homeCategoryStudy;
      LinearLayout homeCategoryStudy = ViewBindings.findChildViewById(rootView, id);
      if (homeCategoryStudy == null) {
        break missingId;
      }

      // The root cast runs after the lookups, so a missing child is reported before a root of the
      // wrong type is noticed.
      return new ItemHomeCategoriesBinding((RelativeLayout) rootView, homeCategoryBenefits,
          homeCategoryCoupons, homeCategoryEvents, homeCategoryJobs, homeCategoryMagazine,
          homeCategoryShop, homeCategoryStudy);
    }
    // Reached only through a break, with id set to the ID of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
