/*
 * Wraps the RelativeLayout inflated from fragment_common_filter_location in a typed binding. The
 * binding exposes no child views, so bind only checks and casts the root. Both inflate overloads
 * end in bind.
 */
package il.co.talnonex.app1824.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import il.co.talnonex.app1824.R;

public final class FragmentCommonFilterLocationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private FragmentCommonFilterLocationBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommonFilterLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommonFilterLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets parent supply layout params, and the returned
    // view stays the layout's own root rather than parent. addView then attaches it only when
    // asked.
    View root = inflater.inflate(R.layout.fragment_common_filter_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommonFilterLocationBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's top view is not a RelativeLayout.
    return new FragmentCommonFilterLocationBinding((RelativeLayout) rootView);
  }
}
