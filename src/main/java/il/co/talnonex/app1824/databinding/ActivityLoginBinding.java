/*
 * Binds the activity_login layout: a welcome text view, a nested binding for an included block of
 * buttons, and the root RelativeLayout. The inflate overloads build the tree and delegate to bind.
 * bind looks up each id below the root, wraps the included block in its own binding, and throws
 * with the resource name of the first id it cannot find.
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

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LoginButtonsBinding loginButtons;

  @NonNull
  public final TextView loginWelcomeGuest;

  /**
   * Holds the same object as rootView, cast to RelativeLayout, so it duplicates getRoot rather
   * than pointing to a separate view.
   */
  @NonNull
  public final RelativeLayout root;

  private ActivityLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull LoginButtonsBinding loginButtons, @NonNull TextView loginWelcomeGuest,
      @NonNull RelativeLayout root) {
    this.rootView = rootView;
    this.loginButtons = loginButtons;
    this.loginWelcomeGuest = loginWelcomeGuest;
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams but is not attached to here. When attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.loginButtons;
      // Found as a plain View because its typed fields come from LoginButtonsBinding, not from
      // this class.
      View loginButtons = ViewBindings.findChildViewById(rootView, id);
      if (loginButtons == null) {
        break missingId;
      }
      // Binding the included block happens before loginWelcomeGuest is looked up, so any failure
      // in that call surfaces first.
      LoginButtonsBinding binding_loginButtons = LoginButtonsBinding.bind(loginButtons);

      id = R.id.loginWelcomeGuest;
      TextView loginWelcomeGuest = ViewBindings.findChildViewById(rootView, id);
      if (loginWelcomeGuest == null) {
        break missingId;
      }

      // Same reference as rootView; the cast fails with ClassCastException if the layout's top
      // view is not a RelativeLayout.
      RelativeLayout root = (RelativeLayout) rootView;

      return new ActivityLoginBinding((RelativeLayout) rootView, binding_loginButtons,
          loginWelcomeGuest, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
