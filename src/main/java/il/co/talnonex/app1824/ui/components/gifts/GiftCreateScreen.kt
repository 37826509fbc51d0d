/*
 * A bottom sheet form edits the gift on an order item: sender, receiver, message, and optional
 * phone and email contacts. Fields and checkboxes are bound both ways to a GiftEditViewModel.
 * Mediators recompute validity and the clear option on every input change. Submit or cancel passes
 * a copy of the gift to gift.onChange and then dismisses. The model is filled from the gift last,
 * after all observers exist, so the views pick up the starting values.
 */
package il.co.talnonex.app1824.ui.components.gifts

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.EditText
import androidx.fragment.app.viewModels
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.api.orders.GiftContactModel
import il.co.talnonex.app1824.api.orders.GiftContactType
import il.co.talnonex.app1824.databinding.ActivityGiftCreateBinding
import il.co.talnonex.app1824.extensions.prettyAmount
import il.co.talnonex.app1824.extensions.toEditable
import il.co.talnonex.app1824.extensions.trim
import il.co.talnonex.app1824.extensions.views.inputLayout
import il.co.talnonex.app1824.extensions.views.onChange
import il.co.talnonex.app1824.extensions.views.onClick
import il.co.talnonex.app1824.extensions.views.onTextChanged
import il.co.talnonex.app1824.extensions.views.errorHint
import il.co.talnonex.app1824.extensions.views.span
import il.co.talnonex.app1824.models.gifts.GiftType

/**
 * Links fields for keyboard navigation: each field gets Next, and focus forward/down points at the
 * following field's id; the last field gets Done when withLast is true. Three fields with true
 * give Next, Next, Done, and with false they give Next three times. A null entry is skipped and
 * also breaks the link from the field before it.
 */
fun Array<out EditText?>.chain(withLast: Boolean = true) {
    forEachIndexed { index, view ->
        when {
            (index + 1 == size) && withLast -> view?.imeOptions = EditorInfo.IME_ACTION_DONE
            else -> view?.imeOptions = EditorInfo.IME_ACTION_NEXT
        }
        getOrNull(index + 1)?.also { next ->
            view?.nextFocusForwardId = next.id
            view?.nextFocusDownId = next.id
        }
    }
}

class GiftCreateScreen: BottomSheetDialogFragment() {
    val binding by lazy { ActivityGiftCreateBinding.inflate(layoutInflater) }

    private val model by viewModels<GiftEditViewModel>()
    /**
     * Only create sets this; an instance the system restores without it is dismissed in
     * onViewCreated.
     */
    private lateinit var gift: GiftViewModel

    override fun getTheme(): Int = R.style.AppTheme_BottomSheetDialogTheme

