/*
 * Binds the activity_membership_subscription layout. It holds a FrameLayout plus two included
 * blocks, each wrapped in its own binding class. inflate builds the tree and delegates to bind.
 * bind finds each id under the root in order, hands each included block to that block's bind
 * method, and throws with the first missing id's resource name.
 */
package il.co.talnonex.app1824.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import il.co.talnonex.app1824.R;

public final class ActivityMembershipSubscriptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout container;

  /**
   * This is a binding, not a view; its own fields expose the widgets inside the included block
   * with id purchaseButton.
   */
  @NonNull
  public final ItemContentActionFinishBinding purchaseButton;

  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityMembershipSubscriptionBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout container, @NonNull ItemContentActionFinishBinding purchaseButton,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.purchaseButton = purchaseButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMembershipSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMembershipSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes LayoutParams here. It must be non-null when attachToParent is true,
    // because addView is then invoked on it.
    View root = inflater.inflate(R.layout.activity_membership_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMembershipSubscriptionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.purchaseButton;
      // Looked up as a plain View because its typed contents are reached through
      // ItemContentActionFinishBinding.
      View purchaseButton = ViewBindings.findChildViewById(rootView, id);
      if (purchaseButton == null) {
        break missingId;
      }
      // The nested bind runs before the toolbar lookup, so any failure in it surfaces before a
      // missing toolbar would be reported.
      ItemContentActionFinishBinding binding_purchaseButton = ItemContentActionFinishBinding.bind(purchaseButton);

      id = R.id.toolbar;
      // Under this layout, the toolbar id marks an included block, so it is bound through
      // ToolbarBinding instead of being stored as a widget.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new ActivityMembershipSubscriptionBinding((RelativeLayout) rootView, container,
          binding_purchaseButton, binding_toolbar);
    }
    // Reached only through a break, with id holding whichever of container, purchaseButton or
    // toolbar was not found first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
