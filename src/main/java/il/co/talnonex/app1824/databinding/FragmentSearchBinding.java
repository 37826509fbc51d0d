/*
 * Binds the views of the fragment_search layout, whose root is a LinearLayout, to typed fields: a
 * search field and its clear icon, a loading bar, a result list, an empty message, a frame and two
 * error areas. Both inflate overloads end in bind. bind either returns a binding with every field
 * set or throws for the first id it cannot find.
 */
package il.co.talnonex.app1824.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import il.co.talnonex.app1824.R;

public final class FragmentSearchBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the very view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  /**
   * This is a binding object rather than a view: bind finds the included view by id and wraps it
   * with ItemContentLoadingErrorBinding.bind.
   */
  @NonNull
  public final ItemContentLoadingErrorBinding contentError;

  @NonNull
  public final TextView searchEmptyMessage;

  @NonNull
  public final LinearLayout searchError;

  @NonNull
  public final EditText searchField;

  @NonNull
  public final ImageView searchFieldClear;

  @NonNull
  public final ProgressBar searchLoading;

  @NonNull
  public final RecyclerView searchRecycler;

  /**
   * Private, so bind is the only caller, and bind calls it only after every lookup returned
   * non-null.
   */
  private FragmentSearchBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container,
      @NonNull ItemContentLoadingErrorBinding contentError,
      @NonNull TextView searchEmptyMessage, @NonNull LinearLayout searchError,
      @NonNull EditText searchField, @NonNull ImageView searchFieldClear,
      @NonNull ProgressBar searchLoading, @NonNull RecyclerView searchRecycler) {
    this.rootView = rootView;
    this.container = container;
    this.contentError = contentError;
    this.searchEmptyMessage = searchEmptyMessage;
    this.searchError = searchError;
    this.searchField = searchField;
    this.searchFieldClear = searchFieldClear;
    this.searchLoading = searchLoading;
    this.searchRecycler = searchRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here, because with true it would return parent rather than
    // the new root, and bind needs the root. parent is still passed so the root's layout
    // attributes are resolved against it.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must be non-null in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.contentError;
      View contentError = ViewBindings.findChildViewById(rootView, id);
      if (contentError == null) {
        break missingId;
      }
      ItemContentLoadingErrorBinding binding_contentError = ItemContentLoadingErrorBinding.bind(contentError);

      id = R.id.searchEmptyMessage;
      TextView searchEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (searchEmptyMessage == null) {
        break missingId;
      }

      id = R.id.searchError;
      LinearLayout searchError = ViewBindings.findChildViewById(rootView, id);
      if (searchError == null) {
        break missingId;
      }

      id = R.id.searchField;
      EditText searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      id = R.id.searchFieldClear;
      ImageView searchFieldClear = ViewBindings.findChildViewById(rootView, id);
      if (searchFieldClear == null) {
        break missingId;
      }

      id = R.id.searchLoading;
      ProgressBar searchLoading = ViewBindings.findChildViewById(rootView, id);
      if (searchLoading == null) {
        break missingId;
      }

      id = R.id.searchRecycler;
      RecyclerView searchRecycler = ViewBindings.findChildViewById(rootView, id);
      if (searchRecycler == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout; any other root throws ClassCastException here
      // even when every id was found.
      return new FragmentSearchBinding((LinearLayout) rootView, container, binding_contentError,
          searchEmptyMessage, searchError, searchField, searchFieldClear, searchLoading,
          searchRecycler);
    }
    // Reached only through a break, so id is the first missing id in lookup order; if searchField
    // is absent, its name is reported and the later ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
