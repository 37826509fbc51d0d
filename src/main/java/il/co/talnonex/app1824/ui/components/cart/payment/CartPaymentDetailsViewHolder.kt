/*
 * Drives the cart's credit-card payment form inside a RecyclerView row, either showing a saved
 * card or the entry fields. bind fills the fields from the model's card or the stored user and
 * attaches a listener to each field; every edit reformats its input and calls validateCreditCard.
 * That method rebuilds the model's CreditCard from the field texts, runs all per-field validators
 * and reports the combined result through the model's onChange. The type property is shared state:
 * validateCardNumber sets it from the number's prefix, and the number mask, length filter and
 * highlighted brand logo all follow it.
 */
package il.co.talnonex.app1824.ui.components.cart.payment

import android.text.InputFilter
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.method.NumberKeyListener
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.RecyclerView

import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.storage
import il.co.talnonex.app1824.api.enqueue
import il.co.talnonex.app1824.api.api
import il.co.talnonex.app1824.databinding.ComponentCartPaymentDetailsBinding
import il.co.talnonex.app1824.extensions.inflate
import il.co.talnonex.app1824.extensions.toast
import il.co.talnonex.app1824.extensions.fromSQLFormat
import il.co.talnonex.app1824.extensions.views.clearWatchers
import il.co.talnonex.app1824.extensions.views.textColor
import il.co.talnonex.app1824.extensions.views.onClick
import il.co.talnonex.app1824.extensions.views.parentView
import il.co.talnonex.app1824.extensions.views.maxLength
import il.co.talnonex.app1824.extensions.views.onTextChanged
import il.co.talnonex.app1824.extensions.views.onFocusChange
import il.co.talnonex.app1824.extensions.views.errorHint
import il.co.talnonex.app1824.extensions.views.disableWatchers
import il.co.talnonex.app1824.extensions.views.enableWatchers
import il.co.talnonex.app1824.extensions.views.hideKeyboard
import il.co.talnonex.app1824.models.CreditCard
import il.co.talnonex.app1824.models.CreditCardType
import il.co.talnonex.app1824.ui.components.ContentHolder
import il.co.talnonex.app1824.ui.components.StylableHolder
import il.co.talnonex.app1824.ui.views.Dropdown
import il.co.talnonex.app1824.utils.Isracard
import il.co.talnonex.app1824.utils.Luhn

import java.util.Calendar
import java.util.Date

class CartPaymentDetailsViewHolder(itemView: View? = null) : ContentHolder<CartPaymentDetailsViewModel, ComponentCartPaymentDetailsBinding>(itemView), StylableHolder {
    /**
     * Zero means no accent is set, so the change link keeps its layout colour.
     */
    override var accentColor: Int = 0
        set(value) {
            field = value
            if (accentColor != 0) paymentInfoSavedCardChange?.textColor = accentColor
        }

    /**
     * Highlights the chosen brand: its logo gets full opacity and the selected state, every other
     * logo drops to half opacity. A null type dims all four.
     */
    var type: CreditCardType? = null
        set(value) {
            field = value

            cards?.forEach {
                it.value?.alpha = if (it.key == value) 1f else 0.5f
                it.value?.isSelected = it.key == value
            }
        }

    val paymentInfoCreditBox: View? = findViewById(R.id.paymentInfoCreditBox)
    val paymentInfoCreditHolderFullname: AppCompatEditText? = findViewById(R.id.paymentInfoCreditHolderFullname)
    val paymentInfoCreditHolderPhone: AppCompatEditText? = findViewById(R.id.paymentInfoCreditHolderPhone)
    val paymentInfoCreditHolderEmail: AppCompatEditText? = findViewById(R.id.paymentInfoCreditHolderEmail)
    val paymentInfoCreditHolderID: AppCompatEditText? = findViewById(R.id.paymentInfoCreditHolderID)
    val paymentInfoCreditNumber: AppCompatEditText? = findViewById(R.id.paymentInfoCreditNumber)
    val paymentInfoCreditCVV: AppCompatEditText? = findViewById(R.id.paymentInfoCreditCVV)
    val paymentInfoCreditExpire: AppCompatEditText? = findViewById(R.id.paymentInfoCreditExpire)
    val paymentInfoCreditSaveCheckbox: CheckBox? = findViewById(R.id.paymentInfoCreditSaveCheckbox)
    val paymentInfoCreditSaveCheckboxMessage: TextView? = findViewById(R.id.paymentInfoCreditSaveCheckboxMessage)
    val paymentInfoPaymentsBox: View? = findViewById(R.id.paymentInfoPaymentsBox)
    val paymentInfoPaymentsSelector: TextView? = findViewById(R.id.paymentInfoPaymentsSelector)
    val paymentInfoPaymentsBoxDivider: View? = findViewById(R.id.paymentInfoPaymentsBoxDivider)

