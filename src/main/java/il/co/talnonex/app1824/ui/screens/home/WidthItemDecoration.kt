package il.co.talnonex.app1824.ui.screens.home

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Gives every item the fraction [width] of the parent's width, e.g. 0.9 lets the next card peek in
 * and 1 fills the parent.
 */
class WidthItemDecoration : RecyclerView.ItemDecoration() {

    var width: Float = 1f

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Offsets are asked for before each child is measured, so the width set here is the one
        // it is measured with.
        view.layoutParams?.width = (parent.measuredWidth * width).toInt()
    }
}
