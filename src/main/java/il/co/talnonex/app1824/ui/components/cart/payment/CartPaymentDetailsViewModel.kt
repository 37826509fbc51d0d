/*
 * Holds the state of the cart payment-details row: how many payments the user can pick, the card
 * data and callbacks. The annotation ties it to CartPaymentDetailsViewHolder.
 */
package il.co.talnonex.app1824.ui.components.cart.payment

import il.co.talnonex.app1824.storage
import il.co.talnonex.app1824.models.CreditCard
import il.co.talnonex.app1824.ui.Holder
import il.co.talnonex.app1824.ui.components.ViewModel
import il.co.talnonex.app1824.ui.utils.Diffable

@Holder(holderClass = CartPaymentDetailsViewHolder::class)
data class CartPaymentDetailsViewModel(
    var paymentsAvailable: Boolean, var maximumPayments: Int, var valid: Boolean = storage.user?.savedCard != null,
    var selectedPaymentsAmount: Int = 1,
    var isEnabled: Boolean = true,
    var card: CreditCard? = null,
    var savedCard: CreditCard? = null,
    val shouldSaveCard: Boolean = true,
    var validate: (() -> Boolean)? = null,
    var showErrors: Boolean = false,
    var onChange: (Boolean) -> Unit
) : ViewModel() {
    /**
     * Any two instances count as the same item, but their contents never match, so a diff using
     * these checks always sees changed contents.
     */
    override fun isTheSame(other: Diffable): Boolean = other is CartPaymentDetailsViewModel

    override fun isContentsTheSame(other: Diffable): Boolean = false
}
