/*
 * Holds the data for one search category row: an optional title, a category type, an image
 * resource id and a callback; the annotation names the holder class that draws it.
 */
package il.co.talnonex.app1824.ui.screens.search

import il.co.talnonex.app1824.models.common.CommonDataType
import il.co.talnonex.app1824.ui.Holder
import il.co.talnonex.app1824.ui.components.ViewModel

@Holder(holderClass = SearchCategoryViewHolder::class)
data class SearchCategoryItem(val title: String? = null,
                              val type: CommonDataType,
                              val image: Int,
                              val open: (CommonDataType) -> Unit) : ViewModel()