    /**
     * Expands the sheet fully each time it is shown, so the whole form is visible without dragging
     * it up.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val behavior = BottomSheetDialog(requireContext(), theme)

        behavior.setOnShowListener {
            behavior.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        return behavior
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding?.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without this guard, any access to the unset gift below would throw.
        if (!::gift.isInitialized) {
            this.dismissAllowingStateLoss()
            return
        }
        // A non-null price selects the first text set, whose note quotes that price; a null price
        // selects the second set, whose note is empty.
        val price = gift.price?.prettyAmount?.trim()

        val first: String
        val how = "איך זה עובד?"
        
        val list: Array<String>

        val second: String
        val third: String

        if (price != null) {
            first = "המערכת שמאפשרת לכם לשלוח מוצרים באריזת מתנה מהממת עם ברכה מרגשת לכל מקום בארץ!"
            list = arrayOf(
                    "\t✓    כותבים ברכה מרגשת",
                    "\t✓    בוחרים איך ליידע את מקבל/ת המשלוח",
                    "\t✓    מכניסים את פרטי מקבל המשלוח",
                    "\t✓    מזינים את פרטי התשלום",
                    "\t✓    זהו! אנחנו נארוז יפה את המוצר שבחרתם, נדפיס את הברכה על כרטיס מיוחד של 1824, ונשלח למאושר/ת שיקבל את המתנה!")
            second = "\n\n*אריזת המתנה וכרטיס הברכה כרוכים בעלות של ₪${price} בנוסף למחיר המוצר והמשלוח."
            third = "איך להודיע למקבל/ת המתנה?"
        } else {
            first = "המערכת שמאפשרת לכם לשלוח קופונים דיגיטליים שווים במיוחד בתוספת ברכה אישית לאנשים שאתם הכי אוהבים."
            list = arrayOf(
                    "\t✓    כותבים ברכה מרגשת.",
                    "\t✓    מכניסים את פרטי מקבל/ת המתנה.",
                    "\t✓    בוחרים איך לשלוח (ב-SMS /  ב-מייל)",
                    "\t✓    מזינים את פרטי התשלום.",
                    "\t✓    זהו! אנחנו נשלח את הקופון הדיגיטלי כמתנה בתוספת הברכה האישית שלכם למי שתבחרו.")
            second = ""
            third = "איך לשלוח את המתנה?"
        }

        binding?.giftScreenTerms?.setText(span {
            +"$first\n\n"
            ploni(600, context) { +how }
            +("\n" + list.joinToString("\n") + second)
        }.build())

        binding?.giftScreenContactTitle?.setText(third)

        // Recompute validity whenever one of the fields changes
        val liveData: MediatorLiveData<Any> = MediatorLiveData()
        val validatedFields = listOf(model.senderName, model.receiverName, model.message, model.phoneEnabled, model.emailEnabled, model.email, model.phone)
        validatedFields.forEach { liveData.addSource(it) { if (it != null) liveData.value = it }}

        liveData.observe(viewLifecycleOwner) {
            // The rules in order: sender, receiver and message must be non-blank, and an enabled
            // phone or email must be filled. A digital gift also needs a phone or email value.
            // Example: a digital gift with names and message filled, both toggles off and both
            // values null fails the last rule, so valid is false.
            model.valid.value = if (model.senderName.value.isNullOrBlank() || model.receiverName.value.isNullOrBlank() || model.message.value.isNullOrBlank()) false else if (model.phoneEnabled.value == true && model.phone.value.isNullOrBlank()) false else if (model.emailEnabled.value == true && model.email.value.isNullOrBlank()) false else !(gift.type == GiftType.digital && model.phone.value.isNullOrBlank() && model.email.value.isNullOrBlank())
        }

        arrayOf(binding?.giftScreenSenderNameField, binding?.giftScreenReceiverNameField, binding?.giftScreenMessageField).chain(true)

        // Two-way binding between a text field and its model value
        fun bind(data: Pair<MutableLiveData<String>, EditText?>)  {
            data.second?.onTextChanged { data.first.value = it.toString() }
            data.first.observe(this) {
                // Don't overwrite the text of a field the user is editing
                if (it != null && data.second?.isFocused != true && data.second?.text?.toString() != it) data.second?.setText(it.toEditable())
                data.second?.inputLayout?.isErrorEnabled = false
            }
        }

        bind(model.senderName to binding?.giftScreenSenderNameField)
        bind(model.receiverName to binding?.giftScreenReceiverNameField)
        bind(model.message to binding?.giftScreenMessageField)
        bind(model.email to binding?.giftScreenEmailField)
        bind(model.phone to binding?.giftScreenPhoneField)

        // A checkbox change writes the value. A click on the checkbox's parent flips it, and a
        // null value becomes false. The observer syncs the checkbox and shows or hides the view
        // two levels above the field.
        fun<T: Boolean> bindToggle(data: Pair<MutableLiveData<T>, Pair<CheckBox?, EditText?>>) {
            data.second.first?.onChange { data.first.value = it as T }
            data.second.first?.parent.let { if (it is View) it.onClick { data.first.value = (data.first.value?.not() ?: false) as T } }
            return data.first.observe(this) { enabled ->
                data.second.first?.isChecked = enabled
                (data.second.second?.parent?.parent as? View)?.visibility = if (enabled) View.VISIBLE else View.GONE
            }
        }

        bindToggle(model.emailEnabled to (binding?.giftScreenEmailCheckbox to binding?.giftScreenEmailField))
        bindToggle(model.phoneEnabled to (binding?.giftScreenPhoneCheckbox to binding?.giftScreenPhoneField))

        // clearEnabled becomes true only when neither phone nor email is enabled. The early
        // returns wait until both toggles hold a value, which the starting state at the end of
        // this method provides.
        val clearNotEnabled: MediatorLiveData<Boolean> = MediatorLiveData()
        listOf(model.phoneEnabled, model.emailEnabled).forEach { clearNotEnabled.addSource(it) { if (it != null) clearNotEnabled.value = it } }
        clearNotEnabled.observe(this) {
            val phoneEnabled = model.phoneEnabled.value ?: return@observe
            val emailEnabled = model.emailEnabled.value ?: return@observe
            model.clearEnabled.value = !emailEnabled && !phoneEnabled
        }
        binding?.giftScreenClearCheckbox?.onChange { model.clearEnabled.value = it }
        binding?.giftScreenClear?.onClick { model.clearEnabled.value = true }
        // Locks the checkbox while clear is on, so it can't be unchecked directly; enabling a
        // contact is what turns clear off. Turning clear on nulls any enabled contact and sets its
        // toggle false. That change feeds back through clearNotEnabled, which writes true again,
        // and the loop stops because nothing is enabled any more.
        model.clearEnabled.observe(this) {
            binding?.giftScreenClearCheckbox?.isChecked = it
            binding?.giftScreenClearCheckbox?.isClickable = !it

            if (it && model.emailEnabled.value == true) {
                // Clear current selection
                model.email.value = null
                model.emailEnabled.value = false
            }

            if (it && model.phoneEnabled.value == true) {
                // Clear current selection
                model.phone.value = null
                model.phoneEnabled.value = false
            }
        }

        // valid only sets isActivated, so the button stays clickable and a tap on an invalid form
        // reaches the else branch.
        binding?.giftScreenSubmitButton?.onClick {
            if (model.valid.value == true) {
                // Only enabled contacts with a non-null value go in, phone before email.
                gift.onChange(gift.copy(
                        enabled = true,
                        sender = model.senderName.value,
                        receiver = model.receiverName.value,
                        message = model.message.value,
                        contacts = listOf(
                                (if (model.phoneEnabled.value == true) model.phone.value?.let { GiftContactModel(type = GiftContactType.phone, value = it) } else null),
                                (if (model.emailEnabled.value == true) model.email.value?.let { GiftContactModel(type = GiftContactType.email, value = it) } else null)
                        ).filterNotNull().toTypedArray()))
                this.dismissAllowingStateLoss()
                return@onClick
            } else {
                // Phone and email pass when their toggle is false or their value is non-blank, so
                // a null toggle fails. Failing fields get the empty-field error with no icon, and
                // passing ones have errorHint cleared.
                mapOf(
                        binding?.giftScreenSenderNameField to !model.senderName.value.isNullOrBlank(),
                        binding?.giftScreenReceiverNameField to !model.receiverName.value.isNullOrBlank(),
                        binding?.giftScreenMessageField to !model.message.value.isNullOrBlank(),
                        binding?.giftScreenPhoneField to (model.phoneEnabled.value == false || !model.phone.value.isNullOrBlank()),
                        binding?.giftScreenEmailField to (model.emailEnabled.value == false || !model.email.value.isNullOrBlank())).forEach {
                    if (!it.value) {
                        it.key?.inputLayout?.error = getString(R.string.fieldIsEmpty)
                        it.key?.inputLayout?.setErrorIconDrawable(null)
                    } else {
                        it.key?.errorHint = null
                    }
                }
            }
        }

        model.valid.observe(this) {
            binding?.giftScreenSubmitButton?.isActivated = it
        }

        // Closes without telling gift anything, so the gift stays as it was.
        binding?.giftScreenCloseButton?.onClick {
            this.dismissAllowingStateLoss()
            return@onClick
        }

        // Reports the gift as disabled, with sender, receiver, message and contacts all cleared.
        binding?.giftScreenCancelButton?.onClick {
            gift.onChange(gift.copy(
                    enabled = false,
                    sender = null,
                    receiver = null,
                    message = null,
                    contacts = null))
            this.dismissAllowingStateLoss()
            return@onClick
        }

        // Read initial state once and update the edit model accordingly
        model.senderName.value = gift.sender
        model.receiverName.value = gift.receiver
        model.message.value = gift.message

        // For each type, the first contact with a non-blank value turns its toggle on and fills
        // its field; if there is none, the toggle is set false and the value null. Example: a gift
        // with only a phone contact ends with phoneEnabled true, emailEnabled false and therefore
        // clearEnabled false.
        mapOf(
                GiftContactType.email to (model.emailEnabled to model.email),
                GiftContactType.phone to (model.phoneEnabled to model.phone)).forEach { group ->
            val contact = gift.contacts?.firstOrNull { it.type == group.key && !it.value.isNullOrBlank() }
            if (contact != null) {
                group.value.first.value = true
                group.value.second.value = contact.value
            } else {
                group.value.first.value = false
                group.value.second.value = null
            }
        }
    }


    companion object {
        /**
         * Use this instead of the constructor, before showing the screen, so that gift is set.
         */
        fun create(gift: GiftViewModel): GiftCreateScreen {
            val screen = GiftCreateScreen()
            screen.gift = gift
            return screen
        }
    }
}
