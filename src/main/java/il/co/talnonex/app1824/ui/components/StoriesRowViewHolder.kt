/*
 * Shows a horizontal row of story avatars where at most one can be selected. bind attaches a new
 * inner adapter and copies the stories and click callback from StoriesViewModel into holder
 * fields. The adapter and its StoryViewHolder read sources, selected and sourcesChanged directly
 * from this outer holder. Tapping an item centers it, toggles selected and reports the new value
 * through sourcesChanged. The selected setter repaints items that are already attached, while
 * items bound later check selected themselves.
 */
package il.co.talnonex.app1824.ui.components

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.databinding.ItemDataStoriesBinding
import il.co.talnonex.app1824.extensions.base.BaseHolder
import il.co.talnonex.app1824.extensions.dp
import il.co.talnonex.app1824.extensions.views.centerOnChild
import il.co.talnonex.app1824.extensions.views.isRtl
import il.co.talnonex.app1824.extensions.views.load
import il.co.talnonex.app1824.extensions.views.onClick
import il.co.talnonex.app1824.extensions.views.setImageColor
import il.co.talnonex.app1824.views.rounded.image.view.RoundedImageView

class StoriesRowViewHolder(view: View? = null) : BaseHolder<StoriesViewModel, ItemDataStoriesBinding>(view) {

    val storiesRecycler: RecyclerView? = findViewById(R.id.storiesRecycler)
    var adapter: DataSourcesAdapter? = null

    /**
     * Receives the new selection after each tap, or null when a tap cleared it; bind replaces it.
     */
    var sourcesChanged: ((StoryViewModel?) -> Unit) = {}

    /**
     * Stories are matched to this by id, not by instance.
     */
    var selected: StoryViewModel? = null
        set(value) {
            field = value

            // Refresh the selection state of the currently attached story items
            storiesRecycler?.apply {
                // Only attached children are visited; items scrolled in later get their state from
                // StoryViewHolder.bind.
                for (child in children) {
                    // The safe cast skips children that use any other holder type.
                    val holder = this.getChildViewHolder(child) as? DataSourcesAdapter.StoryViewHolder
                    holder?.itemView?.isSelected = holder?.data?.id == selected?.id
                }
            }
        }
    /**
     * The adapter reads this on every count and bind; assigning it does not notify the adapter by
     * itself.
     */
    var sources: Array<StoryViewModel>? = null

    override fun bind(data: StoriesViewModel) {

        storiesRecycler?.apply {
            // Keeps the left, top and bottom padding and sets the right padding to 8 dp.
            setPadding(paddingLeft, paddingTop, 8.dp.toInt(), paddingBottom)
        }

        // A horizontal list whose reverseLayout flag is the negation of itemView.isRtl.
        storiesRecycler?.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, !itemView.isRtl)
        // A fresh adapter on each bind makes RecyclerView query the item count again for the new
        // sources.
        adapter = DataSourcesAdapter()
        storiesRecycler?.adapter = adapter

        sourcesChanged = data.storyClicked
        sources = data.stories

    }

    inner class DataSourcesAdapter : RecyclerView.Adapter<DataSourcesAdapter.StoryViewHolder>() {
        override fun onCreateViewHolder(recycler: ViewGroup, index: Int) =
            StoryViewHolder(
                LayoutInflater.from(recycler.context).inflate(R.layout.item_data_source, recycler, false)
            )

        /**
         * An unset array yields zero items.
         */
        override fun getItemCount() = sources?.size ?: 0

        override fun onBindViewHolder(holder: StoryViewHolder, position: Int) {
            // Binding is skipped when sources is null.
            sources?.get(position)?.let {
                holder.bind(it)
            }
        }

        inner class StoryViewHolder(view: View? = null) : BaseHolder<StoryViewModel, ViewBinding>(view) {

            val inlineCommonDataSourceTitle : TextView? = findViewById(R.id.inlineCommonDataSourceTitle)
            val inlineCommonDataSourceAvatar : RoundedImageView? = findViewById(R.id.inlineCommonDataSourceAvatar)

            /**
             * Kept so that the outer selected setter can match this holder to its story by id.
             */
            var data: StoryViewModel? = null
            override fun bind(data: StoryViewModel) {
                this.data = data

                // Restores the correct selection state when a recycled holder shows a different
                // story.
                itemView.isSelected = selected?.id == data.id

                // A null titleEnabled counts as false. With a title, the item gets 6 dp side
                // padding, the avatar gets a 10 dp inset and no background, and the title is
                // visible. Without one, the values are 4 dp and 6 dp, the avatar uses
                // story_background, and the title is gone.
                if (data.titleEnabled == true) {
                    itemView.setPadding(
                        6.dp.toInt(),
                        itemView.paddingTop,
                        6.dp.toInt(),
                        itemView.paddingBottom
                    )

                    inlineCommonDataSourceTitle?.text = data.name
                    inlineCommonDataSourceTitle?.visibility = View.VISIBLE

                    inlineCommonDataSourceAvatar?.setPadding(
                        10.dp.toInt(),
                        10.dp.toInt(),
                        10.dp.toInt(),
                        10.dp.toInt())
                    inlineCommonDataSourceAvatar?.background = null
                } else {
                    itemView.setPadding(
                        4.dp.toInt(),
                        itemView.paddingTop,
                        4.dp.toInt(),
                        itemView.paddingBottom
                    )

                    inlineCommonDataSourceTitle?.visibility = View.GONE

                    inlineCommonDataSourceAvatar?.setPadding(
                        6.dp.toInt(),
                        6.dp.toInt(),
                        6.dp.toInt(),
                        6.dp.toInt())
                    inlineCommonDataSourceAvatar?.background =
                        AppCompatResources.getDrawable(context, R.drawable.story_background)
                }

                inlineCommonDataSourceAvatar?.setImageColor(R.color.grayish)
                inlineCommonDataSourceAvatar?.load(data.logo)
                // Centers the tapped item, then toggles the selection. Tapping the story that is
                // already selected sets selected to null, and tapping any other story selects it.
                // The setter repaints attached items before sourcesChanged gets the new value; for
                // example, tapping selected story 5 reports null.
                itemView.onClick {
                    storiesRecycler?.centerOnChild(itemView)
                    selected = if (itemView.isSelected) null else data
                    sourcesChanged(selected)
                }
            }
        }
    }
}
