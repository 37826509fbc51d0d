/*
 * Shows a horizontally scrolling row of feed cards inside one feed item and sizes each card so
 * that a set number of cards fills the row's width. onCreate stores the parent's measured width.
 * bind reads the slider model, sets the padding and spacing decoration, and turns snapping and the
 * dot indicator on or off. It then rebuilds the card list and refreshes the inner adapter. The
 * adapter's create and bind hooks both call attachLayout, which reads parentWidth, visiblePages
 * and paddingsBetweenEnabled, so cards are sized with whatever settings the last bind left.
 */
package il.co.talnonex.app1824.ui.screens.home

import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.databinding.ItemItemsSliderBinding
import il.co.talnonex.app1824.extensions.DisplayHelper
import il.co.talnonex.app1824.extensions.base.BaseHolder
import il.co.talnonex.app1824.extensions.views.forceRtl
import il.co.talnonex.app1824.extensions.views.isRtl
import il.co.talnonex.app1824.extensions.views.padding
import il.co.talnonex.app1824.models.FeedSliderModel
import il.co.talnonex.app1824.ui.ContentAdapter
import il.co.talnonex.app1824.ui.utils.NegativeMargins
import me.relex.circleindicator.CircleIndicator2
import me.relex.circleindicator.Config

class FeedSliderViewHolder(itemView: View? = null)
        : BaseHolder<FeedSliderViewModel, ItemItemsSliderBinding>(itemView) {

        /**
         * Either view may be missing from the layout, so every use of these goes through a safe
         * call.
         */
        val itemSliderRecycler = findViewById<RecyclerView>(R.id.itemSliderRecycler)
        val itemSliderIndicator = findViewById<CircleIndicator2>(R.id.itemSliderIndicator)

        /**
         * attachLayout reads slider.id, so no card may be created before the first bind; the
         * adapter starts with an empty list, which keeps that order.
         */
        lateinit var slider: FeedSliderModel
        var visiblePages = 1f
        var paddingsBetweenEnabled = true
        /**
         * These two flags record what this holder has added to the recycler and the adapter, so
         * binding again with the same settings neither adds the decoration twice nor registers the
         * observer twice.
         */
        var spacingAdded = false
        var indicatorRegistered = false
        var parentWidth: Int = 0

        /**
         * One shared instance, so removeItemDecoration gets the same object that addItemDecoration
         * added.
         */
        val spacingDecorator by lazy {
                NegativeMargins(0f, -6f)
        }

        val adapter: ContentAdapter by lazy {
                object : ContentAdapter(emptyList(), R.color.blacky) {
                        /**
                         * Sizing again on every bind lets a recycled card pick up settings that
                         * changed since it was created.
                         */
                        override fun onBindViewHolder(holder: BaseHolder<*, *>, position: Int, payloads: MutableList<Any>) {
                                attachLayout(holder)
                                super.onBindViewHolder(holder, position, payloads)
                        }

                        override fun onCreateViewHolder(parent: ViewGroup, itemType: Int): BaseHolder<*, *> {
                                val holder = super.onCreateViewHolder(parent, itemType)

                                attachLayout(holder)

                                return holder

                        }

                        // Sizes each card so that visiblePages cards fit into the parent width
                        fun attachLayout(h: BaseHolder<*, *>) {

                                // Every item in this adapter must produce a FeedCardViewHolder;
                                // any other holder type makes this cast throw.
                                val holder = h as FeedCardViewHolder

                                val itemView = holder.itemView
                                val lp = itemView.layoutParams ?: RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)

                                val id = slider.id
                                Log.d("FeedSliderViewModel", "Attaching layout for $id")


                                // Padded mode takes a 32dp margin plus 12dp for each gap between
                                // visible cards out of the width. If dp(32f) gives 96 and dp(12f)
                                // gives 36, then with parentWidth 1080 and visiblePages 2 the
                                // reduction is 132 and each card is (1080 - 132) / 2 = 474.
                                val margin = DisplayHelper.dp(32f)
                                val spacing = DisplayHelper.dp(12f) * (visiblePages - 1)
                                val reduceSize = if (paddingsBetweenEnabled) margin + spacing else 0f

                                // The extra font scale shrinks as more cards share the row: 1 card
                                // gives 1, 1.5 cards give 0.5, and 2 or more give 0.
                                if (visiblePages < 2) {
                                        holder.fontAdditionalScale = 2 - visiblePages
                                } else holder.fontAdditionalScale = 0f

                                lp.width = ((parentWidth - reduceSize) / visiblePages).toInt()

                                itemView.layoutParams = lp

                                val bg = itemView.findViewById<View>(R.id.itemCard)

                                // Padded mode uses the card background drawable; otherwise the
                                // card gets plain white.
                                bg.background = context.resources.getDrawable(if (paddingsBetweenEnabled) R.drawable.item_card_background else R.color.white)

                                Log.d("FeedSliderViewModel", "Attaching layout for id#$id width=${lp.width}")

                        }
                }
        }

        init {
                itemSliderRecycler?.adapter = adapter
                // The layout is reversed when the item view is not right-to-left, and the
                // indicator is forced to RTL in a similar case below.
                itemSliderRecycler?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, itemView?.isRtl == false)
                // With clipping off, cards can draw into the padding that bind sets, so
                // neighbouring cards show at the edges.
                itemSliderRecycler?.clipToPadding = false

                itemSliderIndicator?.visibility = View.VISIBLE

                if (itemSliderIndicator?.isRtl == false) {
                        itemSliderIndicator?.forceRtl()
                }

                itemSliderIndicator?.initialize(
                        Config.Builder()
                                .animator(R.animator.only_alpha)
                                .drawable(R.drawable.black_radius)
                                .build()
                )
        }

        /**
         * One snap helper is reused across binds; attaching it to null detaches it when paging is
         * off.
         */
        val snap: PagerSnapHelper by lazy { PagerSnapHelper() }

        /**
         * attachLayout divides this width among the visible cards.
         */
        override fun onCreate(parent: View) {
                parentWidth = parent.measuredWidth

        }

        override fun bind(data: FeedSliderViewModel): Unit {
                slider = data.slider
                // A null itemsPerPage means one card per row width, and a null paddingBetween
                // turns padding off.
                visiblePages = slider.itemsPerPage ?: 1f
                paddingsBetweenEnabled = slider.paddingBetween == true

                itemSliderRecycler?.padding = if (paddingsBetweenEnabled) DisplayHelper.dp(10f).toInt() else 0

                if (paddingsBetweenEnabled) {
                        if (!spacingAdded) {
                                spacingAdded = true
                                itemSliderRecycler?.addItemDecoration(spacingDecorator)
                        }
                } else if (spacingAdded) {
                        spacingAdded = false
                        itemSliderRecycler?.removeItemDecoration(spacingDecorator)
                }

                if (slider.pagingEnabled == true) {
                        // With 0 or 1 item the dots become INVISIBLE and keep their space; with
                        // paging off they become GONE.
                        itemSliderIndicator?.visibility = if ((slider.items?.size ?: 0) > 1) {
                                View.VISIBLE
                        } else View.INVISIBLE

                        // The indicator follows the same snap helper, so the highlighted dot
                        // tracks the snapped card.
                        snap.attachToRecyclerView(itemSliderRecycler)
                        itemSliderRecycler?.let {
                                itemSliderIndicator?.attachToRecyclerView(it, snap)
                        }
                        // The indicator's observer lets it redraw its dots when the adapter's data
                        // changes.
                        if (!indicatorRegistered) {
                                indicatorRegistered = true
                                itemSliderIndicator?.adapterDataObserver?.let {
                                        adapter.registerAdapterDataObserver(it)
                                }
                        }
                } else {
                        itemSliderIndicator?.visibility = View.GONE
                        snap.attachToRecyclerView(null)
                        if (indicatorRegistered) {
                                indicatorRegistered = false
                                itemSliderIndicator?.adapterDataObserver?.let {
                                        adapter.unregisterAdapterDataObserver(it)
                                }
                        }
                }

                // Null items give an empty list. The default cover ratio is 16:9, and each card's
                // click passes its page to data.onClick.
                adapter.items = data.slider.items?.map { page ->
                        FeedCardViewModel(page, slider.coverRatio ?: 1.7777778f, slider.titleVisible ?: false, slider.subtitleVisible ?: false, slider.priceVisible ?: false, slider.additionalInfoVisible ?: false) {
                                data.onClick(page)
                        }
                }
                        ?: listOf()

                // A full refresh runs the bind hook again, so every shown card is resized with the
                // new settings.
                adapter.notifyDataSetChanged()
        }
}
