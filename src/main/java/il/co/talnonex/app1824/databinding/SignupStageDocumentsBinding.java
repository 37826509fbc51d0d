/*
 * Gives the signup documents screen typed references to its views so callers skip repeated
 * lookups. The two inflate overloads inflate the layout and pass its root to bind. bind looks up
 * every required child by id and hands them to the private constructor. If any child is absent,
 * bind throws instead of returning a partly filled binding, so every public field is non-null once
 * an instance exists.
 */
package il.co.talnonex.app1824.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import il.co.talnonex.app1824.R;
import il.co.talnonex.app1824.views.rounded.image.view.RoundedImageView;

public final class SignupStageDocumentsBinding implements ViewBinding {
  /**
   * Returned through getRoot. bind casts the passed view to LinearLayout, so a root of another
   * type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout signupDocumentsFileHolder;

  @NonNull
  public final TextView signupDocumentsFileTitle;

  @NonNull
  public final TextView signupDocumentsHelpMessage;

  @NonNull
  public final RoundedImageView signupDocumentsImage;

  @NonNull
  public final TextView signupDocumentsImageUploading;

  @NonNull
  public final Button signupDocumentsSubmit;

  private SignupStageDocumentsBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout signupDocumentsFileHolder, @NonNull TextView signupDocumentsFileTitle,
      @NonNull TextView signupDocumentsHelpMessage, @NonNull RoundedImageView signupDocumentsImage,
      @NonNull TextView signupDocumentsImageUploading, @NonNull Button signupDocumentsSubmit) {
    this.rootView = rootView;
    this.signupDocumentsFileHolder = signupDocumentsFileHolder;
    this.signupDocumentsFileTitle = signupDocumentsFileTitle;
    this.signupDocumentsHelpMessage = signupDocumentsHelpMessage;
    this.signupDocumentsImage = signupDocumentsImage;
    this.signupDocumentsImageUploading = signupDocumentsImageUploading;
    this.signupDocumentsSubmit = signupDocumentsSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignupStageDocumentsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to resolve the root's layout params
    // against, and the view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignupStageDocumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so parent only supplies layout params. Attaching
    // happens below, and passing true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.signup_stage_documents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignupStageDocumentsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each step sets id before its lookup, so a break leaves id at the first view the layout
    // lacks; views after it are not checked.
    missingId: {
      id = R.id.signupDocumentsFileHolder;
      RelativeLayout signupDocumentsFileHolder = ViewBindings.findChildViewById(rootView, id);
      if (signupDocumentsFileHolder == null) {
        break missingId;
      }

      id = R.id.signupDocumentsFileTitle;
      TextView signupDocumentsFileTitle = ViewBindings.findChildViewById(rootView, id);
      if (signupDocumentsFileTitle == null) {
        break missingId;
      }

      id = R.id.signupDocumentsHelpMessage;
      TextView signupDocumentsHelpMessage = ViewBindings.findChildViewById(rootView, id);
      if (signupDocumentsHelpMessage == null) {
        break missingId;
      }

      id = R.id.signupDocumentsImage;
      RoundedImageView signupDocumentsImage = ViewBindings.findChildViewById(rootView, id);
      if (signupDocumentsImage == null) {
        break missingId;
      }

      id = R.id.signupDocumentsImageUploading;
      TextView signupDocumentsImageUploading = ViewBindings.findChildViewById(rootView, id);
      if (signupDocumentsImageUploading == null) {
        break missingId;
      }

      id = R.id.signupDocumentsSubmit;
      Button signupDocumentsSubmit = ViewBindings.findChildViewById(rootView, id);
      if (signupDocumentsSubmit == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null.
      return new SignupStageDocumentsBinding((LinearLayout) rootView, signupDocumentsFileHolder,
          signupDocumentsFileTitle, signupDocumentsHelpMessage, signupDocumentsImage,
          signupDocumentsImageUploading, signupDocumentsSubmit);
    }
    // Example: with the help message view absent, the file holder and title lookups pass and the
    // third breaks with id set to R.id.signupDocumentsHelpMessage. getResourceName then turns that
    // id into the full name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
