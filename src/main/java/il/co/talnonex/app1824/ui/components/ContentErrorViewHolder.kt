/*
 * Shows an ErrorMessage's text and wires its button to the message's onClick callback.
 */
package il.co.talnonex.app1824.ui.components

import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.viewbinding.ViewBinding

import il.co.talnonex.app1824.R

class ContentErrorViewHolder(itemView: View? = null) : ContentHolder<ErrorMessage, ViewBinding>(itemView) {

    // items
    private val contentErrorMessage = findViewById<TextView>(R.id.contentErrorMessage)
    private val contentErrorButton = findViewById<Button>(R.id.contentErrorButton)

    override fun bind(data: ErrorMessage) {
        contentErrorMessage?.text = data.message
        // The listener is replaced on every bind, so a reused holder calls only the latest
        // message's callback.
        contentErrorButton?.setOnClickListener {
            data.onClick()
        }
    }
}
