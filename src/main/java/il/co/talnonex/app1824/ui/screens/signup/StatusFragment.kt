/*
 * This signup step collects the user's group status from a dropdown and, depending on that status,
 * a service start date, a service finish date, or both, using spinner date pickers. Every choice
 * is written straight into the stored user, because the data getter rereads storage.user on each
 * access. The selectedType setter is the one place that recomputes which date fields show, their
 * hints and the submit button's activated state. Submit calls onCompletion only when the stored
 * user reports isStatusValid.
 */
package il.co.talnonex.app1824.ui.screens.signup

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Filter

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.storage
import il.co.talnonex.app1824.analytics.AnalyticsCoreEvent
import il.co.talnonex.app1824.analytics.analytics
import il.co.talnonex.app1824.databinding.SignupStageStatusBinding
import il.co.talnonex.app1824.extensions.fromSQLFormat
import il.co.talnonex.app1824.extensions.toLocalDate
import il.co.talnonex.app1824.extensions.toSQLFormat
import il.co.talnonex.app1824.extensions.base.BindingFragment
import il.co.talnonex.app1824.extensions.views.inputLayout
import il.co.talnonex.app1824.extensions.views.onClick
import il.co.talnonex.app1824.extensions.views.errorHint
import il.co.talnonex.app1824.extensions.views.isHidden
import il.co.talnonex.app1824.models.UserGroupStatus
import il.co.talnonex.app1824.models.UserModel
import il.co.talnonex.app1824.views.date.picker.SpinnerDatePickerDialogBuilder

import java.util.Date

class StatusFragment() : BindingFragment<SignupStageStatusBinding>() {

    companion object {
        const val IMAGE_PICKER_REQUEST_CODE = 1200

        const val screenName = "Signup Status"
        /**
         * onCompletion is lateinit, so building the fragment here ensures it is assigned before
         * the submit button can invoke it; calling it unset would throw
         * UninitializedPropertyAccessException.
         */
        fun create(user: UserModel, onCompletion: () -> Unit): Fragment {
            val fragment = StatusFragment()
            fragment.data = user
            fragment.onCompletion = onCompletion
            return fragment
        }
    }

