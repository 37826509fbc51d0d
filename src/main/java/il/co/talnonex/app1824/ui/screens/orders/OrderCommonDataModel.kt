package il.co.talnonex.app1824.ui.screens.orders

import il.co.talnonex.app1824.models.OrderModel
import il.co.talnonex.app1824.models.common.CommonDataModel

/**
 * Lets an order sit in a list of common items; OrderViewHolder reads the wrapped order.
 */
class OrderCommonDataModel(val order: OrderModel) : CommonDataModel(id = order.id)
