/*
 * Item decoration that makes certain RecyclerView cards overlap by giving them negative offsets,
 * converted from dp. Only common card holders whose wide flag is false, and feed card holders, get
 * the offsets.
 */
package il.co.talnonex.app1824.ui.utils

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import il.co.talnonex.app1824.extensions.DisplayHelper
import il.co.talnonex.app1824.ui.components.common.CommonCardViewHolder
import il.co.talnonex.app1824.ui.screens.home.FeedCardViewHolder

class NegativeMargins(
    val vertical: Float = 9f,
    val horizontal: Float = 0f
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val holder = parent.getChildViewHolder(view)

        // Negative margins apply to non-wide common cards and to feed cards
        if ((holder as? CommonCardViewHolder<*, *>)?.wide == false || holder is FeedCardViewHolder) {
            // With the defaults of 9f vertical and 0f horizontal, top and bottom each become minus
            // the pixel size of 9dp, so neighbouring cards overlap by about 18dp, while left and
            // right stay 0.
            outRect.top = -DisplayHelper.dp(vertical).toInt()
            outRect.bottom = -DisplayHelper.dp(vertical).toInt()

            outRect.left = -DisplayHelper.dp(horizontal).toInt()
            outRect.right = -DisplayHelper.dp(horizontal).toInt()
        }
    }
}
