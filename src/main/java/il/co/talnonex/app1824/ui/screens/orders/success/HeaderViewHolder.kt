/*
 * Renders a HeaderViewModel as a header row. Title and subtitle are built into one spanned text,
 * each with its own size, style and color; then the background color is set. The go image is shown
 * only when a tap handler exists.
 */
package il.co.talnonex.app1824.ui.screens.orders.success

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import il.co.talnonex.app1824.databinding.ItemCommonHeaderBinding
import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.extensions.DisplayHelper
import il.co.talnonex.app1824.extensions.views.span
import il.co.talnonex.app1824.ui.components.ContentHolder

class HeaderViewHolder(itemView: View? = null) : ContentHolder<HeaderViewModel, ItemCommonHeaderBinding>(itemView) {

    override fun bind(data: HeaderViewModel) {
        findViewById<TextView>(R.id.commonHeaderTitle)?.apply {
            text = span {
                // Sizes are given in sp, converted to pixels and truncated to Int for
                // absoluteSize.
                absoluteSize(DisplayHelper.sp(data.size.title).toInt()) {
                    ploni(600) {
                        foregroundColor(this@HeaderViewHolder.context.resources.getColor(data.tint)) {
                            +data.title
                        }
                    }
                }
                absoluteSize(DisplayHelper.sp(data.size.subtitle).toInt()) {
                    ploni(400) {
                        // When subtitleTint is null, the subtitle uses the title tint.
                        foregroundColor(this@HeaderViewHolder.context.resources.getColor(data.subtitleTint ?: data.tint)) {
                            +data.subtitle
                        }
                    }
                }
            }.build()
        }
        itemView.setBackgroundColor(context.resources.getColor(data.background))
        findViewById<ImageView>(R.id.commonHeaderGo)?.apply {
            // Only visibility depends on onTap; no click listener is attached here.
            visibility = if (data.onTap == null) View.GONE else View.VISIBLE
        }
    }
}
