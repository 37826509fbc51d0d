/*
 * Fills a purchase summary row with title, description, an optional item count, and the total
 * price formatted through the shekelPrice string.
 */
package il.co.talnonex.app1824.ui.components

import android.view.View
import android.widget.TextView

import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.databinding.ItemContentBuyingSummaryBinding
import il.co.talnonex.app1824.extensions.trim

class ContentBuyingSummaryViewHolder(itemView: View? = null) : ContentHolder<BuyingSummary, ItemContentBuyingSummaryBinding>(itemView) {
    val contentSummaryTitle = findViewById<TextView>(R.id.contentSummaryTitle)
    val contentSummaryDesription = findViewById<TextView>(R.id.contentSummaryDesription)
    val contentSummaryAmount = findViewById<TextView>(R.id.contentSummaryAmount)
    val contentSummaryTotalPrice = findViewById<TextView>(R.id.contentSummaryTotalPrice)

    override fun bind(data: BuyingSummary) {
        contentSummaryTitle?.text = data.title
        contentSummaryDesription?.text = data.description
        // For a null or zero quantity the amount text is left empty.
        contentSummaryAmount?.text = ""
        data.selectedQuantity?.let { quantity ->
            if (quantity > 0) {
                // getQuantityString picks the plural form for quantity and also passes it as the
                // format argument, so 3 is filled into the form for three items.
                contentSummaryAmount?.text = context.resources.getQuantityString(R.plurals.contentSummaryAmount, quantity, quantity)
            }
        }
        // finalPrice goes through the trim extension before it is placed in the shekelPrice
        // string.
        contentSummaryTotalPrice?.text = context.getString(R.string.shekelPrice, data.finalPrice.trim())
    }
}
