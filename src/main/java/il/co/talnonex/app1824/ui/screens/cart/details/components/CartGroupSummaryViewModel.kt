package il.co.talnonex.app1824.ui.screens.cart.details.components

import il.co.talnonex.app1824.ui.Holder
import il.co.talnonex.app1824.ui.components.ViewModel
import il.co.talnonex.app1824.ui.utils.Diffable

/**
 * A title and price row; price is in hundredths. A null priceStyle shows the price in the plain color,
 * a null style uses the regular sizes.
 */
@Holder(CartGroupSummaryViewHolder::class)
data class CartGroupSummaryViewModel(
    val id: String?,
    val title: String?,
    val price: Int?,
    val priceStyle: PriceStyle? = null,
    val style: Style? = null
) : ViewModel() {

    /**
     * Rows are identified by id alone.
     */
    override fun isTheSame(other: Diffable): Boolean {
        return other is CartGroupSummaryViewModel && other.id == id
    }

    enum class PriceStyle { active, disabled, striked }

    enum class Style { compact }
}
