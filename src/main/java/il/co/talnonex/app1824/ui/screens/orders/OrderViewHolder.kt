/*
 * Binds one order row: cart cover previews, order number, creation date, a cancelled overlay and
 * an open button. A cancelled order shows the overlay, disables the button and ignores taps;
 * otherwise tapping the row or the button opens OrderDetailsActivity for that order.
 */
package il.co.talnonex.app1824.ui.screens.orders

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.databinding.ComponentOrderItemBinding
import il.co.talnonex.app1824.extensions.toLocalDate
import il.co.talnonex.app1824.extensions.views.onClick
import il.co.talnonex.app1824.ui.components.common.CommonCardViewHolder
import il.co.talnonex.app1824.ui.screens.orders.success.OrderDetailsActivity
import il.co.talnonex.app1824.ui.views.CartItemsPreviewView

class OrderViewHolder(itemView: View? = null) :
    CommonCardViewHolder<OrderCommonDataModel, ComponentOrderItemBinding>(itemView) {

    override fun bind(data: OrderCommonDataModel) {
        val order = data.order
        // Each cover uses the square image if there is one, otherwise the default; products
        // without a cover are dropped and the group lists are joined in order, so a null cart or
        // group list passes null to the preview.
        findViewById<CartItemsPreviewView>(R.id.cartItemsPreview)?.bind(order.cart?.groups?.mapNotNull {
            it.products?.mapNotNull { it.product?.cover?.let { it.square ?: it.default } }
        }?.flatten())
        findViewById<FrameLayout>(R.id.cancelled)?.apply {
            visibility = if (order.isCancelled()) View.VISIBLE else View.GONE
        }
        findViewById<TextView>(R.id.itemOrderNumber)?.apply {
            text = order.number
        }
        findViewById<TextView>(R.id.itemOrderDate)?.apply {
            text = order.createdTime?.toLocalDate()
        }
        findViewById<Button>(R.id.itemOrderOpen)?.apply {
            isEnabled = !order.isCancelled()
        }

        // Both click listeners call this one function, so the cancelled check sits in one place.
        fun onTap() {
            if (!order.isCancelled()) {
                context.startActivity(OrderDetailsActivity.create(context, order, false))
            }
        }

        itemView.onClick { onTap() }
        findViewById<Button>(R.id.itemOrderOpen)?.onClick {
            onTap()
        }
    }
}

/**
 * The reified E lets toTypedArray build the arrays, and the result keeps group order, then item
 * order.
 */
private inline fun <reified E> List<List<E>>.flatten(): List<E> {
    return map { it.toTypedArray() }.toTypedArray().flatten().toList()
}
