/*
 * Binds a status page layout holding start and finish date fields and a submit button. inflate
 * inflates the layout and always finishes in bind, which checks the three children in order. bind
 * throws with the first missing one's resource name, and otherwise returns a holder whose fields
 * are all set.
 */
package il.co.talnonex.app1824.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import il.co.talnonex.app1824.R;

public final class SignupStageStatusPageBinding implements ViewBinding {
  /**
   * Root given to the constructor after bind casts it to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText signupStatusFinishDate;

  @NonNull
  public final AppCompatEditText signupStatusStartDate;

  @NonNull
  public final Button signupStatusSubmit;

  private SignupStageStatusPageBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText signupStatusFinishDate,
      @NonNull AppCompatEditText signupStatusStartDate, @NonNull Button signupStatusSubmit) {
    this.rootView = rootView;
    this.signupStatusFinishDate = signupStatusFinishDate;
    this.signupStatusStartDate = signupStatusStartDate;
    this.signupStatusSubmit = signupStatusSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignupStageStatusPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignupStageStatusPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view the layout root. addView attaches it
    // afterwards only when requested, and then parent must not be null.
    View root = inflater.inflate(R.layout.signup_stage_status_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignupStageStatusPageBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // The shared id plus the labeled break send every failed lookup to one error path that knows
    // which view failed.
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

      // All three lookups were non-null to get here.
      return new SignupStageStatusPageBinding((LinearLayout) rootView, signupStatusFinishDate,
          signupStatusStartDate, signupStatusSubmit);
    }
    // Example: a layout lacking signupStatusSubmit passes both date lookups, breaks on the third,
    // and the message names R.id.signupStatusSubmit's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
