/*
 * Binds an Action to a single text button that shows the action's title in its ascent colour, is
 * drawn underlined, and calls the action's click on each tap. The underline comes from a private
 * TextView extension that sets or clears one bit of the paint flags.
 */
package il.co.talnonex.app1824.ui.components

import android.graphics.Paint
import android.view.View
import android.widget.TextView

import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.databinding.ItemContentActionBinding
import il.co.talnonex.app1824.extensions.views.textColor

class ContentActionViewHolder(itemView: View? = null) :
    ContentHolder<Action, ItemContentActionBinding>(itemView) {

    val contentActionButton: TextView? = findViewById(R.id.contentActionButton)

    override fun bind(data: Action) {
        contentActionButton?.underscore = true
        contentActionButton?.text = data.title
        contentActionButton?.textColor = data.ascentColor

        contentActionButton?.setOnClickListener { _ ->
            data.click()
        }
    }
}

// Toggles the underline flag on the view's paint
private var TextView.underscore: Boolean
    get() = (paintFlags and Paint.UNDERLINE_TEXT_FLAG) == Paint.UNDERLINE_TEXT_FLAG
    set(value) {
        // Setting ORs the underline bit in and clearing ANDs with its inverse, so other paint
        // flags keep their values.
        paintFlags = if (value) {
            paintFlags or Paint.UNDERLINE_TEXT_FLAG
        } else {
            paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
        }
    }
