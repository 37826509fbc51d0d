/*
 * Passes only the new checked state to the callback, replacing any earlier listener.
 */
package il.co.talnonex.app1824.extensions.views

import android.widget.CheckBox

fun CheckBox.onChange(changed: (Boolean) -> Unit) {
    this.setOnCheckedChangeListener { _, isChecked ->
        changed(isChecked)
    }
}