    val paymentInfoSavedCardBox: View? = findViewById(R.id.paymentInfoSavedCardBox)
    val paymentInfoSavedCardImage: ImageView? = findViewById(R.id.paymentInfoSavedCardImage)
    val paymentInfoSavedCardNumber: TextView? = findViewById(R.id.paymentInfoSavedCardNumber)
    val paymentInfoSavedCardChange: TextView? = findViewById(R.id.paymentInfoSavedCardChange)
    val paymentInfoSavedCardRemove: View? = findViewById(R.id.paymentInfoSavedCardRemove)

    val cardAmex: View? = findViewById(R.id.cardAmex)
    val cardVisa: View? = findViewById(R.id.cardVisa)
    val cardMC: View? = findViewById(R.id.cardMC)
    val cardIsracard: View? = findViewById(R.id.cardIsracard)

    val shippingOptionTitle: TextView? = findViewById(R.id.shippingOptionTitle)

    /**
     * Each '-' marks a digit position and every other character is inserted by formatBy, so a
     * mask's length is also the field's maximum length. The null key covers numbers whose brand is
     * not yet known.
     */
    var masks = mapOf(
            CreditCardType.Isracard to "---------", // 9 Digits
            CreditCardType.AmEx to "---- ----- ------", // 15 Digits
            CreditCardType.Visa to "---- ---- ---- ----", // 16 Digits
            CreditCardType.Mastercard to "---- ---- ---- ----", // 16 Digits
            null to "---- ---- ---- ----" // Default 16 Digits
    )

    /**
     * Built anew on each read, mapping each brand to its logo view for the type setter.
     */
    val cards: Map<CreditCardType, View?>
        get() = mapOf<CreditCardType, View?>(
                CreditCardType.Visa to cardVisa,
                CreditCardType.AmEx to cardAmex,
                CreditCardType.Isracard to cardIsracard,
                CreditCardType.Mastercard to cardMC
        )

