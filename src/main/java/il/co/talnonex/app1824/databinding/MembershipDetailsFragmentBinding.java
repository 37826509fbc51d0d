/*
 * Binds membership_details_fragment, whose root ConstraintLayout holds a nested layout reached
 * through its own FragmentFeedBinding. bind finds the nested root by the feedFragment id and hands
 * it to FragmentFeedBinding.bind, so the nested binding's own checks run as part of this one. The
 * membershipSubscription field is not looked up: it is the root view itself.
 */
package il.co.talnonex.app1824.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import il.co.talnonex.app1824.R;

public final class MembershipDetailsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentFeedBinding feedFragment;

  @NonNull
  public final ConstraintLayout membershipSubscription;

  private MembershipDetailsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentFeedBinding feedFragment,
      @NonNull ConstraintLayout membershipSubscription) {
    this.rootView = rootView;
    this.feedFragment = feedFragment;
    this.membershipSubscription = membershipSubscription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MembershipDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MembershipDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent only for layout params. Attaching happens below when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.membership_details_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MembershipDetailsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Only one lookup can fail in this block, so a break always reports the feedFragment id.
    missingId: {
      id = R.id.feedFragment;
      View feedFragment = ViewBindings.findChildViewById(rootView, id);
      if (feedFragment == null) {
        break missingId;
      }
      // Any missing view inside the nested layout surfaces from FragmentFeedBinding.bind, not from
      // the throw at the end of this method.
      FragmentFeedBinding binding_feedFragment = FragmentFeedBinding.bind(feedFragment);

      // membershipSubscription and rootView refer to the same ConstraintLayout, so both fields of
      // the finished object point to one view.
      ConstraintLayout membershipSubscription = (ConstraintLayout) rootView;

      return new MembershipDetailsFragmentBinding((ConstraintLayout) rootView, binding_feedFragment, membershipSubscription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
