/*
 * Binds the activity_phone_verification layout: a FrameLayout container, an AppCompat Toolbar, a
 * back ImageButton, and a title TextView. Unlike the other layouts here, its root is a
 * LinearLayout. inflate builds the tree and delegates to bind. bind looks up the four ids in order
 * and either returns a complete binding or throws with the first missing id's resource name.
 */
package il.co.talnonex.app1824.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import il.co.talnonex.app1824.R;

public final class ActivityPhoneVerificationBinding implements ViewBinding {
  /**
   * The root is a LinearLayout, so getRoot returns a LinearLayout, and a caller expecting the
   * RelativeLayout root used by the other bindings will not compile against it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout phoneVerificationContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageButton toolbarBack;

  @NonNull
  public final TextView toolbarTitle;

  private ActivityPhoneVerificationBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout phoneVerificationContainer, @NonNull Toolbar toolbar,
      @NonNull ImageButton toolbarBack, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.phoneVerificationContainer = phoneVerificationContainer;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent resolves LayoutParams but is not attached to by the inflater. addView below needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_phone_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneVerificationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // Lookups run as container, toolbar, back button, then title, and the first null stops the
      // sequence before any later lookups run.
      id = R.id.phoneVerificationContainer;
      FrameLayout phoneVerificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (phoneVerificationContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The view must be an androidx.appcompat Toolbar. A view with this id of another class
      // throws ClassCastException here.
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

      // The cast is to LinearLayout. Binding a tree whose top view is a RelativeLayout fails here
      // even when all four children exist.
      return new ActivityPhoneVerificationBinding((LinearLayout) rootView,
          phoneVerificationContainer, toolbar, toolbarBack, toolbarTitle);
    }
    // id still holds the failing lookup, so the message names exactly the view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