    override fun bind(data: CartPaymentDetailsViewModel) {
        // The model's validate callback runs the full check with error hints shown, against
        // whatever fields this holder currently displays.
        data.validate = { validateCreditCard(true, data) }

        // Watchers from an earlier bind of this recycled holder are removed first, so the setText
        // calls below neither fire old listeners nor leave duplicates stacked up.
        paymentInfoCreditHolderFullname?.clearWatchers()
        paymentInfoCreditHolderPhone?.clearWatchers()
        paymentInfoCreditHolderEmail?.clearWatchers()
        paymentInfoCreditHolderID?.clearWatchers()
        paymentInfoCreditNumber?.clearWatchers()
        paymentInfoCreditCVV?.clearWatchers()
        paymentInfoCreditExpire?.clearWatchers()

        paymentInfoCreditHolderFullname?.setText(data.card?.holderName ?: storage.user?.fullName)
        paymentInfoCreditHolderPhone?.setText(data.card?.phone ?: storage.user?.phone)
        paymentInfoCreditHolderEmail?.setText(data.card?.email ?: storage.user?.email)
        paymentInfoCreditNumber?.setText(formatBy(masks[data.card?.type], data.card?.number ?: ""))
        paymentInfoCreditCVV?.setText(data.card?.cvv)
        // Joins month and year with a slash only when a year exists, e.g. month 5 and year 26 give
        // "5/26", a month alone gives "5", and neither gives "".
        paymentInfoCreditExpire?.setText("${data.card?.expirationMonth ?: ""}${data.card?.expirationYear?.let { "/$it" } ?: ""}")

        paymentInfoCreditHolderFullname?.setText(data.card?.holderName ?: "${storage.user?.firstName} ${storage.user?.lastName}")
        paymentInfoCreditHolderID?.setText(data.card?.holderId)
        cardAmex?.tag = CreditCardType.AmEx
        cardVisa?.tag = CreditCardType.Visa
        cardMC?.tag = CreditCardType.Mastercard

        // The saved-card box and the entry form are exclusive: exactly one is visible, depending
        // on whether the model holds a saved card.
        paymentInfoSavedCardBox?.visibility = if (data.savedCard != null) View.VISIBLE else View.GONE
        paymentInfoCreditBox?.visibility = if (data.savedCard == null) View.VISIBLE else View.GONE

        // "Change" drops the saved card on this device only, while "Remove" first asks the server
        // and clears local storage only when the response data is true.
        paymentInfoSavedCardChange?.onClick { removePaymentDetails(data, this) }
        paymentInfoSavedCardRemove?.onClick {
            // The button stays disabled until the request finishes, either way, so repeated taps
            // do not queue more requests.
            paymentInfoSavedCardRemove?.isEnabled = false
            api.users.removePaymentDetails().enqueue { _, response, error ->
                response?.body()?.data?.takeIf { it }?.let {
                    removePaymentDetails(data, this)
                    storage.removePaymentDetails()
                }
                error?.message?.let { context.toast(it) }
                paymentInfoSavedCardRemove?.isEnabled = true
            }
        }

        // The saved number is shown after masked groups that match the brand's layout, e.g. a Visa
        // with number "1234" shows "**** **** **** 1234"; a null or Isracard type falls to the
        // short prefix.
        paymentInfoSavedCardNumber?.text = data.savedCard?.type.let {
            when (it) {
                CreditCardType.Visa, CreditCardType.Mastercard -> "**** **** **** ${data.savedCard?.number}"
                CreditCardType.AmEx -> "**** ****** *${data.savedCard?.number}"
                else -> "*****${data.savedCard?.number}"
            }
        }
        // Any type other than the three named brands, including null, shows the Isracard image.
        paymentInfoSavedCardImage?.setImageResource(when (data.savedCard?.type) {
            CreditCardType.Visa -> R.drawable.visa
            CreditCardType.Mastercard -> R.drawable.mastercard
            CreditCardType.AmEx -> R.drawable.amex
            else -> R.drawable.isracard
        })

        paymentInfoCreditNumber?.isEnabled = data.isEnabled
        // Spaces from the mask are stripped before checking. A valid number moves focus to the
        // expiry field, and the whole form is revalidated silently on every keystroke.
        paymentInfoCreditNumber?.onTextChanged {
            it?.toString()?.replace(" ", "")?.let { value ->
                if (validateCardNumber(false) == true) {
                    paymentInfoCreditExpire?.requestFocus()
                    // Once a valid number reaches full length (15 for AmEx, 16 otherwise) the CVV
                    // field is capped at 3 characters; bind starts it at 4.
                    if (value.length == if (type == CreditCardType.AmEx) 15 else 16) paymentInfoCreditCVV?.maxLength = 3
                }

                validateCreditCard(false, data)
            }
        }
        // Re-running the check on focus loss matters because validateCardNumber only recognises a
        // short Isracard number while the field is not focused.
        paymentInfoCreditNumber?.onFocusChange { hasFocus ->
            if (!hasFocus) {
                validateCardNumber(false)
            }
        }

        // Limits expiry typing to digits and '/', and asks for a date-style keyboard.
        val expireKeysListener = object : NumberKeyListener() {
            override fun getAcceptedChars(): CharArray = "0123456789/".toCharArray()
            override fun getInputType(): Int = InputType.TYPE_CLASS_DATETIME or InputType.TYPE_DATETIME_VARIATION_DATE
        }
        paymentInfoCreditCVV?.isEnabled = data.isEnabled
        paymentInfoCreditCVV?.maxLength = 4
        // A 3-character CVV hides the keyboard and is validated with hints shown; shorter input is
        // validated silently.
        paymentInfoCreditCVV?.onTextChanged {
            it?.let { value ->
                if (value.length == 3) paymentInfoCreditCVV?.hideKeyboard()

                validateCreditCard(value.length == 3, data)
            }
        }

        paymentInfoCreditExpire?.isEnabled = data.isEnabled
        paymentInfoCreditExpire?.maxLength = 5
        paymentInfoCreditExpire?.onTextChanged {
            it?.apply {
                val preFilters = filters

                // Any other NumberKeyListener is dropped before adding expireKeysListener, so
                // repeated edits keep exactly one key filter instead of piling them up.
                filters = (preFilters?.filterNot { filter -> filter is NumberKeyListener }?.toTypedArray() ?: arrayOf()) + expireKeysListener
            }

            // The text is rebuilt from its digits alone, so the slash always sits after two digits
            // however the user typed it, e.g. "123" becomes "12/3".
            it?.let { text ->
                val value = text.toString().replace("/", "")
                text.delete(0, text.length)
                text.insert(0, formatBy("--/--", value))

                // Errors show only once all five characters are in; a complete, valid date moves
                // focus to the CVV.
                if (validateExpire(text.length == 5) == true && text.length == 5) paymentInfoCreditCVV?.requestFocus()
            }
        }

        paymentInfoCreditHolderEmail?.isEnabled = data.isEnabled
        paymentInfoCreditHolderEmail?.onTextChanged {
            validateCreditCard(false, data)
        }

        paymentInfoCreditHolderPhone?.isEnabled = data.isEnabled
        paymentInfoCreditHolderPhone?.onTextChanged {
            validateCreditCard(false, data)
        }

        paymentInfoCreditHolderFullname?.isEnabled = data.isEnabled
        paymentInfoCreditHolderFullname?.onTextChanged {
            validateCreditCard(false, data)
        }

        paymentInfoCreditHolderID?.isEnabled = data.isEnabled
        paymentInfoCreditHolderID?.maxLength = 9
        // At nine characters the ID is checked with hints shown and, if it passes, focus moves to
        // the card number; shorter input is checked silently, leaving no hint.
        paymentInfoCreditHolderID?.onTextChanged {
            it?.let {
                if (it.length >= 9) {
                    if (validateCardHolderID(true) == true) paymentInfoCreditNumber?.requestFocus()
                } else validateCardHolderID(false)

                validateCreditCard(false, data)
            }
        }

        // The whole checkbox row is hidden, not just the box, when the model does not offer
        // saving.
        paymentInfoCreditSaveCheckbox?.parentView?.visibility = if (data.shouldSaveCard) View.VISIBLE else View.GONE
        paymentInfoCreditSaveCheckbox?.setOnCheckedChangeListener { _, _ -> validateCreditCard(false, data) }
        // Tapping the message toggles the box, which fires the checked listener above and so
        // revalidates.
        paymentInfoCreditSaveCheckboxMessage?.setOnClickListener {
            paymentInfoCreditSaveCheckbox?.let {
                it.isChecked = !it.isChecked
            }
        }

        paymentInfoPaymentsBoxDivider?.visibility = if (data.paymentsAvailable) View.VISIBLE else View.GONE
        paymentInfoPaymentsBox?.visibility = if (data.paymentsAvailable) View.VISIBLE else View.GONE
        paymentInfoPaymentsSelector?.text = "${data.selectedPaymentsAmount}"
        paymentInfoPaymentsSelector?.setOnClickListener {
            val dropdown = Dropdown(context)

            // Creates one option per allowed payment count, labelled 1 to maximumPayments; a
            // maximum of 0 gives an empty list.
            val items = arrayOfNulls<Any>(data.maximumPayments).mapIndexed { index, _ ->
                val view = context.inflate(R.layout.item_dropdown_option)

                view.findViewById<TextView>(R.id.shippingOptionTitle)?.text = "${index + 1}"

                // Choosing an option stores the count in the model and revalidates so onChange
                // reports the form again, then closes the dropdown.
                view.setOnClickListener {
                    shippingOptionTitle?.text = "${index + 1}"
                    data.selectedPaymentsAmount = index + 1
                    paymentInfoPaymentsSelector?.text = "${data.selectedPaymentsAmount}"
                    validateCreditCard(false, data)
                    dropdown.dismiss()
                }
                view
            }

            dropdown.items = items
            dropdown.showOn(paymentInfoPaymentsSelector)
        }

        // The initial check shows errors only if the model asks for them and does not call
        // onChange, so binding alone never notifies the model.
        validateCreditCard(data.showErrors, data, false)
    }

