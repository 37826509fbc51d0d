/*
 * Row model with no data, tied by @Holder to HomeCategoriesViewHolder.
 */
package il.co.talnonex.app1824.ui.screens.home

import il.co.talnonex.app1824.ui.Holder
import il.co.talnonex.app1824.ui.components.ViewModel

@Holder(HomeCategoriesViewHolder::class)
class HomeCategories() : ViewModel()
