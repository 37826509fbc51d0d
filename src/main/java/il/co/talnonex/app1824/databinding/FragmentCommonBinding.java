/*
 * Wraps the fragment_common layout: a LinearLayout root with two text views, a RelativeLayout, a
 * FrameLayout and three included sections. Two of the sections use the ItemInlineFiltersBinding
 * type but come from different ids, so each gets a separate binding over its own view. bind
 * resolves all seven children in a fixed order, binding each included section as soon as it is
 * found. It throws a NullPointerException naming the first id that is absent.
 */
package il.co.talnonex.app1824.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import il.co.talnonex.app1824.R;

public final class FragmentCommonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bigFilterLocation;

  @NonNull
  public final TextView bigFilterTotal;

  @NonNull
  public final RelativeLayout commonFilter;

  /**
   * Built from the view under commonPrimarySmallFilter, and kept separate from
   * commonSecondarySmallFilter even though both use the same binding class.
   */
  @NonNull
  public final ItemInlineFiltersBinding commonPrimarySmallFilter;

  @NonNull
  public final ItemInlineFiltersBinding commonSecondarySmallFilter;

  @NonNull
  public final ItemDataStoriesBinding commonSourcesFilter;

  /**
   * Looked up last, so it is reported missing only when all six earlier children exist.
   */
  @NonNull
  public final FrameLayout commonsFilteredContainer;

  private FragmentCommonBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bigFilterLocation, @NonNull TextView bigFilterTotal,
      @NonNull RelativeLayout commonFilter,
      @NonNull ItemInlineFiltersBinding commonPrimarySmallFilter,
      @NonNull ItemInlineFiltersBinding commonSecondarySmallFilter,
      @NonNull ItemDataStoriesBinding commonSourcesFilter,
      @NonNull FrameLayout commonsFilteredContainer) {
    this.rootView = rootView;
    this.bigFilterLocation = bigFilterLocation;
    this.bigFilterTotal = bigFilterTotal;
    this.commonFilter = commonFilter;
    this.commonPrimarySmallFilter = commonPrimarySmallFilter;
    this.commonSecondarySmallFilter = commonSecondarySmallFilter;
    this.commonSourcesFilter = commonSourcesFilter;
    this.commonsFilteredContainer = commonsFilteredContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent only supplies layout params, and attaching is
    // done in the next step.
    View root = inflater.inflate(R.layout.fragment_common, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, otherwise addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommonBinding bind(@NonNull View rootView) {
    // id holds the last looked-up child, reported if it is missing.
    int id;
    // Each break skips the constructor call, leaving id on the child just looked up.
    missingId: {
      id = R.id.bigFilterLocation;
      TextView bigFilterLocation = ViewBindings.findChildViewById(rootView, id);
      if (bigFilterLocation == null) {
        break missingId;
      }

      id = R.id.bigFilterTotal;
      TextView bigFilterTotal = ViewBindings.findChildViewById(rootView, id);
      if (bigFilterTotal == null) {
        break missingId;
      }

      id = R.id.commonFilter;
      RelativeLayout commonFilter = ViewBindings.findChildViewById(rootView, id);
      if (commonFilter == null) {
        break missingId;
      }

      id = R.id.commonPrimarySmallFilter;
      View commonPrimarySmallFilter = ViewBindings.findChildViewById(rootView, id);
      if (commonPrimarySmallFilter == null) {
        break missingId;
      }
      // Binding each included section right after its lookup means any exception from its bind
      // propagates before the next id is checked.
      ItemInlineFiltersBinding binding_commonPrimarySmallFilter = ItemInlineFiltersBinding.bind(commonPrimarySmallFilter);

      id = R.id.commonSecondarySmallFilter;
      View commonSecondarySmallFilter = ViewBindings.findChildViewById(rootView, id);
      if (commonSecondarySmallFilter == null) {
        break missingId;
      }
      // This is a second, independent ItemInlineFiltersBinding, whose root comes from a different
      // id than the primary one.
      ItemInlineFiltersBinding binding_commonSecondarySmallFilter = ItemInlineFiltersBinding.bind(commonSecondarySmallFilter);

      id = R.id.commonSourcesFilter;
      View commonSourcesFilter = ViewBindings.findChildViewById(rootView, id);
      if (commonSourcesFilter == null) {
        break missingId;
      }
      // Any failure inside ItemDataStoriesBinding.bind surfaces here, before
      // commonsFilteredContainer is looked up.
      ItemDataStoriesBinding binding_commonSourcesFilter = ItemDataStoriesBinding.bind(commonSourcesFilter);

      id = R.id.commonsFilteredContainer;
      FrameLayout commonsFilteredContainer = ViewBindings.findChildViewById(rootView, id);
      if (commonsFilteredContainer == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Swapping the two inline-filter
      // bindings, or the two TextViews, would still compile because the types match, but it would
      // mix up the fields.
      return new FragmentCommonBinding((LinearLayout) rootView, bigFilterLocation, bigFilterTotal,
          commonFilter, binding_commonPrimarySmallFilter, binding_commonSecondarySmallFilter,
          binding_commonSourcesFilter, commonsFilteredContainer);
    }
    // For example, if commonFilter and commonsFilteredContainer were both absent, the lookup stops
    // at commonFilter, the third, and only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
