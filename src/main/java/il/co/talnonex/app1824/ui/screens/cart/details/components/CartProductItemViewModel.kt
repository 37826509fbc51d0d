/*
 * Holds one cart line for the list and tells the diffing code how to compare rows: by product id
 * for identity, and by product equality for contents.
 */
package il.co.talnonex.app1824.ui.screens.cart.details.components

import android.util.Log

import il.co.talnonex.app1824.models.cart.CartProductItem
import il.co.talnonex.app1824.ui.screens.cart.details.CartFragment
import il.co.talnonex.app1824.ui.Holder
import il.co.talnonex.app1824.ui.components.ViewModel
import il.co.talnonex.app1824.ui.utils.Diffable

/**
 * Links this model to the holder class that renders it.
 */
@Holder(CartProductItemViewHolder::class)
data class CartProductItemViewModel (
        val product: CartProductItem,
        val readOnly: Boolean,
        val onQuantityChange: (value: Int) -> Boolean,
        val onRemove: () -> Unit) : ViewModel() {

    /**
     * Rows are the same item when their product ids match.
     */
    override fun isTheSame(other: Diffable): Boolean {
        return if (other is CartProductItemViewModel) {
            return (product.id == other.product.id).also {
                Log.d(CartFragment.TAG, "${product.id}==${other.product.id}")
            }
        } else false
    }

    /**
     * Only the product is compared, so a change in readOnly or in the callbacks alone does not
     * count as a content change.
     */
    override fun isContentsTheSame(other: Diffable): Boolean {
        return if (other is CartProductItemViewModel) {
            product == other.product
        } else false
    }
}
