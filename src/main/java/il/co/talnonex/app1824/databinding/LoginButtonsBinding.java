/*
 * Binds the login_buttons layout, a LinearLayout with two TextViews exposed as loginWelcomeLogin
 * and loginWelcomeSignup. Both inflate overloads funnel into bind, which finds each TextView by id
 * and throws, naming the absent id, if either is missing, so callers can use both fields without
 * null checks.
 */
package il.co.talnonex.app1824.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import il.co.talnonex.app1824.R;

public final class LoginButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView loginWelcomeLogin;

  @NonNull
  public final TextView loginWelcomeSignup;

  private LoginButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView loginWelcomeLogin, @NonNull TextView loginWelcomeSignup) {
    this.rootView = rootView;
    this.loginWelcomeLogin = loginWelcomeLogin;
    this.loginWelcomeSignup = loginWelcomeSignup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that parent only shapes its layout params. addView
    // below attaches it only on request, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.login_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginButtonsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets either failed lookup jump to the single throw after it, with id still
    // naming the view that was not found.
    missingId: {
      id = R.id.loginWelcomeLogin;
      TextView loginWelcomeLogin = ViewBindings.findChildViewById(rootView, id);
      if (loginWelcomeLogin == null) {
        break missingId;
      }

      id = R.id.loginWelcomeSignup;
      TextView loginWelcomeSignup = ViewBindings.findChildViewById(rootView, id);
      if (loginWelcomeSignup == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. A root that is not a LinearLayout fails this
      // cast with ClassCastException.
      return new LoginButtonsBinding((LinearLayout) rootView, loginWelcomeLogin,
          loginWelcomeSignup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
