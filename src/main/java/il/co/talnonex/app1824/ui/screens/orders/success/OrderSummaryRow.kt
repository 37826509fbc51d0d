/*
 * Holds a label and an optional value for one order summary line, which OrderSummaryRowViewHolder
 * renders.
 */
package il.co.talnonex.app1824.ui.screens.orders.success

import il.co.talnonex.app1824.ui.Holder
import il.co.talnonex.app1824.ui.components.ViewModel

@Holder(holderClass = OrderSummaryRowViewHolder::class)
data class OrderSummaryRow(val title: String, val value: String?): ViewModel()
