package il.co.talnonex.app1824.views.date.picker

import android.content.Context

import java.util.Calendar

/**
 * Builds a SpinnerDatePickerDialog. Years are full years and months count from 0, as in
 * Calendar. Without a default date the dialog opens on today, clamped into the min/max range.
 */
class SpinnerDatePickerDialogBuilder {
    private var context: Context? = null
    private var showDaySpinner = true
    private var showTitle = true
    private var minDate: Calendar = Calendar.getInstance().apply { clear(); set(1900, Calendar.JANUARY, 1) }
    private var maxDate: Calendar = Calendar.getInstance().apply { clear(); set(2100, Calendar.DECEMBER, 31) }
    private var defaultDate: Calendar = Calendar.getInstance()

    fun context(context: Context?): SpinnerDatePickerDialogBuilder {
        this.context = context
        return this
    }

    fun showDaySpinner(showDaySpinner: Boolean): SpinnerDatePickerDialogBuilder {
        this.showDaySpinner = showDaySpinner
        return this
    }

    /**
     * Whether the dialog title shows the picked date. A title set on the dialog replaces it.
     */
    fun showTitle(showTitle: Boolean): SpinnerDatePickerDialogBuilder {
        this.showTitle = showTitle
        return this
    }

    fun minDate(year: Int, monthOfYear: Int, dayOfMonth: Int): SpinnerDatePickerDialogBuilder {
        minDate = dateOf(year, monthOfYear, dayOfMonth)
        return this
    }

    fun maxDate(year: Int, monthOfYear: Int, dayOfMonth: Int): SpinnerDatePickerDialogBuilder {
        maxDate = dateOf(year, monthOfYear, dayOfMonth)
        return this
    }

    fun defaultDate(year: Int, monthOfYear: Int, dayOfMonth: Int): SpinnerDatePickerDialogBuilder {
        defaultDate = dateOf(year, monthOfYear, dayOfMonth)
        return this
    }

    /**
     * The context must have been given.
     */
    fun build(): SpinnerDatePickerDialog =
        SpinnerDatePickerDialog(context!!, minDate, maxDate, defaultDate, showDaySpinner, showTitle)

    private fun dateOf(year: Int, monthOfYear: Int, dayOfMonth: Int): Calendar =
        Calendar.getInstance().apply {
            clear()
            set(year, monthOfYear, dayOfMonth)
        }
}
