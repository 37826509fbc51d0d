/*
 * Paints a divider row from a Divider. The item background and the line color come from color
 * resource ids, and padding and height are applied as pixel values through toInt.
 */
package il.co.talnonex.app1824.ui.components

import android.view.View
import android.widget.RelativeLayout

import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.databinding.ItemContentDividerBinding
import il.co.talnonex.app1824.extensions.base.BaseHolder

class ContentDividerViewHolder(itemView: View? = null) : BaseHolder<Divider, ItemContentDividerBinding>(itemView) {

    // items
    val itemDivider = findViewById<View>(R.id.itemDivider)

    override fun bind(data: Divider) {
        itemView.setBackgroundColor(context.resources.getColor(data.background))
        itemDivider?.setBackgroundColor(context.resources.getColor(data.color))
        // Only left and right padding change; top and bottom keep their current values. toInt
        // truncates, so 12.7 becomes 12.
        itemDivider?.setPadding(data.padding.toInt(), itemDivider.paddingTop, data.padding.toInt(), itemDivider.paddingBottom)

        (itemDivider?.layoutParams as? RelativeLayout.LayoutParams)?.let {
            it.height = data.height.toInt()
            // Assigning the params back makes the new height take effect. This only happens when
            // the parent uses RelativeLayout params.
            itemDivider?.layoutParams = it
        }
    }
}
