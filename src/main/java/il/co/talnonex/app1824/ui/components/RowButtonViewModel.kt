/*
 * Row button data: an optional id and text, plus a tap callback, drawn by RowButtonHolder.
 */
package il.co.talnonex.app1824.ui.components

import il.co.talnonex.app1824.ui.Holder

@Holder(holderClass = RowButtonHolder::class)
class RowButtonViewModel(
    val id: String?,
    val text: String?,
    val onClick: () -> Unit
) : ViewModel()
