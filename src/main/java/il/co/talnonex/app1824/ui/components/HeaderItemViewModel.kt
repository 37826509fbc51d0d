/*
 * Header row data, annotated to pair it with HeaderViewHolder, which runs openClick on tap.
 */
package il.co.talnonex.app1824.ui.components

import il.co.talnonex.app1824.ui.Holder

@Holder(holderClass = HeaderViewHolder::class)
class HeaderItemViewModel(
    var title: String?, var openTitle: String? = null, var openClick: (() -> Unit)? = null
) : ViewModel()
