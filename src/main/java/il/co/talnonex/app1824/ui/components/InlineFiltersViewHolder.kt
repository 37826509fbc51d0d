/*
 * Shows a category array as a horizontal row of filters inside one list item. bind builds a fresh
 * adapter and layout manager, stores the items and selects the first one. The outer holder owns
 * the items and the selection; the inner adapter and its row holders read both. A tap toggles the
 * selection, sends an analytics event and passes the new selection to onSelected. Setting items or
 * selected refreshes the rows and scrolls the selected one into view.
 */
package il.co.talnonex.app1824.ui.components

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.analytics.analytics
import il.co.talnonex.app1824.extensions.base.BaseHolder
import il.co.talnonex.app1824.extensions.otherwise
import il.co.talnonex.app1824.extensions.views.isRtl
import il.co.talnonex.app1824.extensions.views.onClick
import il.co.talnonex.app1824.models.common.CategoryModel
import il.co.talnonex.app1824.models.common.CommonDataType

class InlineFiltersViewHolder(itemView: View, val type: CommonDataType?) :
    BaseHolder<Array<CategoryModel>, ViewBinding>(itemView) {

    val itemFiltersRecycler: RecyclerView? = findViewById(R.id.itemFiltersRecycler)
    val recyclerView: RecyclerView? get() = itemFiltersRecycler
    var adapter: FiltersAdapter? = null
    var onSelected: ((CategoryModel?) -> Unit)? = null
    /**
     * Rebinds every row, because the adapter reads its rows from this array, then scrolls to the
     * current selection.
     */
    var items: Array<CategoryModel>? = null
        set(value) {
            field = value
            itemFiltersRecycler?.adapter?.notifyDataSetChanged()
            scrollToSelected()
        }
    var itemsFontSize: Int? = null

    var selected: CategoryModel? = null
        set(value) {
            field = value
            scrollToSelected()
            // Refresh the selection state of the rows currently shown
            recyclerView?.children?.forEach { view ->
                (itemFiltersRecycler?.getChildViewHolder(view) as? InlineFiltersViewHolder.FiltersAdapter.FilterViewHolder)?.let { viewHolder ->
                    viewHolder.isSelected = viewHolder.data?.id == selected?.id
                }
            }
        }

    /**
     * Waits 50 ms so the list can lay out its new rows first. indexOf compares with equals, so a
     * null or missing selection gives -1 and nothing scrolls.
     */
    fun scrollToSelected() {
        recyclerView?.postDelayed({
            items?.indexOf(selected)?.takeIf { it > -1 }?.let {
                (recyclerView)?.smoothScrollToPosition(it)
            }
        }, 50)
    }

    override fun bind(data: Array<CategoryModel>) {
        // The same array content skips the rebuild, so the current selection and scroll position
        // stay as they are.
        if (items?.contentEquals(data) == true) return
        adapter = FiltersAdapter()
        itemFiltersRecycler?.adapter = adapter
        itemFiltersRecycler?.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL,
            !itemView.isRtl
        )
        items = data
        // The first category is selected by default; an empty array leaves the selection null.
        selected = items?.firstOrNull()
    }

    inner class FiltersAdapter : RecyclerView.Adapter<FiltersAdapter.FilterViewHolder>() {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): FilterViewHolder {
            return FilterViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_inline_filter, parent, false)
            )
        }

        override fun getItemCount(): Int = items?.size ?: 0

        override fun onBindViewHolder(holder: FilterViewHolder, index: Int) {
            // Safe to force unwrap, since getItemCount is 0 whenever items is null, so this is
            // never asked for a row then.
            val data = items!![index]
            holder.bind(data)
            itemsFontSize?.let { holder.itemFilterName?.setTextSize(it.toFloat()) }
            holder.isSelected = selected?.id == data.id
            holder.itemView.onClick {
                // Tapping the selected item clears the selection
                selected = if (holder.isSelected) null else data
                // The event name gets a prefix when the category has a parent, e.g. a child
                // category gives "Child Category Changed".
                selected?.let { selected ->
                    analytics.track(
                        ((if (selected.parent != null) "Child " else "") + "Category Changed"),
                        mapOf(
                            "ID" to selected.id?.toString(),
                            "Title" to selected.title,
                            "Parent ID" to selected.parent?.id?.toString(),
                            "Parent Title" to selected.parent?.title,
                            "Realm" to type?.title
                        )
                    )
                } otherwise {
                    // A reset takes the prefix from the tapped row, because the selection is
                    // already null here.
                    analytics.track(
                        ((if (data.parent != null) "Child " else "") + "Category Reset"),
                        mapOf(
                            "Realm" to type?.title
                        )
                    )
                }
                holder.isSelected = selected != null
                onSelected?.invoke(selected)
            }
        }

        inner class FilterViewHolder(itemView: View? = null) :
            BaseHolder<CategoryModel, ViewBinding>(itemView) {
            val itemFilterName: TextView? = findViewById(R.id.itemFilterName)
            var data: CategoryModel? = null

            /**
             * Mirrors the flag onto the row view, so drawables with a selected state change with
             * it.
             */
            var isSelected: Boolean = false
                set(value) {
                    itemView.isSelected = value
                    field = value
                }

            override fun bind(data: CategoryModel) {
                this.data = data
                itemFilterName?.text = data.title
            }
        }
    }

}