    /**
     * Clears the saved card, then asks the adapter to rebind this row so bind shows the entry
     * form, and reports the form as not valid because its fields are not yet checked.
     */
    private fun removePaymentDetails(model: CartPaymentDetailsViewModel, holder: CartPaymentDetailsViewHolder) {
        model.savedCard = null
        (holder.itemView.parent as? RecyclerView)?.adapter?.notifyItemChanged(holder.adapterPosition)
        model.onChange(false)
    }

    private fun validateCreditCard(showErrors: Boolean, c: CartPaymentDetailsViewModel, invokeCallback: Boolean = true): Boolean {
        // A saved card needs no field checks and always counts as valid.
        if (c.savedCard != null) {
            if (invokeCallback) c.onChange(true)
            return true
        }

        // saveCard is null only when saving is offered but the checkbox view is absent; in that
        // case the model's card becomes null.
        val saveCard = if (c.shouldSaveCard) paymentInfoCreditSaveCheckbox?.isChecked else false

        // The expiry text is split at '/', so "05/26" gives month "05" and year "26"; without a
        // slash both parts are the whole text. A still unknown type is stored as Isracard.
        c.card = if (saveCard != null) CreditCard(
                paymentInfoCreditNumber?.text?.toString()?.replace(" ", ""),
                paymentInfoCreditHolderFullname?.text?.toString(),
                paymentInfoCreditHolderID?.text?.toString(),
                paymentInfoCreditCVV?.text?.toString(),
                paymentInfoCreditExpire?.text?.toString()?.split("/")?.first(),
                paymentInfoCreditExpire?.text?.toString()?.split("/")?.last(),
                paymentInfoCreditHolderPhone?.text?.toString(),
                paymentInfoCreditHolderEmail?.text?.toString(),
                type ?: CreditCardType.Isracard,
                saveCard
        ) else null

        // Every validator runs, with no short-circuit, so each field gets its own error hint when
        // showErrors is set. A null result means incomplete and counts as invalid.
        val cardByNumber = validateCardNumber(showErrors) ?: false
        val cvv = validateCvv(showErrors) ?: false
        val email = validateEmail(showErrors)
        val phone = validatePhone(showErrors)
        val expiration = validateExpire(showErrors) ?: false
        val fullName = validateName(showErrors)
        val holderID = validateCardHolderID(showErrors) ?: false

        val valid = cardByNumber && cvv && email && phone && expiration && fullName && holderID

        if (invokeCallback) c.onChange(valid)

        return valid
    }

