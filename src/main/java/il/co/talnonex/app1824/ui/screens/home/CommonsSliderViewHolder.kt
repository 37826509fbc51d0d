/*
 * Renders a CommonsSlider as a horizontal RecyclerView that snaps one card at a time. The adapter,
 * layout manager, decorations and snap helper are attached once, when the holder is constructed.
 * Each bind call swaps in a new list of CommonCard items and resets the card width.
 */
package il.co.talnonex.app1824.ui.screens.home

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import il.co.talnonex.app1824.databinding.ItemItemsSliderBinding

import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.extensions.base.BaseHolder
import il.co.talnonex.app1824.extensions.views.isRtl
import il.co.talnonex.app1824.ui.ContentAdapter
import il.co.talnonex.app1824.ui.components.common.CommonCard
import il.co.talnonex.app1824.ui.utils.NegativeMargins

class CommonsSliderViewHolder(itemView: View? = null) :
    BaseHolder<CommonsSlider, ItemItemsSliderBinding>(itemView) {

    private val decoration = WidthItemDecoration()
    val snap by lazy { PagerSnapHelper() }
    val adapter by lazy { ContentAdapter(listOf(), R.color.blacky) }
    val itemSliderRecycler = findViewById<RecyclerView>(R.id.itemSliderRecycler).also {
        it?.adapter = adapter
        // The third argument is reverseLayout, so the list is reversed whenever the item view is
        // not RTL.
        it?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, !this.itemView.isRtl)
        it?.addItemDecoration(decoration)
        it?.addItemDecoration(NegativeMargins(12f))
        // Reading snap here creates the lazy PagerSnapHelper during construction.
        snap.attachToRecyclerView(it)
    }

    override fun bind(data: CommonsSlider) {
        // With several slides, for example 3, the width is 0.90 so the next card peeks in. A
        // single slide uses the full width, 1.
        decoration.width = if(data.slides.size > 1)  0.90F else 1F
        val cards = data.slides.map {
            CommonCard(it) {
                data.onClick(it)
            }
        }
        adapter.items = cards
        // The whole list is replaced, so the adapter is fully refreshed.
        adapter.notifyDataSetChanged()
    }
}
