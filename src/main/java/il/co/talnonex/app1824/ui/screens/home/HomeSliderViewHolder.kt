/*
 * Shows the home banner as a horizontally paged carousel with a dot indicator. The init block
 * connects the slider RecyclerView to its own HomeSliderAdapter. It attaches a PagerSnapHelper so
 * the carousel settles on one slide at a time, and hooks the CircleIndicator2 to both the snap
 * helper and the adapter's data changes. bind then swaps in new slides only when they differ.
 */
package il.co.talnonex.app1824.ui.screens.home

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import il.co.talnonex.app1824.databinding.ItemHomeBannerBoxBinding
import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.extensions.base.BaseHolder
import il.co.talnonex.app1824.extensions.isRtl
import il.co.talnonex.app1824.extensions.views.forceRtl
import me.relex.circleindicator.CircleIndicator2

class HomeSliderViewHolder(itemView: View? = null):BaseHolder<HomeSlider,ItemHomeBannerBoxBinding>(itemView) {
    val adapter = HomeSliderAdapter()
    val homeBannerPagerIndicator: CircleIndicator2? = findViewById<CircleIndicator2>(R.id.homeBannerPagerIndicator)
    val homeBannerSlider: RecyclerView? = findViewById<RecyclerView>(R.id.homeBannerSlider)

    init {
        homeBannerSlider?.adapter = adapter
        // reverseLayout is the opposite of the RTL flag, so in a left-to-right context the slides
        // are laid out reversed.
        homeBannerSlider?.layoutManager = LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,!context.isRtl)

        val pagerSnapHelper = PagerSnapHelper()
        pagerSnapHelper.attachToRecyclerView(homeBannerSlider)
        if(homeBannerSlider != null && homeBannerPagerIndicator != null)
            homeBannerPagerIndicator.attachToRecyclerView(homeBannerSlider,pagerSnapHelper)
        // The indicator is forced to RTL in that same case, so its dots run in the same direction
        // as the reversed list.
        if(!context.isRtl){
            homeBannerPagerIndicator?.forceRtl()
        }
        // The indicator observes the adapter so its dot count follows notifyDataSetChanged.
        homeBannerPagerIndicator?.adapterDataObserver?.let { adapter.registerAdapterDataObserver(it) }
    }

    override fun bind(data: HomeSlider) {
        val adapter = homeBannerSlider?.adapter as? HomeSliderAdapter

        // contentEquals compares element by element, so an identical slide array skips the full
        // refresh.
        if(adapter?.items?.contentEquals(data.slides) == true)
            return

        this.adapter.items = data.slides
        this.adapter.notifyDataSetChanged()

    }
}
