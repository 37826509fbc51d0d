/*
 * Wraps the fragment_common_filter layout: a LinearLayout root holding a RecyclerView, a search
 * EditText, two LinearLayout boxes and five text views. bind looks up these nine children one by
 * one in a fixed order, each typed by the variable it is assigned to, and builds the instance only
 * when all are found. The first missing id stops the lookup and is named in a
 * NullPointerException. A layout lacking several views therefore reports just the earliest one in
 * this order.
 */
package il.co.talnonex.app1824.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import il.co.talnonex.app1824.R;

public final class FragmentCommonFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView commonFilterRecycler;

  @NonNull
  public final TextView filterCancel;

  @NonNull
  public final LinearLayout filterCategorySelectorBox;

  @NonNull
  public final TextView filterCategorySelectorTitle;

  @NonNull
  public final EditText filterSearchField;

  @NonNull
  public final TextView filterSubmit;

  /**
   * filterTypeLeft and filterTypeRight share the TextView type, so they can be swapped in the
   * constructor call without a compile error.
   */
  @NonNull
  public final TextView filterTypeLeft;

  @NonNull
  public final TextView filterTypeRight;

  @NonNull
  public final LinearLayout filterTypesBox;

  /**
   * Private, so instances come only from bind, which passes in only children it has checked for
   * null.
   */
  private FragmentCommonFilterBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView commonFilterRecycler, @NonNull TextView filterCancel,
      @NonNull LinearLayout filterCategorySelectorBox,
      @NonNull TextView filterCategorySelectorTitle, @NonNull EditText filterSearchField,
      @NonNull TextView filterSubmit, @NonNull TextView filterTypeLeft,
      @NonNull TextView filterTypeRight, @NonNull LinearLayout filterTypesBox) {
    this.rootView = rootView;
    this.commonFilterRecycler = commonFilterRecycler;
    this.filterCancel = filterCancel;
    this.filterCategorySelectorBox = filterCategorySelectorBox;
    this.filterCategorySelectorTitle = filterCategorySelectorTitle;
    this.filterSearchField = filterSearchField;
    this.filterSubmit = filterSubmit;
    this.filterTypeLeft = filterTypeLeft;
    this.filterTypeRight = filterTypeRight;
    this.filterTypesBox = filterTypesBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommonFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommonFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. A non-null parent only shapes the layout params, and attaching
    // is handled below.
    View root = inflater.inflate(R.layout.fragment_common_filter, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and it requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommonFilterBinding bind(@NonNull View rootView) {
    // id holds the last looked-up child, reported if it is missing.
    int id;
    // A break jumps past the constructor call with id still on the child that was not found.
    missingId: {
      id = R.id.commonFilterRecycler;
      RecyclerView commonFilterRecycler = ViewBindings.findChildViewById(rootView, id);
      if (commonFilterRecycler == null) {
        break missingId;
      }

      id = R.id.filterCancel;
      TextView filterCancel = ViewBindings.findChildViewById(rootView, id);
      if (filterCancel == null) {
        break missingId;
      }

      id = R.id.filterCategorySelectorBox;
      LinearLayout filterCategorySelectorBox = ViewBindings.findChildViewById(rootView, id);
      if (filterCategorySelectorBox == null) {
        break missingId;
      }

      id = R.id.filterCategorySelectorTitle;
      TextView filterCategorySelectorTitle = ViewBindings.findChildViewById(rootView, id);
      if (filterCategorySelectorTitle == null) {
        break missingId;
      }

      id = R.id.filterSearchField;
      // Assigning to EditText casts the generic lookup result, so a view of another type under
      // this id throws ClassCastException rather than the missing-id error.
      EditText filterSearchField = ViewBindings.findChildViewById(rootView, id);
      if (filterSearchField == null) {
        break missingId;
      }

      id = R.id.filterSubmit;
      TextView filterSubmit = ViewBindings.findChildViewById(rootView, id);
      if (filterSubmit == null) {
        break missingId;
      }

      id = R.id.filterTypeLeft;
      TextView filterTypeLeft = ViewBindings.findChildViewById(rootView, id);
      if (filterTypeLeft == null) {
        break missingId;
      }

      id = R.id.filterTypeRight;
      TextView filterTypeRight = ViewBindings.findChildViewById(rootView, id);
      if (filterTypeRight == null) {
        break missingId;
      }

      id = R.id.filterTypesBox;
      LinearLayout filterTypesBox = ViewBindings.findChildViewById(rootView, id);
      if (filterTypesBox == null) {
        break missingId;
      }

      // Several neighbouring parameters are TextViews or LinearLayouts, so a mistake in argument
      // order compiles without error. The cast fails if the root is not a LinearLayout.
      return new FragmentCommonFilterBinding((LinearLayout) rootView, commonFilterRecycler,
          filterCancel, filterCategorySelectorBox, filterCategorySelectorTitle, filterSearchField,
          filterSubmit, filterTypeLeft, filterTypeRight, filterTypesBox);
    }
    // For example, if filterSubmit and filterTypesBox were both absent, the lookup stops at
    // filterSubmit, the sixth child, and only that name appears.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