    /**
     * Dropdown rows are built from this array in this order, and the item click handler indexes it
     * by row position, so the adapter list and this array must keep the same order.
     */
    val types = arrayOf(UserGroupStatus.BeforeArmy, UserGroupStatus.Army, UserGroupStatus.AfterArmy, UserGroupStatus.NationalService
            , UserGroupStatus.Student, UserGroupStatus.Other)
    // Always reads the current user from storage
    var data: UserModel = storage.user!!
        get() = storage.user!!
    /**
     * Because every binding access is null-safe, setting this before the view exists only updates
     * data.userGroup, and the UI is brought in line later from onViewCreated.
     */
    var selectedType: UserGroupStatus = UserGroupStatus.Army
        set(value) {
            field = value

            // selectedType already returns the new value here, since field was assigned on the
            // line above.
            data.userGroup = selectedType
            // The start date row shows only for BeforeArmy, Army and NationalService, and the
            // finish date row only for AfterArmy, Army and NationalService. So Army shows both,
            // AfterArmy shows only the finish date, and Student or Other hides both.
            binding?.signupStatusType?.setText(selectedType.getNameResourceId())

            (binding?.signupStatusStartDate?.parent as? View)?.isHidden = (selectedType != UserGroupStatus.BeforeArmy
                    && selectedType != UserGroupStatus.Army && selectedType != UserGroupStatus.NationalService)
            (binding?.signupStatusFinishDate?.parent as? View)?.isHidden = (selectedType != UserGroupStatus.AfterArmy
                    && selectedType != UserGroupStatus.Army && selectedType != UserGroupStatus.NationalService)

            // NationalService gets its own pair of hint texts, and every other status uses the
            // other pair.
            binding?.signupStatusStartDate?.let {
                it.inputLayout?.hint = if (selectedType == UserGroupStatus.NationalService) "תחילת שירות" else "תאריך גיוס"
            }
            binding?.signupStatusFinishDate?.let {
                it.inputLayout?.hint = if (selectedType == UserGroupStatus.NationalService) "סיום שירות" else "תאריך שחרור"
            }

            // The activated state only reflects validity visually; the submit handler checks
            // validity again itself.
            binding?.signupStatusSubmit?.isActivated = data.isStatusValid
        }
    lateinit var onCompletion: () -> Unit

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun analyticsStart() {
        analytics.track(AnalyticsCoreEvent.Custom("Signup Status - Started"))
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding?.signupStatusType?.let {

            // Filtering is disabled so the dropdown always lists every status
            val mAdapter = object : ArrayAdapter<String>(view.context, R.layout.signup_stage_location_item, R.id.signupLocationItemTitle, types.map { context?.getString(it.getNameResourceId()) }) {
                // performFiltering returns empty results and publishResults does nothing, so typed
                // text never narrows the list.
                override fun getFilter(): Filter {
                    return object : Filter() {
                        override fun performFiltering(constraint: CharSequence?): FilterResults {
                            return FilterResults()
                        }

                        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {}
                    }
                }
            }

            it.setAdapter(mAdapter)
        }

        // Removes any input filters set on the field, so no length or character rule applies to
        // the text the dropdown writes.
        binding?.signupStatusType?.filters = emptyArray()

        binding?.signupStatusType?.let {
            // Gaining focus opens the list right away, so the user does not have to click again.
            it.setOnFocusChangeListener { _: View, b: Boolean -> if (b) binding?.signupStatusType?.showDropDown() }
        }

        binding?.signupStatusType?.onClick {
            // Repeated clicks toggle the popup open and closed.
            if (binding?.signupStatusType?.isPopupShowing == true) binding?.signupStatusType?.dismissDropDown() else binding?.signupStatusType?.showDropDown()
        }

        // Assigning through the setter updates the stored user and the whole form in one step.
        binding?.signupStatusType?.setOnItemClickListener { _, _, position, _ ->
            selectedType = types[position]
        }

        // Runs the setter now that the binding exists, applying visibility, hints and the submit
        // state; a user with no group falls back to Army.
        selectedType = data.userGroup ?: UserGroupStatus.Army
        // Dates are stored as SQL-format strings and shown in local format. If the stored string
        // does not parse, the chain yields null and the field is left blank.
        binding?.signupStatusFinishDate?.setText(Date().fromSQLFormat(data.serviceFinishDate)?.toLocalDate())
        binding?.signupStatusStartDate?.setText(Date().fromSQLFormat(data.serviceStartDate)?.toLocalDate())


        binding?.signupStatusSubmit?.onClick {

            // Re-validates at click time, so an inactive-looking button does nothing.
            if (data.isStatusValid) {
                analytics.track(AnalyticsCoreEvent.Custom("Signup Status - Form Submit"))
                onCompletion()
            }
        }


        binding?.signupStatusStartDate?.setOnClickListener {

            // The picker opens on the stored start date, or on today if none parses.
            val startDate = Date().fromSQLFormat(data.serviceStartDate) ?: Date()
            val maxMinDate = Date()
            // Date.year counts years since 1900, hence the +1900 below. The allowed range runs
            // from nine years before today to three years after; for a year field of Y, the picker
            // gets minimum year Y-9+1900.
            maxMinDate.apply { year -= 9 }
            val maxMaxDate = Date()
            maxMaxDate.apply { year += 3 }

            val datePickerDialog = SpinnerDatePickerDialogBuilder()
                    .context(activity)
                    .showDaySpinner(true)
                    .minDate(maxMinDate.year + 1900, maxMinDate.month, maxMinDate.date)
                    .maxDate(maxMaxDate.year + 1900, maxMaxDate.month, maxMaxDate.date)
                    .defaultDate(startDate.year + 1900, startDate.month, startDate.date)
                    .showTitle(false)
                    .build()

            datePickerDialog.setTitle(R.string.signupStatusMobilizationDateDialogTitle)
            datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, context?.getString(R.string.submit)) { dialog, which ->
                analytics.track(AnalyticsCoreEvent.Custom("Signup Status - Start date Change"))
                val selectedDate = datePickerDialog.selectedDate

                // Subtracting 1900 reverses the offset for the Date constructor. The text is then
                // re-read from the saved string, so the field shows exactly what was stored, and
                // the submit state and error hint are refreshed.
                data.serviceStartDate = Date(selectedDate.year - 1900, selectedDate.month, selectedDate.date).toSQLFormat()
                binding?.signupStatusSubmit?.isActivated = data.isStatusValid
                binding?.signupStatusStartDate?.errorHint = null
                binding?.signupStatusStartDate?.setText(Date().fromSQLFormat(data.serviceStartDate)?.toLocalDate())
            }
            // Cancelling leaves the stored date and the field unchanged.
            datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, context?.getString(R.string.cancel)) { _, _ -> }
            datePickerDialog.show()
        }
        binding?.signupStatusFinishDate?.setOnClickListener {

            val finishDate = Date().fromSQLFormat(data.serviceFinishDate) ?: Date()
            val maxMinDate = Date()
            // The finish date may fall up to seven years before or after today.
            maxMinDate.apply { year -= 7 }
            val maxMaxDate = Date()
            maxMaxDate.apply { year += 7 }

            val datePickerDialog = SpinnerDatePickerDialogBuilder()
                    .context(activity)
                    .showDaySpinner(true)
                    .minDate(maxMinDate.year + 1900, maxMinDate.month, maxMinDate.date)
                    .maxDate(maxMaxDate.year + 1900, maxMaxDate.month, maxMaxDate.date)
                    .defaultDate(finishDate.year + 1900, finishDate.month, finishDate.date)
                    .showTitle(false)
                    .build()

            datePickerDialog.setTitle(R.string.signupStatusDemobilizationDateDialogTitle)
            datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, context?.getString(R.string.submit)) { _, _ ->
                analytics.track(AnalyticsCoreEvent.Custom("Signup Status - Finish date Change"))
                val selectedDate = datePickerDialog.selectedDate

                // Mirrors the start date handler: store, refresh validity, clear the error and
                // redisplay from storage.
                data.serviceFinishDate = Date(selectedDate.year - 1900, selectedDate.month, selectedDate.date).toSQLFormat()
                binding?.signupStatusSubmit?.isActivated = data.isStatusValid
                binding?.signupStatusFinishDate?.errorHint = null
                binding?.signupStatusFinishDate?.setText(Date().fromSQLFormat(data.serviceFinishDate)?.toLocalDate())
            }
            datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, context?.getString(R.string.cancel)) { _, _ -> }
            datePickerDialog.show()
        }

    }
}
