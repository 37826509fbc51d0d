/*
 * Binds the phone-verification-code-sent layout, exposing only its RelativeLayout root and no
 * child views. inflate builds the layout and hands it to bind, and bind is the only path to the
 * private constructor.
 */
package il.co.talnonex.app1824.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import il.co.talnonex.app1824.R;

public final class ActivityPhoneVerificationCodeSentBinding implements ViewBinding {
  private final RelativeLayout rootView;

  private ActivityPhoneVerificationCodeSentBinding(RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityPhoneVerificationCodeSentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityPhoneVerificationCodeSentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_phone_verification_code_sent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityPhoneVerificationCodeSentBinding bind(View rootView) {
    // There are no child ids to resolve, so a null root is the only case checked here. A root that
    // is not a RelativeLayout fails at the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityPhoneVerificationCodeSentBinding((RelativeLayout) rootView);
  }
}
