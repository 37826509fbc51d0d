/*
 * Binds fragment_my_commons: a LinearLayout root holding a PagerSlidingTabStrip from the app's
 * views package and a ViewPager. bind finds the indicator first and the pager second, and throws
 * with the first missing id, so a returned binding holds both. Nothing here connects the strip to
 * the pager; that is left to callers.
 */
package il.co.talnonex.app1824.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import il.co.talnonex.app1824.R;
import il.co.talnonex.app1824.views.PagerSlidingTabStrip;

public final class FragmentMyCommonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PagerSlidingTabStrip myCommonsIndicator;

  @NonNull
  public final ViewPager myCommonsPager;

  private FragmentMyCommonsBinding(@NonNull LinearLayout rootView,
      @NonNull PagerSlidingTabStrip myCommonsIndicator, @NonNull ViewPager myCommonsPager) {
    this.rootView = rootView;
    this.myCommonsIndicator = myCommonsIndicator;
    this.myCommonsPager = myCommonsPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyCommonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyCommonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_commons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyCommonsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.myCommonsIndicator;
      // A missing indicator stops the search here, so the error names myCommonsIndicator even if
      // the pager is also absent.
      PagerSlidingTabStrip myCommonsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (myCommonsIndicator == null) {
        break missingId;
      }

      id = R.id.myCommonsPager;
      // If the view with this id is not a ViewPager, the assignment from findChildViewById fails
      // with ClassCastException instead of the missing-id error.
      ViewPager myCommonsPager = ViewBindings.findChildViewById(rootView, id);
      if (myCommonsPager == null) {
        break missingId;
      }

      // This line is reached only when both lookups returned non-null views.
      return new FragmentMyCommonsBinding((LinearLayout) rootView, myCommonsIndicator,
          myCommonsPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
