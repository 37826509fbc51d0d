/*
 * Flattens a cart into one ordered list of row view models. Each group becomes a header, its
 * product rows, a shipping row, summary rows for its additions and a divider, and the cart-level
 * summary rows follow the last group. The optional callbacks are wrapped per row, so each row
 * passes back only its own item, group or chosen option. A null cart or a null groups list gives
 * an empty list.
 */
package il.co.talnonex.app1824.ui.screens.cart.details

import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.extensions.DisplayHelper
import il.co.talnonex.app1824.extensions.add
import il.co.talnonex.app1824.extensions.addAll
import il.co.talnonex.app1824.models.cart.CartModel
import il.co.talnonex.app1824.models.cart.CartProductItem
import il.co.talnonex.app1824.models.cart.CartProductsGroup
import il.co.talnonex.app1824.models.products.ProductShippingOption
import il.co.talnonex.app1824.ui.components.Divider
import il.co.talnonex.app1824.ui.components.ViewModel
import il.co.talnonex.app1824.ui.screens.cart.details.components.CartGroupShippingViewModel
import il.co.talnonex.app1824.ui.screens.cart.details.components.CartGroupSummaryViewModel
import il.co.talnonex.app1824.ui.screens.cart.details.components.CartProductItemViewModel
import il.co.talnonex.app1824.ui.screens.orders.success.HeaderViewModel

/**
 * With showFailed set, a group's shipping row is marked failed only when its option is missing or
 * it contains missing versions. A null quantity handler makes every change return false, and a
 * null remove or shipping handler does nothing. Example: groups A and B give A's header, products,
 * shipping, additions and divider, then B's header, products, shipping and additions, then the
 * cart additions.
 */
fun buildCartViewModels(cart: CartModel?,
                        readOnly: Boolean = false,
                        showFailed: Boolean = false,
                        onQuantityChange: ((CartProductItem, Int) -> Boolean)? = null,
                        remove: ((CartProductItem) -> Unit)? = null,
                        changeShipping: ((CartProductsGroup, ProductShippingOption) -> Unit)? = null): List<ViewModel> {
    // Per group: header, products, shipping, group additions, divider (except after the last group);
    // the cart additions once, after the last group
    return cart?.groups?.map { group ->
        (listOf<ViewModel>() +
                HeaderViewModel(group.title ?: "", R.color.blacky, group.subtitle, R.color.greyish, size = HeaderViewModel.Size(21f, 21f)))
                .addAll { group.products?.map { CartProductItemViewModel(it, readOnly, { count ->  onQuantityChange?.invoke(it, count) ?: false}, { remove?.invoke(it) }) } }
                .add { CartGroupShippingViewModel(group, readOnly, showFailed && (group.isOptionMissing() || group.containsMissingVersions), {shippingOption -> changeShipping?.invoke(group, shippingOption)}) }
                .addAll { group.additions?.map { CartGroupSummaryViewModel(it.id, it.title, it.amount) } }
                .add {
                    // The last group is found by id, so any group that shares the last group's id
                    // is treated as last as well.
                    if (cart.groups?.last()?.id != group.id) {
                        Divider(DisplayHelper.dp(2f), DisplayHelper.dp(10f), R.color.black52, R.color.transparent)
                    } else {
                        null
                    }
                }
                .addAll { cart.additions?.takeIf { cart.groups?.last()?.id == group.id }?.map { CartGroupSummaryViewModel(it.id, it.title, it.amount) } }
    }?.flatten() ?: listOf()
}
