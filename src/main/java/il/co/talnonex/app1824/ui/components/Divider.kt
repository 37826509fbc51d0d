/*
 * Model for a divider row. Height and padding default to 1 and 10 dp through DisplayHelper.dp, and
 * both colors default to resource ids.
 */
package il.co.talnonex.app1824.ui.components

import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.extensions.DisplayHelper
import il.co.talnonex.app1824.ui.Holder

@Holder(holderClass = ContentDividerViewHolder::class)
data class Divider(val height:Float = DisplayHelper.dp(1f),
                   val padding:Float = DisplayHelper.dp(10f),
                   val color:Int = R.color.almostWhite,
                   val background:Int = android.R.color.white): ViewModel()
