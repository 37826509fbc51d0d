/*
 * Menu row model holding an HTML title, an optional drawable resource id and the action run when
 * the title is tapped.
 */
package il.co.talnonex.app1824.ui.screens

import il.co.talnonex.app1824.ui.Holder
import il.co.talnonex.app1824.ui.components.ViewModel

@Holder(NavigationItemViewHolder::class)
open class NavigationItemViewModel(
    val title: String?,
    val icon: Int? = null,
    val onClick: () -> Unit
) : ViewModel() {}
