/*
 * Collects the signup profile form's eleven views (text inputs, gender radio buttons, picture
 * views and the submit button) into one holder. Creation always goes through bind, either directly
 * with an inflated root or via inflate. bind runs the eleven lookups in a fixed order before
 * calling the private constructor. Because the first absent view aborts with an exception, an
 * instance either has every field set or is never created, so callers need no null checks on these
 * fields.
 */
package il.co.talnonex.app1824.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import il.co.talnonex.app1824.R;
import il.co.talnonex.app1824.views.rounded.image.view.RoundedImageView;

public final class SignupStageProfileBinding implements ViewBinding {
  /**
   * Exposed only as getRoot; all eleven public fields refer to views found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText signupProfileBirthdate;

  @NonNull
  public final EditText signupProfileEmail;

  @NonNull
  public final RadioButton signupProfileGenderFemale;

  @NonNull
  public final RadioButton signupProfileGenderMale;

  @NonNull
  public final EditText signupProfileLastname;

  /**
   * Typed as AutoCompleteTextView rather than EditText, so its adapter and dropdown methods are
   * reachable without a cast.
   */
  @NonNull
  public final AutoCompleteTextView signupProfileLocation;

  @NonNull
  public final EditText signupProfileName;

  @NonNull
  public final RoundedImageView signupProfilePicture;

  @NonNull
  public final RelativeLayout signupProfilePictureHolder;

  @NonNull
  public final TextView signupProfilePictureUploading;

  @NonNull
  public final Button signupProfileSubmit;

  private SignupStageProfileBinding(@NonNull LinearLayout rootView,
      @NonNull EditText signupProfileBirthdate, @NonNull EditText signupProfileEmail,
      @NonNull RadioButton signupProfileGenderFemale, @NonNull RadioButton signupProfileGenderMale,
      @NonNull EditText signupProfileLastname, @NonNull AutoCompleteTextView signupProfileLocation,
      @NonNull EditText signupProfileName, @NonNull RoundedImageView signupProfilePicture,
      @NonNull RelativeLayout signupProfilePictureHolder,
      @NonNull TextView signupProfilePictureUploading, @NonNull Button signupProfileSubmit) {
    this.rootView = rootView;
    this.signupProfileBirthdate = signupProfileBirthdate;
    this.signupProfileEmail = signupProfileEmail;
    this.signupProfileGenderFemale = signupProfileGenderFemale;
    this.signupProfileGenderMale = signupProfileGenderMale;
    this.signupProfileLastname = signupProfileLastname;
    this.signupProfileLocation = signupProfileLocation;
    this.signupProfileName = signupProfileName;
    this.signupProfilePicture = signupProfilePicture;
    this.signupProfilePictureHolder = signupProfilePictureHolder;
    this.signupProfilePictureUploading = signupProfilePictureUploading;
    this.signupProfileSubmit = signupProfileSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignupStageProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and its layout params unresolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignupStageProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, which keeps the returned view the layout
    // root for bind. The flag is honoured by addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.signup_stage_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignupStageProfileBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // The block label lets any failed lookup skip straight to the error path. id always holds the
    // last id tried, which on a break is the missing one.
    missingId: {
      // This order decides which id is reported when several views are missing: always the
      // earliest one here.
      id = R.id.signupProfileBirthdate;
      EditText signupProfileBirthdate = ViewBindings.findChildViewById(rootView, id);
      if (signupProfileBirthdate == null) {
        break missingId;
      }

      id = R.id.signupProfileEmail;
      EditText signupProfileEmail = ViewBindings.findChildViewById(rootView, id);
      if (signupProfileEmail == null) {
        break missingId;
      }

      id = R.id.signupProfileGenderFemale;
      RadioButton signupProfileGenderFemale = ViewBindings.findChildViewById(rootView, id);
      if (signupProfileGenderFemale == null) {
        break missingId;
      }

      id = R.id.signupProfileGenderMale;
      RadioButton signupProfileGenderMale = ViewBindings.findChildViewById(rootView, id);
      if (signupProfileGenderMale == null) {
        break missingId;
      }

      id = R.id.signupProfileLastname;
      EditText signupProfileLastname = ViewBindings.findChildViewById(rootView, id);
      if (signupProfileLastname == null) {
        break missingId;
      }

      id = R.id.signupProfileLocation;
      AutoCompleteTextView signupProfileLocation = ViewBindings.findChildViewById(rootView, id);
      if (signupProfileLocation == null) {
        break missingId;
      }

      id = R.id.signupProfileName;
      EditText signupProfileName = ViewBindings.findChildViewById(rootView, id);
      if (signupProfileName == null) {
        break missingId;
      }

      id = R.id.signupProfilePicture;
      RoundedImageView signupProfilePicture = ViewBindings.findChildViewById(rootView, id);
      if (signupProfilePicture == null) {
        break missingId;
      }

      id = R.id.signupProfilePictureHolder;
      RelativeLayout signupProfilePictureHolder = ViewBindings.findChildViewById(rootView, id);
      if (signupProfilePictureHolder == null) {
        break missingId;
      }

      id = R.id.signupProfilePictureUploading;
      TextView signupProfilePictureUploading = ViewBindings.findChildViewById(rootView, id);
      if (signupProfilePictureUploading == null) {
        break missingId;
      }

      id = R.id.signupProfileSubmit;
      Button signupProfileSubmit = ViewBindings.findChildViewById(rootView, id);
      if (signupProfileSubmit == null) {
        break missingId;
      }

      // Every lookup passed. The root cast to LinearLayout throws ClassCastException if the view
      // given to bind has another type.
      return new SignupStageProfileBinding((LinearLayout) rootView, signupProfileBirthdate,
          signupProfileEmail, signupProfileGenderFemale, signupProfileGenderMale,
          signupProfileLastname, signupProfileLocation, signupProfileName, signupProfilePicture,
          signupProfilePictureHolder, signupProfilePictureUploading, signupProfileSubmit);
    }
    // Example: if the layout has no signupProfileLocation, the birthdate, email, both gender and
    // last name lookups pass. The sixth breaks with id at R.id.signupProfileLocation, and the
    // message ends with that name. Name, picture and later views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
