/*
 * Shows an OrderSummaryRow in a list row.
 */
package il.co.talnonex.app1824.ui.screens.orders.success

import android.view.View
import android.widget.TextView
import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.databinding.ItemOrderSummaryRowBinding
import il.co.talnonex.app1824.ui.components.ContentHolder

class OrderSummaryRowViewHolder(itemView: View): ContentHolder<OrderSummaryRow, ItemOrderSummaryRowBinding>(itemView) {

    /**
     * Both TextViews are looked up once when the holder is created and may be null, so bind skips
     * any view the layout lacks.
     */
    val itemOrderSummaryRowTitle: TextView? = findViewById(R.id.itemOrderSummaryRowTitle)
    val itemOrderSummaryRowDetails: TextView? = findViewById(R.id.itemOrderSummaryRowDetails)

    override fun bind(data: OrderSummaryRow) {
        itemOrderSummaryRowTitle?.text = data.title
        // A null value clears the details text instead of keeping the previous row's value.
        itemOrderSummaryRowDetails?.text = data.value
    }

}
