/*
 * Scrolling helpers for a RecyclerView: centering an adapter position or a child view using
 * LinearSnapHelper's distance calculation, and scrolling to the last item. centerOnPosition
 * smooth-scrolls toward a position that is not laid out yet, waits for scrolling to go idle, then
 * calls itself again to do the centering. A tag stored under recyclerViewScrollsToIndex records
 * the latest requested position, so only the newest request re-centers.
 */
package il.co.talnonex.app1824.extensions.views

import android.view.View
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import il.co.talnonex.app1824.R

fun RecyclerView.centerOnPosition(position: Int?, animated: Boolean = true) {
    // Null or negative positions are ignored.
    if (position == null || position < 0)
        return


    val snapHelper = LinearSnapHelper()
    val viewHolder = findViewHolderForAdapterPosition(position)

    // Set before any waiting starts; a listener from an older call sees a different tag at idle
    // and does not re-center.
    setTag(R.id.recyclerViewScrollsToIndex, position)

    // Item not laid out yet: scroll to it first, then center once scrolling stops.
    if (viewHolder == null) {
        post {
            smoothScrollToPosition(position)
            val listener = object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    val tag = getTag(R.id.recyclerViewScrollsToIndex)
                    when(newState) {
                        RecyclerView.SCROLL_STATE_IDLE -> {
                            // The listener removes itself at the first idle, whether or not the
                            // tag still matches.
                            removeOnScrollListener(this)
                            if (tag == position) {
                                post {
                                    centerOnPosition(position)
                                }
                            }
                        }
                    }
                }
            }

            addOnScrollListener(listener)
        }
    }

    val manager = layoutManager

    if (manager != null && viewHolder != null) {
        val targetView = viewHolder.itemView?:return
        // The [dx, dy] that moves the item's center to the list's center; a null result leaves the
        // list where it is.
        val snapDistance = snapHelper.calculateDistanceToFinalSnap(manager, targetView)

        if (snapDistance == null)
            return

        if (animated) {
            this.smoothScrollBy(snapDistance[0], snapDistance[1])
        }
        else {
            this.scrollBy(snapDistance[0], snapDistance[1])
        }
    }
}

fun RecyclerView.centerOnChild(itemView: View) {
    val snapHelper = LinearSnapHelper()
    val targetView = itemView
    layoutManager?.let {
        snapHelper.calculateDistanceToFinalSnap(it, targetView)?.let {
            this.smoothScrollBy(it[0], it[1])
        }
    }
}

fun RecyclerView.scrollToEnd() {
    adapter?.let {
        smoothScrollToPosition(it.getItemCount() - 1)
    }
}
