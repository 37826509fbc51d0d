/*
 * Shows a RowButtonViewModel's text in rowButtonText and forwards taps on that text to the model's
 * onClick callback.
 */
package il.co.talnonex.app1824.ui.components

import android.view.View
import android.widget.TextView
import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.databinding.ComponentRowButtonBinding
import il.co.talnonex.app1824.extensions.base.BaseHolder
import il.co.talnonex.app1824.extensions.views.onClick

class RowButtonHolder(view: View? = null) : BaseHolder<RowButtonViewModel, ComponentRowButtonBinding>(view) {
    val rowButtonText: TextView? = findViewById(R.id.rowButtonText)

    override fun bind(data: RowButtonViewModel) {
        rowButtonText?.text = data.text

        // Set again on each bind, so the listener captures the current model's callback.
        rowButtonText?.onClick {
            data.onClick.invoke()
        }
    }
}
