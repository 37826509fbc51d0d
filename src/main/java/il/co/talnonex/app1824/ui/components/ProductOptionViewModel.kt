/*
 * Holds one product option and its selected variation, plus a failed flag that the holder shows as
 * the activated state.
 */
package il.co.talnonex.app1824.ui.components

import il.co.talnonex.app1824.models.products.ProductOptionModel
import il.co.talnonex.app1824.models.products.ProductOptionVariationModel
import il.co.talnonex.app1824.ui.Holder

@Holder(holderClass = ProductOptionViewHolder::class)
class ProductOptionViewModel(val option: ProductOptionModel, var selected: ProductOptionVariationModel?, val onSelected:  (ProductOptionVariationModel) -> Unit) :
    ViewModel() {
    var failed: Boolean = false
}
