/*
 * Holds the possibly null cart that the annotated holder turns into a thumbnail row.
 */
package il.co.talnonex.app1824.ui.screens.cart.payment.components

import il.co.talnonex.app1824.models.cart.CartModel
import il.co.talnonex.app1824.ui.Holder
import il.co.talnonex.app1824.ui.components.ViewModel

@Holder(CartPaymentPreviewViewHolder::class)
data class CartPaymentPreviewViewModel(
    val cart: CartModel?
) : ViewModel()
