/*
 * Binds the final signup step's layout, with its submit button and two checkbox and text pairs, to
 * typed final fields. inflate builds the view tree and always ends in bind, which also accepts an
 * existing root. bind checks that all five children exist and returns one holder. A missing child
 * makes bind throw with that child's resource name.
 */
package il.co.talnonex.app1824.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import il.co.talnonex.app1824.R;

public final class SignupStageFinishBinding implements ViewBinding {
  /**
   * Same object the caller adds to a hierarchy; the children held below were all found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button signupFinishSubmit;

  @NonNull
  public final CheckBox signupFinishSubscriptionCheckbox;

  @NonNull
  public final TextView signupFinishSubscriptionText;

  @NonNull
  public final CheckBox signupFinishTermsCheckbox;

  @NonNull
  public final TextView signupFinishTermsText;

  private SignupStageFinishBinding(@NonNull LinearLayout rootView,
      @NonNull Button signupFinishSubmit, @NonNull CheckBox signupFinishSubscriptionCheckbox,
      @NonNull TextView signupFinishSubscriptionText, @NonNull CheckBox signupFinishTermsCheckbox,
      @NonNull TextView signupFinishTermsText) {
    this.rootView = rootView;
    this.signupFinishSubmit = signupFinishSubmit;
    this.signupFinishSubscriptionCheckbox = signupFinishSubscriptionCheckbox;
    this.signupFinishSubscriptionText = signupFinishSubscriptionText;
    this.signupFinishTermsCheckbox = signupFinishTermsCheckbox;
    this.signupFinishTermsText = signupFinishTermsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignupStageFinishBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached, for when the caller sets the root as a content view or
    // adds it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignupStageFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the inflater return the layout root rather than the
    // parent, so bind always receives the right view. addView then attaches it when asked.
    View root = inflater.inflate(R.layout.signup_stage_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignupStageFinishBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups run in field order and share id. The first null result jumps past the constructor
    // call, carrying that view's id to the error below.
    missingId: {
      id = R.id.signupFinishSubmit;
      Button signupFinishSubmit = ViewBindings.findChildViewById(rootView, id);
      if (signupFinishSubmit == null) {
        break missingId;
      }

      id = R.id.signupFinishSubscriptionCheckbox;
      CheckBox signupFinishSubscriptionCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (signupFinishSubscriptionCheckbox == null) {
        break missingId;
      }

      id = R.id.signupFinishSubscriptionText;
      TextView signupFinishSubscriptionText = ViewBindings.findChildViewById(rootView, id);
      if (signupFinishSubscriptionText == null) {
        break missingId;
      }

      id = R.id.signupFinishTermsCheckbox;
      CheckBox signupFinishTermsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (signupFinishTermsCheckbox == null) {
        break missingId;
      }

      id = R.id.signupFinishTermsText;
      TextView signupFinishTermsText = ViewBindings.findChildViewById(rootView, id);
      if (signupFinishTermsText == null) {
        break missingId;
      }

      return new SignupStageFinishBinding((LinearLayout) rootView, signupFinishSubmit,
          signupFinishSubscriptionCheckbox, signupFinishSubscriptionText, signupFinishTermsCheckbox,
          signupFinishTermsText);
    }
    // Example: a layout missing only signupFinishTermsText passes four lookups, breaks at the
    // fifth, and the thrown NullPointerException names that id. A missing earlier view hides any
    // later ones.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
