/*
 * Binds the fragment_terms layout: a ScrollView root holding a loading bar and two included
 * layouts, one for text content and one for a loading error. Both included views are wrapped in
 * their own binding objects, so callers reach their inner views through termsContent and
 * termsError. bind checks the three ids in order and throws for the first one missing.
 */
package il.co.talnonex.app1824.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import il.co.talnonex.app1824.R;

public final class FragmentTermsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ItemContentTextBinding termsContent;

  @NonNull
  public final ItemContentLoadingErrorBinding termsError;

  @NonNull
  public final ProgressBar termsLoading;

  private FragmentTermsBinding(@NonNull ScrollView rootView,
      @NonNull ItemContentTextBinding termsContent,
      @NonNull ItemContentLoadingErrorBinding termsError, @NonNull ProgressBar termsLoading) {
    this.rootView = rootView;
    this.termsContent = termsContent;
    this.termsError = termsError;
    this.termsLoading = termsLoading;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTermsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTermsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    missingId: {
      id = R.id.termsContent;
      View termsContent = ViewBindings.findChildViewById(rootView, id);
      if (termsContent == null) {
        break missingId;
      }
      // Each view is wrapped right after its lookup, so if termsError is missing afterwards, the
      // content binding already built is discarded when the error is thrown.
      ItemContentTextBinding binding_termsContent = ItemContentTextBinding.bind(termsContent);

      id = R.id.termsError;
      View termsError = ViewBindings.findChildViewById(rootView, id);
      if (termsError == null) {
        break missingId;
      }
      ItemContentLoadingErrorBinding binding_termsError = ItemContentLoadingErrorBinding.bind(termsError);

      id = R.id.termsLoading;
      ProgressBar termsLoading = ViewBindings.findChildViewById(rootView, id);
      if (termsLoading == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ScrollView.
      return new FragmentTermsBinding((ScrollView) rootView, binding_termsContent, binding_termsError,
          termsLoading);
    }
    // id still holds the value set just before the break; for example, it is R.id.termsLoading
    // when only the loading bar is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
