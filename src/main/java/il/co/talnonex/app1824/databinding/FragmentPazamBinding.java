/*
 * Binds fragment_pazam, a LinearLayout root with eight required children: an avatar image, name
 * and release-date texts, a ViewPager of counters with its tab-strip indicator, and a LinearLayout
 * plus two TextViews for type. inflate produces the view tree, and bind resolves the eight ids one
 * by one in a fixed order. bind builds the binding only when all eight are present; the first
 * absent id aborts with an exception naming it.
 */
package il.co.talnonex.app1824.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import il.co.talnonex.app1824.R;
import il.co.talnonex.app1824.views.PagerSlidingTabStrip;
import il.co.talnonex.app1824.views.rounded.image.view.RoundedImageView;

public final class FragmentPazamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView pazamAvatar;

  @NonNull
  public final ViewPager pazamCountersPager;

  @NonNull
  public final TextView pazamName;

  @NonNull
  public final PagerSlidingTabStrip pazamPagesIndicator;

  @NonNull
  public final TextView pazamReleaseDate;

  /**
   * pazamTypeLast and pazamTypePast are looked up separately, starting from rootView. They are
   * therefore found wherever they sit under the root, inside this container or not.
   */
  @NonNull
  public final LinearLayout pazamTypeIndicator;

  @NonNull
  public final TextView pazamTypeLast;

  @NonNull
  public final TextView pazamTypePast;

  /**
   * Parameters follow the same sorted-by-name order as the fields and the lookups in bind, so the
   * positional call at the end of bind lines up. Four of them are TextViews, so swapping two of
   * those would still compile and bind the wrong views.
   */
  private FragmentPazamBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView pazamAvatar, @NonNull ViewPager pazamCountersPager,
      @NonNull TextView pazamName, @NonNull PagerSlidingTabStrip pazamPagesIndicator,
      @NonNull TextView pazamReleaseDate, @NonNull LinearLayout pazamTypeIndicator,
      @NonNull TextView pazamTypeLast, @NonNull TextView pazamTypePast) {
    this.rootView = rootView;
    this.pazamAvatar = pazamAvatar;
    this.pazamCountersPager = pazamCountersPager;
    this.pazamName = pazamName;
    this.pazamPagesIndicator = pazamPagesIndicator;
    this.pazamReleaseDate = pazamReleaseDate;
    this.pazamTypeIndicator = pazamTypeIndicator;
    this.pazamTypeLast = pazamTypeLast;
    this.pazamTypePast = pazamTypePast;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPazamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPazamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pazam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPazamBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be named in the error.
    int id;
    // There are eight lookups in sequence. For a layout missing only pazamReleaseDate, the first
    // four succeed, id becomes R.id.pazamReleaseDate, the break fires, and the last three ids are
    // never searched.
    missingId: {
      id = R.id.pazamAvatar;
      RoundedImageView pazamAvatar = ViewBindings.findChildViewById(rootView, id);
      if (pazamAvatar == null) {
        break missingId;
      }

      id = R.id.pazamCountersPager;
      ViewPager pazamCountersPager = ViewBindings.findChildViewById(rootView, id);
      if (pazamCountersPager == null) {
        break missingId;
      }

      id = R.id.pazamName;
      TextView pazamName = ViewBindings.findChildViewById(rootView, id);
      if (pazamName == null) {
        break missingId;
      }

      id = R.id.pazamPagesIndicator;
      PagerSlidingTabStrip pazamPagesIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pazamPagesIndicator == null) {
        break missingId;
      }

      id = R.id.pazamReleaseDate;
      TextView pazamReleaseDate = ViewBindings.findChildViewById(rootView, id);
      if (pazamReleaseDate == null) {
        break missingId;
      }

      id = R.id.pazamTypeIndicator;
      // The id must belong to a LinearLayout. A view of another type under this id causes a
      // ClassCastException at this assignment, not the missing-id error.
      LinearLayout pazamTypeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pazamTypeIndicator == null) {
        break missingId;
      }

      id = R.id.pazamTypeLast;
      TextView pazamTypeLast = ViewBindings.findChildViewById(rootView, id);
      if (pazamTypeLast == null) {
        break missingId;
      }

      id = R.id.pazamTypePast;
      TextView pazamTypePast = ViewBindings.findChildViewById(rootView, id);
      if (pazamTypePast == null) {
        break missingId;
      }

      return new FragmentPazamBinding((LinearLayout) rootView, pazamAvatar, pazamCountersPager,
          pazamName, pazamPagesIndicator, pazamReleaseDate, pazamTypeIndicator, pazamTypeLast,
          pazamTypePast);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
