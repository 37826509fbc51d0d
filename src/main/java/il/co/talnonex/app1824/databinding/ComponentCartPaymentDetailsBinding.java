/*
 * Gives typed access to the component_cart_payment_details layout, a LinearLayout root holding a
 * payment form. The form has four card-brand images, seven AppCompatEditText entry fields,
 * save-card controls, a payments selector with a divider, and saved-card views with change and
 * remove controls. The inflate overloads inflate the layout and call bind, which looks up all
 * twenty-three children by id in declaration order and passes them with the root to the private
 * constructor. Fields are final and set only there, so each holder keeps the views found at bind
 * time. One missing child aborts the whole bind with a NullPointerException naming it.
 */
package il.co.talnonex.app1824.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import il.co.talnonex.app1824.R;

public final class ComponentCartPaymentDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Four ImageViews named after card brands; bind requires every one, so a layout variant that
   * drops a brand image fails to bind.
   */
  @NonNull
  public final ImageView cardAmex;

  @NonNull
  public final ImageView cardIsracard;

  @NonNull
  public final ImageView cardMC;

  @NonNull
  public final ImageView cardVisa;

  /**
   * Typed as LinearLayout, so the view under this id must be a LinearLayout or a subclass;
   * otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout paymentInfoCreditBox;

  /**
   * The seven entry fields are typed AppCompatEditText, not plain EditText, so the layout must
   * place that class or a subclass under each of these ids.
   */
  @NonNull
  public final AppCompatEditText paymentInfoCreditCVV;

  @NonNull
  public final AppCompatEditText paymentInfoCreditExpire;

  @NonNull
  public final AppCompatEditText paymentInfoCreditHolderEmail;

  @NonNull
  public final AppCompatEditText paymentInfoCreditHolderFullname;

  /**
   * The holder identity, phone, email and name fields sit beside the card number, expiry and CVV
   * fields; the binding only exposes them and applies no input rules.
   */
  @NonNull
  public final AppCompatEditText paymentInfoCreditHolderID;

  @NonNull
  public final AppCompatEditText paymentInfoCreditHolderPhone;

  @NonNull
  public final AppCompatEditText paymentInfoCreditNumber;

  @NonNull
  public final LinearLayout paymentInfoCreditSaveBox;

  @NonNull
  public final CheckBox paymentInfoCreditSaveCheckbox;

  @NonNull
  public final TextView paymentInfoCreditSaveCheckboxMessage;

  @NonNull
  public final LinearLayout paymentInfoPaymentsBox;

  /**
   * Declared as plain View, so any widget type under this id is accepted without a cast failure.
   */
  @NonNull
  public final View paymentInfoPaymentsBoxDivider;

  @NonNull
  public final TextView paymentInfoPaymentsSelector;

  @NonNull
  public final LinearLayout paymentInfoSavedCardBox;

  /**
   * A Button here, while the remove control is an ImageView; each needs the matching widget type
   * in the layout.
   */
  @NonNull
  public final Button paymentInfoSavedCardChange;

  @NonNull
  public final ImageView paymentInfoSavedCardImage;

  /**
   * The binding writes no text or images into any view; filling these saved-card views is left to
   * the code that holds the binding.
   */
  @NonNull
  public final TextView paymentInfoSavedCardNumber;

  @NonNull
  public final ImageView paymentInfoSavedCardRemove;

  /**
   * Private: instances come only from bind, which ensures every argument is non-null before
   * calling it.
   */
  private ComponentCartPaymentDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cardAmex, @NonNull ImageView cardIsracard, @NonNull ImageView cardMC,
      @NonNull ImageView cardVisa, @NonNull LinearLayout paymentInfoCreditBox,
      @NonNull AppCompatEditText paymentInfoCreditCVV,
      @NonNull AppCompatEditText paymentInfoCreditExpire,
      @NonNull AppCompatEditText paymentInfoCreditHolderEmail,
      @NonNull AppCompatEditText paymentInfoCreditHolderFullname,
      @NonNull AppCompatEditText paymentInfoCreditHolderID,
      @NonNull AppCompatEditText paymentInfoCreditHolderPhone,
      @NonNull AppCompatEditText paymentInfoCreditNumber,
      @NonNull LinearLayout paymentInfoCreditSaveBox,
      @NonNull CheckBox paymentInfoCreditSaveCheckbox,
      @NonNull TextView paymentInfoCreditSaveCheckboxMessage,
      @NonNull LinearLayout paymentInfoPaymentsBox,
      @NonNull View paymentInfoPaymentsBoxDivider,
      @NonNull TextView paymentInfoPaymentsSelector,
      @NonNull LinearLayout paymentInfoSavedCardBox,
      @NonNull Button paymentInfoSavedCardChange, @NonNull ImageView paymentInfoSavedCardImage,
      @NonNull TextView paymentInfoSavedCardNumber,
      @NonNull ImageView paymentInfoSavedCardRemove) {
    this.rootView = rootView;
    this.cardAmex = cardAmex;
    this.cardIsracard = cardIsracard;
    this.cardMC = cardMC;
    this.cardVisa = cardVisa;
    this.paymentInfoCreditBox = paymentInfoCreditBox;
    this.paymentInfoCreditCVV = paymentInfoCreditCVV;
    this.paymentInfoCreditExpire = paymentInfoCreditExpire;
    this.paymentInfoCreditHolderEmail = paymentInfoCreditHolderEmail;
    this.paymentInfoCreditHolderFullname = paymentInfoCreditHolderFullname;
    this.paymentInfoCreditHolderID = paymentInfoCreditHolderID;
    this.paymentInfoCreditHolderPhone = paymentInfoCreditHolderPhone;
    this.paymentInfoCreditNumber = paymentInfoCreditNumber;
    this.paymentInfoCreditSaveBox = paymentInfoCreditSaveBox;
    this.paymentInfoCreditSaveCheckbox = paymentInfoCreditSaveCheckbox;
    this.paymentInfoCreditSaveCheckboxMessage = paymentInfoCreditSaveCheckboxMessage;
    this.paymentInfoPaymentsBox = paymentInfoPaymentsBox;
    this.paymentInfoPaymentsBoxDivider = paymentInfoPaymentsBoxDivider;
    this.paymentInfoPaymentsSelector = paymentInfoPaymentsSelector;
    this.paymentInfoSavedCardBox = paymentInfoSavedCardBox;
    this.paymentInfoSavedCardChange = paymentInfoSavedCardChange;
    this.paymentInfoSavedCardImage = paymentInfoSavedCardImage;
    this.paymentInfoSavedCardNumber = paymentInfoSavedCardNumber;
    this.paymentInfoSavedCardRemove = paymentInfoSavedCardRemove;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentCartPaymentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root is detached and its layout
    // attributes are not applied against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentCartPaymentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here even when attachToParent is true; the view is added afterwards with
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.component_cart_payment_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentCartPaymentDetailsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // Lookups run in the same order as the constructor's parameters; the first null stops the
      // block, so later children are not searched.
      id = R.id.cardAmex;
      ImageView cardAmex = ViewBindings.findChildViewById(rootView, id);
      if (cardAmex == null) {
        break missingId;
      }

      id = R.id.cardIsracard;
      ImageView cardIsracard = ViewBindings.findChildViewById(rootView, id);
      if (cardIsracard == null) {
        break missingId;
      }

      id = R.id.cardMC;
      ImageView cardMC = ViewBindings.findChildViewById(rootView, id);
      if (cardMC == null) {
        break missingId;
      }

      id = R.id.cardVisa;
      ImageView cardVisa = ViewBindings.findChildViewById(rootView, id);
      if (cardVisa == null) {
        break missingId;
      }

      id = R.id.paymentInfoCreditBox;
      LinearLayout paymentInfoCreditBox = ViewBindings.findChildViewById(rootView, id);
      if (paymentInfoCreditBox == null) {
        break missingId;
      }

      id = R.id.paymentInfoCreditCVV;
      // The found view is cast to the declared type at this assignment; a view of another class
      // under this id throws ClassCastException instead of reaching the null check.
      AppCompatEditText paymentInfoCreditCVV = ViewBindings.findChildViewById(rootView, id);
      if (paymentInfoCreditCVV == null) {
        break missingId;
      }

      id = R.id.paymentInfoCreditExpire;
      AppCompatEditText paymentInfoCreditExpire = ViewBindings.findChildViewById(rootView, id);
      if (paymentInfoCreditExpire == null) {
        break missingId;
      }

      id = R.id.paymentInfoCreditHolderEmail;
      AppCompatEditText paymentInfoCreditHolderEmail = ViewBindings.findChildViewById(rootView, id);
      if (paymentInfoCreditHolderEmail == null) {
        break missingId;
      }

      id = R.id.paymentInfoCreditHolderFullname;
      AppCompatEditText paymentInfoCreditHolderFullname = ViewBindings.findChildViewById(rootView, id);
      if (paymentInfoCreditHolderFullname == null) {
        break missingId;
      }

      id = R.id.paymentInfoCreditHolderID;
      AppCompatEditText paymentInfoCreditHolderID = ViewBindings.findChildViewById(rootView, id);
      if (paymentInfoCreditHolderID == null) {
        break missingId;
      }

      id = R.id.paymentInfoCreditHolderPhone;
      AppCompatEditText paymentInfoCreditHolderPhone = ViewBindings.findChildViewById(rootView, id);
      if (paymentInfoCreditHolderPhone == null) {
        break missingId;
      }

      id = R.id.paymentInfoCreditNumber;
      AppCompatEditText paymentInfoCreditNumber = ViewBindings.findChildViewById(rootView, id);
      if (paymentInfoCreditNumber == null) {
        break missingId;
      }

      // The save-card box, checkbox and message are each required even if the layout hides them,
      // since bind checks presence, not visibility.
      id = R.id.paymentInfoCreditSaveBox;
      LinearLayout paymentInfoCreditSaveBox = ViewBindings.findChildViewById(rootView, id);
      if (paymentInfoCreditSaveBox == null) {
        break missingId;
      }

      id = R.id.paymentInfoCreditSaveCheckbox;
      CheckBox paymentInfoCreditSaveCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (paymentInfoCreditSaveCheckbox == null) {
        break missingId;
      }

      id = R.id.paymentInfoCreditSaveCheckboxMessage;
      TextView paymentInfoCreditSaveCheckboxMessage = ViewBindings.findChildViewById(rootView, id);
      if (paymentInfoCreditSaveCheckboxMessage == null) {
        break missingId;
      }

      // The payments box, its divider and the selector follow; the divider is the only untyped
      // lookup, so it can fail only by being absent.
      id = R.id.paymentInfoPaymentsBox;
      LinearLayout paymentInfoPaymentsBox = ViewBindings.findChildViewById(rootView, id);
      if (paymentInfoPaymentsBox == null) {
        break missingId;
      }

      id = R.id.paymentInfoPaymentsBoxDivider;
      View paymentInfoPaymentsBoxDivider = ViewBindings.findChildViewById(rootView, id);
      if (paymentInfoPaymentsBoxDivider == null) {
        break missingId;
      }

      id = R.id.paymentInfoPaymentsSelector;
      TextView paymentInfoPaymentsSelector = ViewBindings.findChildViewById(rootView, id);
      if (paymentInfoPaymentsSelector == null) {
        break missingId;
      }

      // The four saved-card views come last, so if one of them and an earlier view are both
      // missing, the error reports the earlier one.
      id = R.id.paymentInfoSavedCardBox;
      LinearLayout paymentInfoSavedCardBox = ViewBindings.findChildViewById(rootView, id);
      if (paymentInfoSavedCardBox == null) {
        break missingId;
      }

      id = R.id.paymentInfoSavedCardChange;
      Button paymentInfoSavedCardChange = ViewBindings.findChildViewById(rootView, id);
      if (paymentInfoSavedCardChange == null) {
        break missingId;
      }

      id = R.id.paymentInfoSavedCardImage;
      ImageView paymentInfoSavedCardImage = ViewBindings.findChildViewById(rootView, id);
      if (paymentInfoSavedCardImage == null) {
        break missingId;
      }

      id = R.id.paymentInfoSavedCardNumber;
      TextView paymentInfoSavedCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (paymentInfoSavedCardNumber == null) {
        break missingId;
      }

      id = R.id.paymentInfoSavedCardRemove;
      ImageView paymentInfoSavedCardRemove = ViewBindings.findChildViewById(rootView, id);
      if (paymentInfoSavedCardRemove == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only now, after all twenty-three lookups, so a root of
      // another type fails with ClassCastException at the very end.
      return new ComponentCartPaymentDetailsBinding((LinearLayout) rootView, cardAmex, cardIsracard,
          cardMC, cardVisa, paymentInfoCreditBox, paymentInfoCreditCVV, paymentInfoCreditExpire,
          paymentInfoCreditHolderEmail, paymentInfoCreditHolderFullname, paymentInfoCreditHolderID,
          paymentInfoCreditHolderPhone, paymentInfoCreditNumber, paymentInfoCreditSaveBox,
          paymentInfoCreditSaveCheckbox, paymentInfoCreditSaveCheckboxMessage, paymentInfoPaymentsBox,
          paymentInfoPaymentsBoxDivider, paymentInfoPaymentsSelector, paymentInfoSavedCardBox,
          paymentInfoSavedCardChange, paymentInfoSavedCardImage, paymentInfoSavedCardNumber,
          paymentInfoSavedCardRemove);
    }
    // id still holds the last assigned id, which is the lookup that returned null; getResourceName
    // renders it as package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
