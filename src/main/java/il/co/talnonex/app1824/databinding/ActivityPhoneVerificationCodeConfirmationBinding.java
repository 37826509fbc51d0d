/*
 * Holds the inflated phone-verification-code confirmation layout and keeps direct references to
 * four of its child views, so callers do not look them up again. Callers get an instance from
 * inflate, which builds the layout and passes it to bind, or from bind on a root that already
 * exists. The constructor is private, so every instance has passed bind's lookups. A layout edit
 * that drops or renames one of these ids fails at binding time with a NullPointerException, not
 * later at first use.
 */
package il.co.talnonex.app1824.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import il.co.talnonex.app1824.R;
import il.co.talnonex.app1824.views.PinEntryEditText;

public final class ActivityPhoneVerificationCodeConfirmationBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView phoneVerificationCodeAdditionalActions;

  public final PinEntryEditText phoneVerificationCodeField;

  public final Button phoneVerificationCodeSubmit;

  public final TextView phoneVerificationCodeTitle;

  private ActivityPhoneVerificationCodeConfirmationBinding(RelativeLayout rootView,
      TextView phoneVerificationCodeAdditionalActions, PinEntryEditText phoneVerificationCodeField,
      Button phoneVerificationCodeSubmit, TextView phoneVerificationCodeTitle) {
    this.rootView = rootView;
    this.phoneVerificationCodeAdditionalActions = phoneVerificationCodeAdditionalActions;
    this.phoneVerificationCodeField = phoneVerificationCodeField;
    this.phoneVerificationCodeSubmit = phoneVerificationCodeSubmit;
    this.phoneVerificationCodeTitle = phoneVerificationCodeTitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityPhoneVerificationCodeConfirmationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityPhoneVerificationCodeConfirmationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passes false so the parent only supplies layout parameters and attaching is done below. A
    // true attachToParent therefore needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.activity_phone_verification_code_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityPhoneVerificationCodeConfirmationBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the id just tried,
    // so the first missing view in this order is reported. For example, if both the field and the
    // submit button are absent, phoneVerificationCodeField is named.
    missingId: {
      id = R.id.phoneVerificationCodeAdditionalActions;
      TextView phoneVerificationCodeAdditionalActions = ViewBindings.findChildViewById(rootView, id);
      if (phoneVerificationCodeAdditionalActions == null) {
        break missingId;
      }

      id = R.id.phoneVerificationCodeField;
      PinEntryEditText phoneVerificationCodeField = ViewBindings.findChildViewById(rootView, id);
      if (phoneVerificationCodeField == null) {
        break missingId;
      }

      id = R.id.phoneVerificationCodeSubmit;
      Button phoneVerificationCodeSubmit = ViewBindings.findChildViewById(rootView, id);
      if (phoneVerificationCodeSubmit == null) {
        break missingId;
      }

      id = R.id.phoneVerificationCodeTitle;
      TextView phoneVerificationCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (phoneVerificationCodeTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view. The cast requires the layout root to be a
      // RelativeLayout, or it throws ClassCastException.
      return new ActivityPhoneVerificationCodeConfirmationBinding((RelativeLayout) rootView,
          phoneVerificationCodeAdditionalActions, phoneVerificationCodeField,
          phoneVerificationCodeSubmit, phoneVerificationCodeTitle);
    }
    // Turns the numeric id into its resource name, of the form package:id/entry, so the message
    // names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
