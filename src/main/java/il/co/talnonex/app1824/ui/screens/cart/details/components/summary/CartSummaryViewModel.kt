/*
 * Immutable state for the cart summary row, tied to CartSummaryHolder by the Holder annotation; a
 * null onClick hides the row's action area.
 */
package il.co.talnonex.app1824.ui.screens.cart.details.components.summary

import il.co.talnonex.app1824.ui.Holder
import il.co.talnonex.app1824.ui.components.ViewModel

@Holder(holderClass = CartSummaryHolder::class)
data class CartSummaryViewModel(
    val title: String,
    val buttonTitle: String?,
    val syncing: Boolean,
    val isEnabled: Boolean,
    val totalAmount: Int?,
    val onClick: (() -> Unit)?
) : ViewModel() {
}