    /**
     * Valid only as ten digits beginning with 05, e.g. "0521234567". A ten-character input in any
     * other form is "not valid", and any other length gets the "too short" hint.
     */
    private fun validatePhone(showError: Boolean): Boolean {
        val input = paymentInfoCreditHolderPhone?.text.toString()
        val valid = Regex("^05[0-9]{8}$").matches(input)

        return if (valid) {
            true
        } else {
            if (input.length == 10) {
                if (showError) paymentInfoCreditHolderPhone?.errorHint = context.getString(R.string.fieldNotValid)
            } else {
                if (showError) paymentInfoCreditHolderPhone?.errorHint = context.getString(R.string.fieldTooShort)
            }
            false
        }
    }

    /**
     * Works on the field's Editable in place, so the mask is applied right inside the user's text.
     * Returns null only if no field exists, which the caller counts as invalid.
     */
    private fun validateCardNumber(showErrors: Boolean): Boolean? {
        val editable = paymentInfoCreditNumber?.text ?: SpannableStringBuilder()
        val withoutSpace = editable.toString().replace(" ", "")

        // A brand is set from its prefix only after more than nine digits, e.g. "4580123456" is
        // Visa but "4580" is not yet.
        type = when {
            Regex("^4").containsMatchIn(withoutSpace) && withoutSpace.length > 9 -> CreditCardType.Visa
            Regex("^3[47]").containsMatchIn(withoutSpace) && withoutSpace.length > 9 -> CreditCardType.AmEx
            Regex("^5[1-5]").containsMatchIn(withoutSpace) && withoutSpace.length > 9 -> CreditCardType.Mastercard
            // A short number counts as Isracard by this rule only once the field has lost focus
            // and Isracard.valid accepts it.
            !paymentInfoCreditNumber?.isFocused!! && Isracard.valid(withoutSpace) -> CreditCardType.Isracard
            // Numbers starting with 3, 4 or 5 that match no brand stay untyped and use the default
            // 16-digit mask; for example, "39" or "56" gives null. Anything else falls to
            // Isracard.
            withoutSpace.isEmpty() || Regex("(^4)|(^5[1-5]?)|(^3[47]?)").containsMatchIn(withoutSpace) -> null
            else -> CreditCardType.Isracard
        }

        // Watchers are paused while the text is replaced, so the rewrite does not re-enter the
        // number listener.
        paymentInfoCreditNumber?.disableWatchers()
        editable.delete(0, editable.length)

        editable.insert(0, formatBy(masks[type]!!, withoutSpace))
        paymentInfoCreditNumber?.enableWatchers()
        // The length limit follows the current mask: 19 characters for Visa, Mastercard or an
        // unknown brand, 17 for AmEx and 9 for Isracard.
        paymentInfoCreditNumber?.filters = arrayOf(InputFilter.LengthFilter(masks[type]?.length ?: 19))

        return if (withoutSpace.isNotEmpty()) {
            // Required lengths are 15 digits for AmEx, 8 or 9 for Isracard and 16 for every other
            // type, including null. Isracard numbers go through Isracard.valid; all others go
            // through the Luhn check.
            if (withoutSpace.length == (if (type == CreditCardType.AmEx) 15 else 16) || (type == CreditCardType.Isracard && (withoutSpace.length == 8 || withoutSpace.length == 9))) {
                if (type == CreditCardType.Isracard) {
                    if (Isracard.valid(withoutSpace)) true
                    else {
                        if (paymentInfoCreditNumber?.isFocused != true || showErrors) paymentInfoCreditNumber?.errorHint = context.getString(R.string.fieldNotValid)
                        false
                    }
                } else {
                    if (Luhn.valid(withoutSpace)) true
                    else {
                        paymentInfoCreditNumber?.errorHint = context.getString(R.string.fieldNotValid)
                        false
                    }
                }
            } else {
                if (showErrors) paymentInfoCreditNumber?.errorHint = context.getString(R.string.fieldCheckItPlease)
                false
            }
        } else {
            if (showErrors) paymentInfoCreditNumber?.errorHint = context.getString(R.string.fieldIsEmpty)
            false
        }
    }

