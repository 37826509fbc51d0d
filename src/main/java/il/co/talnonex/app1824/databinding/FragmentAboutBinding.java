/*
 * Wraps the fragment_about layout: a ScrollView root holding a LinearLayout box, a ProgressBar and
 * four included sections that each get their own binding object. bind looks up each child in a
 * fixed order. For an included section, the found view is handed straight to that section's bind,
 * so any exception from it propagates before later ids here are checked. Callers then reach nested
 * views through fields such as aboutHeader instead of searching the tree themselves.
 */
package il.co.talnonex.app1824.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import il.co.talnonex.app1824.R;

public final class FragmentAboutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Holds the section's binding rather than its raw view, so its inner views are reached through
   * this object.
   */
  @NonNull
  public final ItemContentContactsBinding aboutContacts;

  @NonNull
  public final ItemContentTextBinding aboutContent;

  @NonNull
  public final LinearLayout aboutFragmentBox;

  @NonNull
  public final ItemContentLoadingErrorBinding aboutFragmentError;

  @NonNull
  public final ProgressBar aboutFragmentLoading;

  @NonNull
  public final ItemContentInstitueHeaderBinding aboutHeader;

  private FragmentAboutBinding(@NonNull ScrollView rootView,
      @NonNull ItemContentContactsBinding aboutContacts,
      @NonNull ItemContentTextBinding aboutContent, @NonNull LinearLayout aboutFragmentBox,
      @NonNull ItemContentLoadingErrorBinding aboutFragmentError,
      @NonNull ProgressBar aboutFragmentLoading,
      @NonNull ItemContentInstitueHeaderBinding aboutHeader) {
    this.rootView = rootView;
    this.aboutContacts = aboutContacts;
    this.aboutContent = aboutContent;
    this.aboutFragmentBox = aboutFragmentBox;
    this.aboutFragmentError = aboutFragmentError;
    this.aboutFragmentLoading = aboutFragmentLoading;
    this.aboutHeader = aboutHeader;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the ScrollView comes back as the root. Any attaching happens in
    // the next step.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up child, reported if it is missing.
    int id;
    // A break out of this block skips the constructor call, leaving id on the child that could not
    // be found.
    missingId: {
      id = R.id.aboutContacts;
      View aboutContacts = ViewBindings.findChildViewById(rootView, id);
      if (aboutContacts == null) {
        break missingId;
      }
      // Any exception thrown inside ItemContentContactsBinding.bind propagates from here
      // unchanged, before aboutContent is looked up.
      ItemContentContactsBinding binding_aboutContacts = ItemContentContactsBinding.bind(aboutContacts);

      id = R.id.aboutContent;
      View aboutContent = ViewBindings.findChildViewById(rootView, id);
      if (aboutContent == null) {
        break missingId;
      }
      ItemContentTextBinding binding_aboutContent = ItemContentTextBinding.bind(aboutContent);

      id = R.id.aboutFragmentBox;
      // The generic lookup result is cast by this assignment. A view of another type under this id
      // would throw ClassCastException here rather than produce the missing-id error.
      LinearLayout aboutFragmentBox = ViewBindings.findChildViewById(rootView, id);
      if (aboutFragmentBox == null) {
        break missingId;
      }

      id = R.id.aboutFragmentError;
      View aboutFragmentError = ViewBindings.findChildViewById(rootView, id);
      if (aboutFragmentError == null) {
        break missingId;
      }
      // The error section is bound like the others, so it must be present in the layout even if
      // callers rarely show it.
      ItemContentLoadingErrorBinding binding_aboutFragmentError = ItemContentLoadingErrorBinding.bind(aboutFragmentError);

      id = R.id.aboutFragmentLoading;
      ProgressBar aboutFragmentLoading = ViewBindings.findChildViewById(rootView, id);
      if (aboutFragmentLoading == null) {
        break missingId;
      }

      id = R.id.aboutHeader;
      View aboutHeader = ViewBindings.findChildViewById(rootView, id);
      if (aboutHeader == null) {
        break missingId;
      }
      ItemContentInstitueHeaderBinding binding_aboutHeader = ItemContentInstitueHeaderBinding.bind(aboutHeader);

      // For each included section, the binding, not the raw view, is stored. The cast fails if the
      // root is not a ScrollView.
      return new FragmentAboutBinding((ScrollView) rootView, binding_aboutContacts,
          binding_aboutContent, aboutFragmentBox, binding_aboutFragmentError, aboutFragmentLoading,
          binding_aboutHeader);
    }
    // If only aboutHeader is absent, id still holds R.id.aboutHeader, and its resource name ends
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
