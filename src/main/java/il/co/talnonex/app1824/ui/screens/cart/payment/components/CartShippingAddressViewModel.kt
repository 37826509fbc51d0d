/*
 * Model for the shipping-address form: it carries the address, a flag for showing field errors,
 * and a callback for every edit.
 */
package il.co.talnonex.app1824.ui.screens.cart.payment.components

import il.co.talnonex.app1824.ui.Holder
import il.co.talnonex.app1824.ui.components.ViewModel
import il.co.talnonex.app1824.ui.utils.Diffable

/**
 * Used for adding [ShippingOptionAddress] to the cart.
 */
@Holder(CartShippingAddressViewHolder::class)
class CartShippingAddressViewModel(
    val address: ShippingOptionAddress = ShippingOptionAddress(),
    val showErrors: Boolean,
    val onChange: (shippingOptionAddress: ShippingOptionAddress) -> Unit
) : ViewModel() {

    /**
     * Any two instances count as the same item, so the list treats the form as one slot.
     */
    override fun isTheSame(other: Diffable): Boolean {
        return other is CartShippingAddressViewModel
    }

    /**
     * Content differs only when the error flag or the address changes; the onChange callback is
     * left out of the comparison.
     */
    override fun isContentsTheSame(other: Diffable): Boolean {
        return when (other) {
            is CartShippingAddressViewModel -> {
                showErrors == other.showErrors && address == other.address
            }
            else -> false
        }
    }

}
