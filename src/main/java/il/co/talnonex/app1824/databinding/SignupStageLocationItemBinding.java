/*
 * Wraps one location list item, a RelativeLayout holding a single title TextView, in a typed
 * holder. inflate creates the item view and bind pulls out the title, throwing with the title's
 * resource name if the layout lacks it.
 */
package il.co.talnonex.app1824.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import il.co.talnonex.app1824.R;

public final class SignupStageLocationItemBinding implements ViewBinding {
  /**
   * The item's root. bind casts to RelativeLayout, so another root type fails with
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView signupLocationItemTitle;

  private SignupStageLocationItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView signupLocationItemTitle) {
    this.rootView = rootView;
    this.signupLocationItemTitle = signupLocationItemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignupStageLocationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignupStageLocationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed so the item's root layout params are resolved for that container, but the
    // inflater never attaches. addView does that only when attachToParent is true, which then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.signup_stage_location_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignupStageLocationItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.signupLocationItemTitle;
      TextView signupLocationItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (signupLocationItemTitle == null) {
        break missingId;
      }

      return new SignupStageLocationItemBinding((RelativeLayout) rootView,
          signupLocationItemTitle);
    }
    // Only reachable when the title lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
