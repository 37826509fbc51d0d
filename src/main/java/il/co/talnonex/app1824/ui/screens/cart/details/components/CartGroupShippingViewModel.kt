/*
 * Model for a cart group's shipping row, compared for list diffing. Two models are the same row
 * when their groups share an id. Their contents match when the failed flag, both missing-state
 * checks and every shown field of the selected option agree.
 */
package il.co.talnonex.app1824.ui.screens.cart.details.components

import il.co.talnonex.app1824.models.cart.CartProductsGroup
import il.co.talnonex.app1824.models.products.ProductShippingOption
import il.co.talnonex.app1824.ui.Holder
import il.co.talnonex.app1824.ui.components.ViewModel
import il.co.talnonex.app1824.ui.utils.Diffable

@Holder(holderClass = CartGroupShippingViewHolder::class)
data class CartGroupShippingViewModel(val group: CartProductsGroup,
                                      val readOnly: Boolean,
                                      val failed: Boolean,
                                      val onChange: (ProductShippingOption) -> Unit):
        ViewModel() {
    override fun isTheSame(other: Diffable): Boolean {
        return other is CartGroupShippingViewModel && other.group.id == group.id
    }

    /**
     * readOnly and onChange are not compared, so a model that differs only in those counts as
     * unchanged, and two groups with no selected option compare equal on every option field.
     */
    override fun isContentsTheSame(other: Diffable): Boolean {
        if (other !is CartGroupShippingViewModel) return false
        return failed == other.failed &&
                group.isOptionMissing() == other.group.isOptionMissing() &&
                group.containsMissingVersions == other.group.containsMissingVersions &&
                (group.selectedOption?.id == other.group.selectedOption?.id &&
                group.selectedOption?.title == other.group.selectedOption?.title &&
                group.selectedOption?.price == other.group.selectedOption?.price &&
                group.selectedOption?.description == other.group.selectedOption?.description &&
                group.selectedOption?.addressFieldEnabled == other.group.selectedOption?.addressFieldEnabled)
    }

}
