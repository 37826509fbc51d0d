/*
 * Reports a finished cart purchase with the order total and its product count.
 */
package il.co.talnonex.app1824.analytics.events

import il.co.talnonex.app1824.analytics.AnalyticsCoreEvent
import il.co.talnonex.app1824.models.OrderModel

data class CartPurchaseFinish(val order: OrderModel): AnalyticsCoreEvent("Cart Purchase Finish") {
    /**
     * The count sums products over cart groups; a missing list counts as 0.
     */
    override val analyticsParams: Map<String, String?> = mapOf(
        "Products Quantity" to (order.cart?.groups?.sumOf { it.products?.size ?: 0 } ?: 0).toString(),
        "Amount" to order.totalAmount?.toString()
    )
}