    /**
     * Returns null while the date is empty or incomplete, false for a bad month or a past date,
     * and true otherwise. Hints for a bad month or a past date appear even when showErrors is
     * false.
     */
    private fun validateExpire(showErrors: Boolean): Boolean? {
        val text = paymentInfoCreditExpire?.text

        return if (text?.isNotEmpty() == true) {
            val split = text.split("/")

            // A single first digit above 1, e.g. "3", can never start a valid month, so the hint
            // is shown at once. Such input is still treated as incomplete and returns null.
            if (split[0].length == 1 && split[0].toInt() > 1) {
                paymentInfoCreditExpire?.errorHint = context.getString(R.string.paymentInfoCreditExpireNotValid)
            }

            // A two-digit month outside 01 to 12, e.g. "00" or "13", is rejected.
            if (split[0].length == 2 && (split[0].toInt() < 1 || split[0].toInt() > 12)) {
                paymentInfoCreditExpire?.errorHint = context.getString(R.string.paymentInfoCreditExpireNotValid)
                false
            } else if (text.length == 5 && split.size == 2) {
                // "MM/YY" becomes the first day of the month after it in 20YY, so a card is valid
                // to the end of its expiry month.
                val date = Calendar.getInstance().apply {
                    time = Date().fromSQLFormat("20${split[1]}-${split[0]}-01")!!
                    add(Calendar.MONTH, 1)
                }.time

                if (Date() < date) {
                    true
                } else {
                    paymentInfoCreditExpire?.errorHint = context.getString(R.string.paymentInfoCreditExpireNotValid)
                    false
                }
            } else {
                if (showErrors) paymentInfoCreditExpire?.errorHint = context.getString(R.string.paymentInfoCreditExpireCheckField)
                null
            }
        } else {
            if (showErrors) paymentInfoCreditExpire?.errorHint = context.getString(R.string.paymentInfoCreditExpireEmpty)
            null
        }
    }

