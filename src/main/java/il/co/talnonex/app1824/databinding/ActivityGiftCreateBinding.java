/*
 * Wraps the activity_gift_create layout so its views can be reached as typed final fields rather
 * than by repeated id lookups. A caller gets an instance in one of two ways: either one of the
 * inflate overloads builds the view tree and then calls bind, or bind is called directly on a tree
 * that already exists. bind finds seventeen views below the root in a fixed order. It then passes
 * them with the root to the private constructor, so every public field is set once and never
 * changes. If any view is missing, no binding is returned and an exception names the first absent
 * id.
 */
package il.co.talnonex.app1824.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import il.co.talnonex.app1824.R;

/**
 * Each instance holds only references into one view tree and has no setters, so it stays tied to
 * the tree it was bound from.
 */
public final class ActivityGiftCreateBinding implements ViewBinding {
  /**
   * This is the top view handed to bind, cast to RelativeLayout. Callers reach it through getRoot,
   * not as a public field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView giftScreenCancelButton;

  @NonNull
  public final LinearLayout giftScreenClear;

  @NonNull
  public final CheckBox giftScreenClearCheckbox;

  @NonNull
  public final ImageView giftScreenCloseButton;

  @NonNull
  public final TextView giftScreenContactTitle;

  @NonNull
  public final LinearLayout giftScreenEmail;

  @NonNull
  public final CheckBox giftScreenEmailCheckbox;

  @NonNull
  public final EditText giftScreenEmailField;

  @NonNull
  public final EditText giftScreenMessageField;

  @NonNull
  public final CheckBox giftScreenPhoneCheckbox;

  @NonNull
  public final EditText giftScreenPhoneField;

  @NonNull
  public final EditText giftScreenReceiverNameField;

  @NonNull
  public final EditText giftScreenSenderNameField;

  @NonNull
  public final LinearLayout giftScreenSms;

  @NonNull
  public final Button giftScreenSubmitButton;

  @NonNull
  public final TextView giftScreenTerms;

  @NonNull
  public final TextView giftScreenTitle;

  /**
   * The constructor is private, so the only instances are those built by bind after every lookup
   * has returned a non-null view.
   */
  private ActivityGiftCreateBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView giftScreenCancelButton, @NonNull LinearLayout giftScreenClear,
      @NonNull CheckBox giftScreenClearCheckbox, @NonNull ImageView giftScreenCloseButton,
      @NonNull TextView giftScreenContactTitle, @NonNull LinearLayout giftScreenEmail,
      @NonNull CheckBox giftScreenEmailCheckbox, @NonNull EditText giftScreenEmailField,
      @NonNull EditText giftScreenMessageField, @NonNull CheckBox giftScreenPhoneCheckbox,
      @NonNull EditText giftScreenPhoneField, @NonNull EditText giftScreenReceiverNameField,
      @NonNull EditText giftScreenSenderNameField, @NonNull LinearLayout giftScreenSms,
      @NonNull Button giftScreenSubmitButton, @NonNull TextView giftScreenTerms,
      @NonNull TextView giftScreenTitle) {
    this.rootView = rootView;
    this.giftScreenCancelButton = giftScreenCancelButton;
    this.giftScreenClear = giftScreenClear;
    this.giftScreenClearCheckbox = giftScreenClearCheckbox;
    this.giftScreenCloseButton = giftScreenCloseButton;
    this.giftScreenContactTitle = giftScreenContactTitle;
    this.giftScreenEmail = giftScreenEmail;
    this.giftScreenEmailCheckbox = giftScreenEmailCheckbox;
    this.giftScreenEmailField = giftScreenEmailField;
    this.giftScreenMessageField = giftScreenMessageField;
    this.giftScreenPhoneCheckbox = giftScreenPhoneCheckbox;
    this.giftScreenPhoneField = giftScreenPhoneField;
    this.giftScreenReceiverNameField = giftScreenReceiverNameField;
    this.giftScreenSenderNameField = giftScreenSenderNameField;
    this.giftScreenSms = giftScreenSms;
    this.giftScreenSubmitButton = giftScreenSubmitButton;
    this.giftScreenTerms = giftScreenTerms;
    this.giftScreenTitle = giftScreenTitle;
  }

  /**
   * Returns the same top view on every call; place this view, not the binding, into a window or
   * parent.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build LayoutParams from, so the root's own
   * layout_ attributes are not applied.
   */
  @NonNull
  public static ActivityGiftCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGiftCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets LayoutParams that match it. The attach flag is false
    // so the inflater returns the root itself, which is what bind needs, and any attaching is done
    // explicitly below.
    View root = inflater.inflate(R.layout.activity_gift_create, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, or addView is invoked on
    // null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an existing tree whose top view is a RelativeLayout. It also works when the layout was
   * inflated elsewhere, as long as every id below is present in that tree.
   */
  @NonNull
  public static ActivityGiftCreateBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // Each id is stored before its lookup, so when a check fails and breaks out, id still holds
      // the id that was not found.
      id = R.id.giftScreenCancelButton;
      // ViewBindings.findChildViewById searches the views beneath rootView, not rootView itself,
      // and returns null when the id is absent. The result is cast to the declared type, so a view
      // of the wrong class throws ClassCastException instead of the missing-view error.
      TextView giftScreenCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (giftScreenCancelButton == null) {
        break missingId;
      }

      // Lookups run in field order, so the earliest absent view is the one reported. If
      // giftScreenClear and giftScreenSms are both missing, only giftScreenClear is named.
      id = R.id.giftScreenClear;
      LinearLayout giftScreenClear = ViewBindings.findChildViewById(rootView, id);
      if (giftScreenClear == null) {
        break missingId;
      }

      id = R.id.giftScreenClearCheckbox;
      CheckBox giftScreenClearCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (giftScreenClearCheckbox == null) {
        break missingId;
      }

      id = R.id.giftScreenCloseButton;
      ImageView giftScreenCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (giftScreenCloseButton == null) {
        break missingId;
      }

      id = R.id.giftScreenContactTitle;
      TextView giftScreenContactTitle = ViewBindings.findChildViewById(rootView, id);
      if (giftScreenContactTitle == null) {
        break missingId;
      }

      id = R.id.giftScreenEmail;
      LinearLayout giftScreenEmail = ViewBindings.findChildViewById(rootView, id);
      if (giftScreenEmail == null) {
        break missingId;
      }

      id = R.id.giftScreenEmailCheckbox;
      CheckBox giftScreenEmailCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (giftScreenEmailCheckbox == null) {
        break missingId;
      }

      id = R.id.giftScreenEmailField;
      EditText giftScreenEmailField = ViewBindings.findChildViewById(rootView, id);
      if (giftScreenEmailField == null) {
        break missingId;
      }

      id = R.id.giftScreenMessageField;
      EditText giftScreenMessageField = ViewBindings.findChildViewById(rootView, id);
      if (giftScreenMessageField == null) {
        break missingId;
      }

      id = R.id.giftScreenPhoneCheckbox;
      CheckBox giftScreenPhoneCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (giftScreenPhoneCheckbox == null) {
        break missingId;
      }

      id = R.id.giftScreenPhoneField;
      EditText giftScreenPhoneField = ViewBindings.findChildViewById(rootView, id);
      if (giftScreenPhoneField == null) {
        break missingId;
      }

      id = R.id.giftScreenReceiverNameField;
      EditText giftScreenReceiverNameField = ViewBindings.findChildViewById(rootView, id);
      if (giftScreenReceiverNameField == null) {
        break missingId;
      }

      id = R.id.giftScreenSenderNameField;
      EditText giftScreenSenderNameField = ViewBindings.findChildViewById(rootView, id);
      if (giftScreenSenderNameField == null) {
        break missingId;
      }

      id = R.id.giftScreenSms;
      LinearLayout giftScreenSms = ViewBindings.findChildViewById(rootView, id);
      if (giftScreenSms == null) {
        break missingId;
      }

      id = R.id.giftScreenSubmitButton;
      Button giftScreenSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (giftScreenSubmitButton == null) {
        break missingId;
      }

      id = R.id.giftScreenTerms;
      TextView giftScreenTerms = ViewBindings.findChildViewById(rootView, id);
      if (giftScreenTerms == null) {
        break missingId;
      }

      // This is the last required lookup. Reaching the return below means all seventeen views were
      // found.
      id = R.id.giftScreenTitle;
      TextView giftScreenTitle = ViewBindings.findChildViewById(rootView, id);
      if (giftScreenTitle == null) {
        break missingId;
      }

      // The cast requires the inflated layout's top element to be a RelativeLayout. Any other root
      // type throws ClassCastException here even when every child was found.
      return new ActivityGiftCreateBinding((RelativeLayout) rootView, giftScreenCancelButton,
          giftScreenClear, giftScreenClearCheckbox, giftScreenCloseButton, giftScreenContactTitle,
          giftScreenEmail, giftScreenEmailCheckbox, giftScreenEmailField, giftScreenMessageField,
          giftScreenPhoneCheckbox, giftScreenPhoneField, giftScreenReceiverNameField,
          giftScreenSenderNameField, giftScreenSms, giftScreenSubmitButton, giftScreenTerms,
          giftScreenTitle);
    }
    // Turns the numeric id into its full resource name in package:type/entry form, for example
    // il.co.talnonex.app1824:id/giftScreenEmail, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means no binding with null fields is ever returned; callers either get every
    // view or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
