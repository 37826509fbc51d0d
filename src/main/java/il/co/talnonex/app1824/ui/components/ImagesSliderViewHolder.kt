/*
 * Shows an ImagesSlider as a titled horizontal pager: a RecyclerView with one-page snapping fed by
 * an ImagesSliderAdapter, plus a circle indicator that follows the position. All wiring happens
 * once in init; bind only swaps the title, ratio and photos and refreshes the adapter, so a
 * recycled holder keeps its layout manager, snap helper and observer.
 */
package il.co.talnonex.app1824.ui.components

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.databinding.ItemContentImagesSliderBinding

import me.relex.circleindicator.CircleIndicator2

class ImagesSliderViewHolder(
    view: View? = null,
) : ContentHolder<ImagesSlider, ItemContentImagesSliderBinding>(view) {

    val adapter = ImagesSliderAdapter()

    val contentImagesSlider = findViewById<RecyclerView>(R.id.contentImagesSlider)
    val contentImagesSliderTitle = findViewById<TextView>(R.id.contentImagesSliderTitle)
    val contentImagesIndicator = findViewById<CircleIndicator2>(R.id.contentImagesIndicator)

    init {
        // Non-wide, so each slide gets 5dp side margins.
        adapter.wide = false
        contentImagesSlider?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(contentImagesSlider)

        contentImagesSlider?.adapter = adapter

        // The indicator is attached only when both views were found.
        if (contentImagesSlider != null && contentImagesIndicator != null) {
            contentImagesIndicator.attachToRecyclerView(contentImagesSlider, snapHelper)
        }

        // Lets the indicator track data changes, such as the dot count after notifyDataSetChanged.
        contentImagesIndicator?.adapterDataObserver?.let { adapter.registerAdapterDataObserver(it) }
    }

    override fun bind(data: ImagesSlider) {
        contentImagesSliderTitle?.text = data.title

        adapter.ratio = data.ratio
        adapter.photos = data.images
        // A full refresh is needed because the whole photos array is replaced.
        adapter.notifyDataSetChanged()
    }
}