    /**
     * Any non-empty name passes; there is no length or character check.
     */
    private fun validateName(showError: Boolean): Boolean {
        return if (paymentInfoCreditHolderFullname?.text.toString().isEmpty()) {
            if (showError) paymentInfoCreditHolderFullname?.errorHint = context.getString(R.string.fieldIsEmpty)
            false
        } else true
    }

    private fun validateEmail(showError: Boolean): Boolean {
        val email = paymentInfoCreditHolderEmail?.text.toString()

        return if (email.isEmpty()) {
            if (showError) paymentInfoCreditHolderEmail?.errorHint = context.getString(R.string.fieldIsEmpty)
            false
        } else {
            if (Regex("^[A-Za-z0-9_.^`-]+@[A-Za-z0-9-]+\\.[A-Za-z0-9-.]+$").matches(email)) true
            else {
                if (showError) paymentInfoCreditHolderEmail?.errorHint = context.getString(R.string.fieldNotValid)
                false
            }
        }
    }

    /**
     * Exactly three characters pass; four, which the field allows at first, return false. An empty
     * field returns null.
     */
    private fun validateCvv(showError: Boolean): Boolean? {
        val text = paymentInfoCreditCVV?.text.toString()

        return if (text.isNotEmpty()) {
            if (text.length == 3) true
            else {
                if (showError) paymentInfoCreditCVV?.errorHint = context.getString(R.string.fieldNotValid)
                false
            }
        } else {
            if (showError) paymentInfoCreditCVV?.errorHint = context.getString(R.string.fieldIsEmpty)

            null
        }
    }

    /**
     * Returns false when empty, the Luhn result once nine or more characters are present, and null
     * while shorter. It also returns null when the field is absent.
     */
    private fun validateCardHolderID(showError: Boolean): Boolean? {
        return paymentInfoCreditHolderID?.text?.let {
            when {
                it.isEmpty() -> {
                    if (showError) paymentInfoCreditHolderID?.errorHint = context.getString(R.string.fieldIsEmpty)
                    false
                }
                it.length >= 9 -> {
                    Luhn.valid(it.toString()).also { valid ->
                        if (!valid && showError)
                            paymentInfoCreditHolderID?.errorHint = context.getString(R.string.paymentInfoCreditHolderIdNotValid)
                    }
                }
                else -> {
                    if (showError) paymentInfoCreditHolderID?.errorHint = context.getString(R.string.paymentInfoCreditHolderIdTooShort)
                    null
                }
            }
        }
    }

    /**
     * Walks the data one character at a time. Wherever the mask's next position is not '-', that
     * mask character is written before the data character, and past the mask's end characters are
     * just appended. Example with "--/--" and "1225": "1", "12", then '/' is inserted to give
     * "12/2", then "12/25". A null mask returns the data unchanged.
     */
    private fun formatBy(mask: String?, data: String): String {
        var formatted = ""
        data.forEach {
            formatted += (if (mask?.run { (if (formatted.length < length) this[formatted.length] else '-') == '-' } == true) "$it" else "${mask?.get(formatted.length)?.toString() ?: ""}${it}")
        }
        return formatted
    }
}
