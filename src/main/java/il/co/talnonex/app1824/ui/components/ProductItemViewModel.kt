/*
 * Row data for ProductItemViewHolder, where discount is the reduced price; selected and onSelected
 * are mutable.
 */
package il.co.talnonex.app1824.ui.components

import il.co.talnonex.app1824.ui.Holder

@Holder(holderClass = ProductItemViewHolder::class)
data class ProductItemViewModel(
    val id: Int?,
    val title: String?,
    val price: Float?,
    val discount: Float? = null,
    var selected: Boolean,
    var onSelected: ((ProductItemViewModel) -> Unit)?
) : ViewModel()
