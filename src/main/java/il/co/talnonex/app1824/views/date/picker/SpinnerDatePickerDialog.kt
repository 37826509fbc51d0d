package il.co.talnonex.app1824.views.date.picker

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.NumberPicker

import androidx.appcompat.app.AlertDialog

import il.co.talnonex.app1824.databinding.DatePickerBinding

import java.text.DateFormat
import java.text.DateFormatSymbols
import java.util.Calendar

/**
 * An alert dialog with day, month and year spinners (layout date_picker). The picked date never
 * leaves [minDate, maxDate]; callers add their own buttons and read selectedDate.
 */
class SpinnerDatePickerDialog(
    context: Context,
    private val minDate: Calendar,
    private val maxDate: Calendar,
    defaultDate: Calendar,
    showDaySpinner: Boolean,
    private val showTitle: Boolean
) : AlertDialog(context) {

    /**
     * A picked date: year is the full year, month counts from 0 and date is the day of the month.
     */
    data class SelectedDate(val year: Int, val month: Int, val date: Int)

    private val binding = DatePickerBinding.inflate(LayoutInflater.from(context))
    private val current: Calendar = clamp(defaultDate.clone() as Calendar)
    private val monthNames = DateFormatSymbols.getInstance().shortMonths.copyOf(12)

    val selectedDate: SelectedDate
        get() = SelectedDate(
            current.get(Calendar.YEAR),
            current.get(Calendar.MONTH),
            current.get(Calendar.DAY_OF_MONTH)
        )

    init {
        setView(binding.root)
        binding.day.visibility = if (showDaySpinner) View.VISIBLE else View.GONE
        listOf(binding.day, binding.month, binding.year).forEach {
            it.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
            it.setOnValueChangedListener { _, _, _ -> onSpinnerChanged() }
        }
        binding.year.wrapSelectorWheel = false
        updateSpinners()
    }

    private fun onSpinnerChanged() {
        // The day is kept within the new month, e.g. 31 March becomes 30 April.
        val year = binding.year.value
        val month = binding.month.value
        val probe = Calendar.getInstance().apply { clear(); set(year, month, 1) }
        val day = minOf(binding.day.value, probe.getActualMaximum(Calendar.DAY_OF_MONTH))
        current.clear()
        current.set(year, month, day)
        clamp(current)
        updateSpinners()
    }

    /**
     * Sets each spinner's range to what the min/max dates allow for the current date, then its
     * value.
     */
    private fun updateSpinners() {
        val year = current.get(Calendar.YEAR)
        val month = current.get(Calendar.MONTH)
        val atMinYear = year == minDate.get(Calendar.YEAR)
        val atMaxYear = year == maxDate.get(Calendar.YEAR)
        val atMinMonth = atMinYear && month == minDate.get(Calendar.MONTH)
        val atMaxMonth = atMaxYear && month == maxDate.get(Calendar.MONTH)

        binding.year.apply {
            minValue = minDate.get(Calendar.YEAR)
            maxValue = maxDate.get(Calendar.YEAR)
            value = year
        }
        binding.month.apply {
            // displayedValues must fit the range before the range changes.
            displayedValues = null
            minValue = if (atMinYear) minDate.get(Calendar.MONTH) else 0
            maxValue = if (atMaxYear) maxDate.get(Calendar.MONTH) else 11
            displayedValues = monthNames.copyOfRange(minValue, maxValue + 1)
            value = month
        }
        binding.day.apply {
            minValue = if (atMinMonth) minDate.get(Calendar.DAY_OF_MONTH) else 1
            maxValue = if (atMaxMonth) maxDate.get(Calendar.DAY_OF_MONTH) else current.getActualMaximum(Calendar.DAY_OF_MONTH)
            value = current.get(Calendar.DAY_OF_MONTH)
        }
        if (showTitle) setTitle(DateFormat.getDateInstance(DateFormat.MEDIUM).format(current.time))
    }

    private fun clamp(date: Calendar): Calendar {
        if (date.before(minDate)) date.timeInMillis = minDate.timeInMillis
        if (date.after(maxDate)) date.timeInMillis = maxDate.timeInMillis
        return date
    }
}
