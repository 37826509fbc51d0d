/*
 * Binds one summary row with an HTML title and a shekel-formatted price, then applies the model's
 * layout style and price style. The compact style shrinks the text and tightens the margins, and
 * the price style chooses the strike-through and the colour.
 */
package il.co.talnonex.app1824.ui.screens.cart.details.components

import android.graphics.Paint
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.databinding.ComponentCartSummaryBinding
import il.co.talnonex.app1824.extensions.DisplayHelper
import il.co.talnonex.app1824.extensions.prettyAmount
import il.co.talnonex.app1824.extensions.shekel
import il.co.talnonex.app1824.extensions.trim
import il.co.talnonex.app1824.extensions.base.BaseHolder
import il.co.talnonex.app1824.extensions.views.textColor
import il.co.talnonex.app1824.extensions.views.updateMargin
import il.co.talnonex.app1824.ui.components.MyTagNumber
import il.co.talnonex.app1824.utils.Ploni

class CartGroupSummaryViewHolder(itemView: View? = null):
        BaseHolder<CartGroupSummaryViewModel, ComponentCartSummaryBinding>(itemView) {

    override fun bind(data: CartGroupSummaryViewModel) {
        val titleView = findViewById<TextView>(R.id.title)
        val priceView = findViewById<TextView>(R.id.price)

        // A null title renders as empty text, and MyTagNumber is passed as the handler for tags
        // the HTML parser does not handle itself.
        titleView?.text = HtmlCompat.fromHtml(data.title ?: "", HtmlCompat.FROM_HTML_MODE_COMPACT, null, MyTagNumber())
        priceView?.text = data.price?.prettyAmount?.trim()?.shekel

        if (data.style == CartGroupSummaryViewModel.Style.compact) {
            priceView?.textSize = 8f
            priceView?.typeface = Ploni.medium
            titleView?.textSize = 8f
            titleView?.updateMargin(top = DisplayHelper.dp(8), bottom = DisplayHelper.dp(8))
            priceView?.updateMargin(top = DisplayHelper.dp(8), bottom = DisplayHelper.dp(8))
        }

        if (data.priceStyle == CartGroupSummaryViewModel.PriceStyle.striked) {
            // The strike flag is OR-ed into the existing flags so other paint flags are kept, and
            // the else branch masks it out, so a reused view that once showed a struck price loses
            // the line.
            priceView?.paintFlags = priceView?.paintFlags?.or(Paint.STRIKE_THRU_TEXT_FLAG) ?: Paint.STRIKE_THRU_TEXT_FLAG
            priceView?.typeface = Ploni.regular
        } else {
            priceView?.paintFlags = priceView?.paintFlags?.and(Paint.STRIKE_THRU_TEXT_FLAG.inv()) ?: 0
        }
        // The colour is set on every bind, so a reused view never keeps the previous row's price
        // colour.
        priceView?.setTextColor(getColor(when (data.priceStyle) {
            CartGroupSummaryViewModel.PriceStyle.active -> R.color.light_teal
            CartGroupSummaryViewModel.PriceStyle.disabled -> R.color.greyish
            CartGroupSummaryViewModel.PriceStyle.striked -> R.color.greyish
            null -> R.color.blacky
        }))
    }
}
