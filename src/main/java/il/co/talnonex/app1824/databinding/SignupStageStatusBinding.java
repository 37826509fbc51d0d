/*
 * Binds the signup status step: start and finish date fields, a type input, and a submit button.
 * inflate creates the layout and delegates to bind, which finds the four children in a fixed
 * order. bind throws naming the first one absent, so a returned instance has every field set.
 */
package il.co.talnonex.app1824.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import il.co.talnonex.app1824.R;

public final class SignupStageStatusBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind's cast makes a LinearLayout root a precondition.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText signupStatusFinishDate;

  @NonNull
  public final AppCompatEditText signupStatusStartDate;

  @NonNull
  public final Button signupStatusSubmit;

  @NonNull
  public final AutoCompleteTextView signupStatusType;

  private SignupStageStatusBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText signupStatusFinishDate,
      @NonNull AppCompatEditText signupStatusStartDate, @NonNull Button signupStatusSubmit,
      @NonNull AutoCompleteTextView signupStatusType) {
    this.rootView = rootView;
    this.signupStatusFinishDate = signupStatusFinishDate;
    this.signupStatusStartDate = signupStatusStartDate;
    this.signupStatusSubmit = signupStatusSubmit;
    this.signupStatusType = signupStatusType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignupStageStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: there is no parent to resolve layout params against or to attach to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignupStageStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attach false, so it returns the layout root itself. Attaching is
    // done separately, and true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.signup_stage_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignupStageStatusBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // id is rewritten before each lookup, so after a break it names exactly the view that was
    // missing.
    missingId: {
      id = R.id.signupStatusFinishDate;
      AppCompatEditText signupStatusFinishDate = ViewBindings.findChildViewById(rootView, id);
      if (signupStatusFinishDate == null) {
        break missingId;
      }

      id = R.id.signupStatusStartDate;
      AppCompatEditText signupStatusStartDate = ViewBindings.findChildViewById(rootView, id);
      if (signupStatusStartDate == null) {
        break missingId;
      }

      id = R.id.signupStatusSubmit;
      Button signupStatusSubmit = ViewBindings.findChildViewById(rootView, id);
      if (signupStatusSubmit == null) {
        break missingId;
      }

      id = R.id.signupStatusType;
      AutoCompleteTextView signupStatusType = ViewBindings.findChildViewById(rootView, id);
      if (signupStatusType == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed.
      return new SignupStageStatusBinding((LinearLayout) rootView, signupStatusFinishDate,
          signupStatusStartDate, signupStatusSubmit, signupStatusType);
    }
    // Example: with signupStatusType absent, the three earlier lookups pass, id ends at
    // R.id.signupStatusType, and the exception message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
