/*
 * Binds the welcome_fragment_step_first layout to typed view fields. inflate loads the layout and
 * passes its root to bind. bind looks up each required child by ID and either returns a binding
 * holding the root and both children or throws, naming the first missing ID.
 */
package il.co.talnonex.app1824.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import il.co.talnonex.app1824.R;

public final class WelcomeFragmentStepFirstBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout blackWelcomeBlock;

  @NonNull
  public final TextView welcomeFirstTitle;

  private WelcomeFragmentStepFirstBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout blackWelcomeBlock, @NonNull TextView welcomeFirstTitle) {
    this.rootView = rootView;
    this.blackWelcomeBlock = blackWelcomeBlock;
    this.welcomeFirstTitle = welcomeFirstTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeFragmentStepFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeFragmentStepFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply only layout parameters, so the new
    // root itself, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.welcome_fragment_step_first, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeFragmentStepFirstBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores id before its lookup, so breaking out leaves id set to the missing view's
    // ID.
    missingId: {
      id = R.id.blackWelcomeBlock;
      LinearLayout blackWelcomeBlock = ViewBindings.findChildViewById(rootView, id);
      if (blackWelcomeBlock == null) {
        break missingId;
      }

      id = R.id.welcomeFirstTitle;
      TextView welcomeFirstTitle = ViewBindings.findChildViewById(rootView, id);
      if (welcomeFirstTitle == null) {
        break missingId;
      }

      // Assumes the layout root is a ConstraintLayout; any other root fails this cast.
      return new WelcomeFragmentStepFirstBinding((ConstraintLayout) rootView, blackWelcomeBlock,
          welcomeFirstTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
