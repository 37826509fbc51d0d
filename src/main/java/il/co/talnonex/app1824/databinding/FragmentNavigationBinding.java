/*
 * Wraps fragment_navigation, whose root view is itself a RecyclerView with no separately bound
 * children. bind only checks the root for null and casts it. getRoot returns the root as a
 * RecyclerView, so callers can set an adapter directly.
 */
package il.co.talnonex.app1824.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import il.co.talnonex.app1824.R;

public final class FragmentNavigationBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  private FragmentNavigationBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNavigationBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would yield a binding whose
    // root is null. The check fails early with a message naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentNavigationBinding((RecyclerView) rootView);
  }
}
