/*
 * Shows a cart row with product thumbnails from all cart groups; tapping the row opens the cart
 * preview screen.
 */
package il.co.talnonex.app1824.ui.screens.cart.payment.components

import android.view.View
import il.co.talnonex.app1824.databinding.ComponentsCartPaymentPreviewBinding
import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.extensions.base.BaseHolder
import il.co.talnonex.app1824.extensions.start
import il.co.talnonex.app1824.extensions.views.onClick
import il.co.talnonex.app1824.ui.screens.cart.preview.CartPreviewActivity
import il.co.talnonex.app1824.ui.views.CartItemsPreviewView

class CartPaymentPreviewViewHolder(
    itemView: View? = null
) : BaseHolder<CartPaymentPreviewViewModel, ComponentsCartPaymentPreviewBinding>(itemView) {
    override fun bind(data: CartPaymentPreviewViewModel) {
        findViewById<CartItemsPreviewView>(R.id.cartItemsPreview)?.apply {
            // Each product uses its square cover, else its default cover, and is skipped if it has
            // neither; a null cart, group list or product list yields no images.
            bind(
                images = data.cart?.groups?.flatMap { group ->
                    group.products?.mapNotNull { it.product?.cover?.square ?: it.product?.cover?.default }
                        ?: emptyList()
                } ?: emptyList()
            )
        }
        // The listener is set on each bind, and the screen it opens is built from the context
        // alone, not from the bound cart.
        itemView.onClick {
            CartPreviewActivity.create(context).start(context)
        }
    }
}
