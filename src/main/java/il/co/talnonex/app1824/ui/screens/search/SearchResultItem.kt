/*
 * Holds one search result row for SearchFragment, together with a click callback that takes a type
 * and an optional id.
 */
package il.co.talnonex.app1824.ui.screens.search

import il.co.talnonex.app1824.models.SearchResultItemModel
import il.co.talnonex.app1824.models.common.CommonDataType
import il.co.talnonex.app1824.ui.Holder
import il.co.talnonex.app1824.ui.components.ViewModel

@Holder(holderClass = SearchResultItemViewHolder::class)
data class SearchResultItem(val item: SearchResultItemModel, val onClick: (CommonDataType, Int?) -> Unit): ViewModel()
