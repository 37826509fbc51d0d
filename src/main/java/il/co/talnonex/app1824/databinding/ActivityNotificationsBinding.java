/*
 * Binds the activity_notifications layout: a FrameLayout container, an AppCompat Toolbar, a back
 * ImageButton, and a title TextView under a RelativeLayout root. inflate builds the tree and calls
 * bind. bind looks up the four ids in order and returns a binding only when all are found;
 * otherwise it throws naming the first absent id.
 */
package il.co.talnonex.app1824.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import il.co.talnonex.app1824.R;

public final class ActivityNotificationsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout notificationsContainer;

  /**
   * This is the androidx.appcompat Toolbar class, not android.widget.Toolbar, so the view with
   * this id must be that class for the cast in bind to pass.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Found by searching the whole tree below the root, so it is reached directly whether or not it
   * sits inside the toolbar.
   */
  @NonNull
  public final ImageButton toolbarBack;

  @NonNull
  public final TextView toolbarTitle;

  private ActivityNotificationsBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout notificationsContainer, @NonNull Toolbar toolbar,
      @NonNull ImageButton toolbarBack, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.notificationsContainer = notificationsContainer;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only. If attachToParent is true, parent must be non-null
    // for addView.
    View root = inflater.inflate(R.layout.activity_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.notificationsContainer;
      FrameLayout notificationsContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationsContainer == null) {
        break missingId;
      }

      // In this layout the toolbar id is expected to be a Toolbar widget itself. A view of another
      // class with this id throws ClassCastException rather than the missing-view error.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarBack;
      ImageButton toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout as the layout's top element.
      return new ActivityNotificationsBinding((RelativeLayout) rootView, notificationsContainer,
          toolbar, toolbarBack, toolbarTitle);
    }
    // The message carries the full resource name, for example
    // il.co.talnonex.app1824:id/toolbarBack when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
