/*
 * Fills the home header layout from a HeaderItemViewModel, setting the title with a fixed color
 * plus the open label's text and click handler.
 */
package il.co.talnonex.app1824.ui.components

import android.view.View
import android.widget.TextView

import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.databinding.ItemHomeHeaderBinding
import il.co.talnonex.app1824.extensions.base.BaseHolder
import il.co.talnonex.app1824.extensions.views.textColor

class HeaderViewHolder(view: View? = null) : BaseHolder<HeaderItemViewModel, ItemHomeHeaderBinding>(view) {

    /**
     * Either view may be missing, so every access below uses safe calls.
     */
    private val homeHeaderTitle = findViewById<TextView>(R.id.homeHeaderTitle)
    private val homeHeaderGo = findViewById<TextView>(R.id.homeHeaderGo)

    override fun bind(data: HeaderItemViewModel) {
        homeHeaderTitle?.text = data.title
        homeHeaderTitle?.textColor = context.resources.getColor(R.color.blacky)
        homeHeaderGo?.text = data.openTitle
        // Reads openClick when tapped, so later reassignment takes effect and null makes the tap
        // do nothing.
        homeHeaderGo?.setOnClickListener { data.openClick?.invoke() }
    }

}
