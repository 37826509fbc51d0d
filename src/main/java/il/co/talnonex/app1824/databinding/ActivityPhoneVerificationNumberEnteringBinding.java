/*
 * Holds the phone-number entry layout and keeps typed references to six of its child views,
 * including the AppCompatEditText for the number and its TextInputLayout. inflate builds the
 * layout from resources and delegates to bind, which resolves every child by id before calling the
 * private constructor. So any instance callers hold has all six fields non-null. If the layout
 * lacks any of these ids, binding stops with a NullPointerException that names the missing id.
 */
package il.co.talnonex.app1824.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import il.co.talnonex.app1824.R;

public final class ActivityPhoneVerificationNumberEnteringBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView phoneVerficiationLoginDescription;

  public final TextView phoneVerficiationLoginTitle;

  public final AppCompatEditText phoneVerificationField;

  public final Button phoneVerificationSubmit;

  public final TextView phoneVerificationTerms;

  public final TextInputLayout textInputLayout;

  private ActivityPhoneVerificationNumberEnteringBinding(RelativeLayout rootView,
      TextView phoneVerficiationLoginDescription, TextView phoneVerficiationLoginTitle,
      AppCompatEditText phoneVerificationField, Button phoneVerificationSubmit,
      TextView phoneVerificationTerms, TextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.phoneVerficiationLoginDescription = phoneVerficiationLoginDescription;
    this.phoneVerficiationLoginTitle = phoneVerficiationLoginTitle;
    this.phoneVerificationField = phoneVerificationField;
    this.phoneVerificationSubmit = phoneVerificationSubmit;
    this.phoneVerificationTerms = phoneVerificationTerms;
    this.textInputLayout = textInputLayout;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityPhoneVerificationNumberEnteringBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityPhoneVerificationNumberEnteringBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent, when given, only shapes the layout parameters.
    // Attaching is then done by hand, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_phone_verification_number_entering, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityPhoneVerificationNumberEnteringBinding bind(View rootView) {
    int id;
    // The lookups run in field order, and a null result breaks out of this block with id set to
    // the failing lookup. For example, if the terms text and the input layout are both absent, the
    // message names phoneVerificationTerms because it is tried first.
    missingId: {
      id = R.id.phoneVerficiationLoginDescription;
      TextView phoneVerficiationLoginDescription = ViewBindings.findChildViewById(rootView, id);
      if (phoneVerficiationLoginDescription == null) {
        break missingId;
      }

      id = R.id.phoneVerficiationLoginTitle;
      TextView phoneVerficiationLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (phoneVerficiationLoginTitle == null) {
        break missingId;
      }

      id = R.id.phoneVerificationField;
      AppCompatEditText phoneVerificationField = ViewBindings.findChildViewById(rootView, id);
      if (phoneVerificationField == null) {
        break missingId;
      }

      id = R.id.phoneVerificationSubmit;
      Button phoneVerificationSubmit = ViewBindings.findChildViewById(rootView, id);
      if (phoneVerificationSubmit == null) {
        break missingId;
      }

      id = R.id.phoneVerificationTerms;
      TextView phoneVerificationTerms = ViewBindings.findChildViewById(rootView, id);
      if (phoneVerificationTerms == null) {
        break missingId;
      }

      // The resource id is text_input_layout while the field is textInputLayout. Renaming the id
      // in the layout requires changing this lookup as well.
      id = R.id.text_input_layout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      // Runs only after all six lookups succeeded. The cast expects the layout root to be a
      // RelativeLayout.
      return new ActivityPhoneVerificationNumberEnteringBinding((RelativeLayout) rootView,
          phoneVerficiationLoginDescription, phoneVerficiationLoginTitle, phoneVerificationField,
          phoneVerificationSubmit, phoneVerificationTerms, textInputLayout);
    }
    // getResourceName gives the package:id/entry form of whichever id was last assigned above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
