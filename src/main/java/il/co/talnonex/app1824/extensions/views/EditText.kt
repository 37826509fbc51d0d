package il.co.talnonex.app1824.extensions.views

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import com.google.android.material.textfield.TextInputLayout

import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.extensions.otherwise

fun EditText.onFocusChange(changed: ((Boolean) -> Unit)?) {
    this.setOnFocusChangeListener { _, focused ->
        changed?.invoke(focused)
    }
}
fun EditText.onTextChanged(changed: (Editable) -> Unit): TextWatcher {
    val textWatcher = object:TextWatcher {
        var suspended = false

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable) {
            // An unset tag counts as enabled. Only an explicit false from disableWatchers skips
            // the callback.
            if (getTag(R.id.editTextWatchersEnabled) as Boolean? != false && !suspended) {
                //disable any error hint upon content change
                errorHint = null

                //do the change while watcher is not active so changes won't trigger inner watcher changes
                suspended = true
                changed(s)
                // Re-enabling is delayed by a post so that edits made inside changed don't run this
                // watcher again.
                this@onTextChanged.post {
                    suspended = false
                }
            }
        }
    }
    // Keeping every watcher in a tag lets clearWatchers remove them later.
    val watchers = ((getTag(R.id.editTextWatchers) as Array<TextWatcher>?) ?: arrayOf()) + arrayOf(textWatcher)
    setTag(R.id.editTextWatchers, watchers)

    this.addTextChangedListener(textWatcher)
    return textWatcher
}

fun EditText.clearWatchers() {
    ((getTag(R.id.editTextWatchers) as Array<TextWatcher>?) ?: arrayOf()).forEach {
        this.removeTextChangedListener(it)
    }

    setTag(R.id.editTextWatchers, null)
}

fun EditText.disableWatchers() {
    setTag(R.id.editTextWatchersEnabled, false)
}

fun EditText.enableWatchers() {
    setTag(R.id.editTextWatchersEnabled, true)
}

/**
 * Reading always returns null. Setting drops the first LengthFilter, and a non-null value adds a
 * new one.
 */
var EditText.maxLength: Int?
    get() = null
    set(v) {
        val maxLengthFilter = this.filters.firstOrNull { it is InputFilter.LengthFilter } as InputFilter.LengthFilter?
        this.filters = this.filters.filter { it != maxLengthFilter }.toTypedArray()

        v?.let { this.filters += InputFilter.LengthFilter(it) }
    }

var EditText.inputLayout:TextInputLayout?
get() {
    // Non-null only when the grandparent view is a TextInputLayout.
    return this.parent.parent as? TextInputLayout
}
set(layout) {
}

fun EditText.hideKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(windowToken, 0)

}

/**
 * If EditText has TextInputLayout, the error is set on the layout, otherwise it's set on the EditText. Both use the error hint holder
 */
var EditText.errorHint:String?
    get() {
        return this.inputLayout?.error.otherwise { this.error?.toString() }
    }
    set(newValue) {
        Log.d("[EditText]", "errorHint changed $newValue")
        val layout = this.inputLayout
        layout?.error = newValue
        layout.otherwise {
            this.error = newValue
        }
    }
