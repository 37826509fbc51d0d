/*
 * Lets the user pick either one child category or one data source and passes that choice to the
 * onApply callback. Two tabs switch selectedFilterType, whose setter highlights the chosen tab,
 * shows either the search field or the category selector box, and swaps the items of one shared
 * list adapter. Tapping the selector title expands the parent categories as rows inside the
 * selector box, and picking one narrows the list to that parent's children. The adapter reports
 * tapped positions through onSelect, which looks them up in the same array the setter put in the
 * list. Most setters reach views through binding?, so they change nothing on screen while binding
 * is null.
 */
package il.co.talnonex.app1824.ui.commons

import android.location.Address
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding

import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.databinding.FragmentCommonFilterBinding
import il.co.talnonex.app1824.extensions.DisplayHelper
import il.co.talnonex.app1824.extensions.base.BaseAdapter
import il.co.talnonex.app1824.extensions.base.BaseHolder
import il.co.talnonex.app1824.extensions.base.BindingFragment
import il.co.talnonex.app1824.extensions.navigationBarHeight
import il.co.talnonex.app1824.extensions.views.inflate
import il.co.talnonex.app1824.extensions.views.bold
import il.co.talnonex.app1824.extensions.views.textColor
import il.co.talnonex.app1824.models.common.CategoryModel
import il.co.talnonex.app1824.models.common.CommonDataSource

/**
 * Selection state lives in plain fields, and the property setters refresh the views to match each
 * change.
 */
open class CommonFilterFragment : BindingFragment<FragmentCommonFilterBinding>() {
    /**
     * This is the instance attached to the recycler in onViewCreated, so updating its items
     * changes what the list shows.
     */
    var adapter: CommonFilterAdapter? = null

    // Children of the selected parent category, or of all parent categories when none is selected
    var childCategories: Array<CategoryModel>? = null
        get() = if (selectedParentCategory != null) {
            selectedParentCategory?.children
        } else {
            parentCategories?.map { it.children }
                ?.fold(arrayOf<CategoryModel>()) { all, children -> all + (children ?: arrayOf()) }
        }
    var sourcesItems: Array<CommonDataSource>? = null
        set(value) {
            field = value
            // Setting selectedFilterType to its current value reruns its setter, so a new array
            // shows at once when the sources tab is active. Otherwise the array waits until that
            // tab is chosen.
            if (selectedFilterType == FilterType.Sources) {
                selectedFilterType = FilterType.Sources
            }
        }
    var parentCategories: Array<CategoryModel>? = null
        set(value) {
            field = value
            // This is the same refresh trick as for sourcesItems, so a new parent list immediately
            // changes the combined child list that is shown.
            if (selectedFilterType == FilterType.Categories) {
                selectedFilterType = FilterType.Categories
            }
        }
    /**
     * This setter is the only place that keeps the tab highlighting, the visibility of the search
     * field and selector box, and the list contents in step.
     */
    private var selectedFilterType = FilterType.Categories
        set(value) {
            field = value
            binding?.filterTypeRight?.isSelected = value == FilterType.Categories
            binding?.filterTypeLeft?.isSelected = value == FilterType.Sources
            binding?.filterTypeRight?.bold = binding?.filterTypeRight?.isSelected ?: false
            binding?.filterTypeLeft?.bold = binding?.filterTypeLeft?.isSelected ?: false
            binding?.filterSearchField?.visibility =
                if (binding?.filterTypeLeft?.isSelected ?: false) View.VISIBLE else View.GONE
            binding?.filterCategorySelectorBox?.visibility =
                if (binding?.filterTypeRight?.isSelected ?: false) View.VISIBLE else View.GONE
            (binding?.commonFilterRecycler?.adapter as? CommonFilterAdapter)?.apply {
                // The list shows either sourcesItems or the computed childCategories, which are
                // the arrays onSelect indexes into.
                items = if (selectedFilterType == FilterType.Sources) sourcesItems else childCategories
                notifyDataSetChanged()
            }
        }
    var onApply: ((CategoryModel?, CommonDataSource?, Address?) -> Unit)? = null
    var selectedParentCategory: CategoryModel? = null
        set(value) {
            // A null value sets the list items to null, so the list shows no rows. It does not
            // fall back to all children.
            field = value
            binding?.filterCategorySelectorTitle?.text = value?.title
            adapter?.apply {
                items = value?.children
            }
            adapter?.notifyDataSetChanged()
        }
    var selectedChildCategory: CategoryModel? = null
    var selectedLocation: Address? = null
    var selectedSource: CommonDataSource? = null
        set(value) {
            field = value
            // The title falls back to the all-categories string whenever no parent is selected.
            binding?.filterCategorySelectorTitle?.text =
                selectedParentCategory?.title ?: context?.getString(R.string.categoriesFilterAllCategories)
        }

    /**
     * Setting this to true inserts one TextView row per parent category into the selector box.
     * Setting it to false removes those rows again.
     */
    private var parentCategoriesExpanded = false
        set(value) {
            field = value
            if (value) {
                parentCategories?.forEach {
                    val textView = TextView(context)
                    textView.text = it.title
                    val layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    layoutParams.bottomMargin = DisplayHelper.dp(5f).toInt()
                    layoutParams.leftMargin = DisplayHelper.dp(10f).toInt()
                    layoutParams.rightMargin = DisplayHelper.dp(10f).toInt()
                    layoutParams.topMargin = DisplayHelper.dp(5f).toInt()
                    textView.layoutParams = layoutParams
                    textView.textColor = requireContext().resources.getColor(R.color.blacky)
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                    // The click collapses the rows, selects this parent, shows its children and
                    // clears any previous child choice.
                    textView.setOnClickListener { _ ->
                        parentCategoriesExpanded = false
                        selectedParentCategory = it
                        adapter?.apply {
                            items = it.children
                        }
                        adapter?.notifyDataSetChanged()
                        selectedChildCategory = null
                    }
                    // Each row is inserted at childCount - 1, just before the box's last child, so
                    // rows keep the order of parentCategories. For example, a box with 2 children
                    // gets its first row at index 1 and its second at index 2.
                    binding?.filterCategorySelectorBox?.addView(
                        textView, (
                                binding?.filterCategorySelectorBox?.childCount ?: 0
                                ) - 1
                    )
                }
            } else {
                // Removes the inserted category rows, keeping the first and last children
                val totalChildren = (binding?.filterCategorySelectorBox?.childCount ?: 0) - 2
                // Each removal shifts the next row to index 1. For example, 5 children give 3
                // removals. With fewer than 2 children the range is empty and nothing is removed.
                for (i in 1..totalChildren) {
                    binding?.filterCategorySelectorBox?.removeViewAt(1)
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The bottom padding equals the navigation bar height so the buttons stay above the bar.
        view.setPadding(
            0, 0, 0, activity?.let { it.navigationBarHeight } ?: 0
        )

        binding?.filterTypeRight?.setText(R.string.jobsFilterByPositions)
        binding?.filterTypeLeft?.setText(R.string.jobsFilterByCompanies)
        binding?.filterTypeLeft?.setOnClickListener {
            selectedFilterType = FilterType.Sources
        }
        binding?.filterTypeRight?.setOnClickListener {
            selectedFilterType = FilterType.Categories
        }
        binding?.filterCancel?.setOnClickListener {
            activity?.onBackPressed()
        }
        // Only the value for the active tab is sent, and the address argument is always null.
        binding?.filterSubmit?.setOnClickListener {
            if (selectedFilterType == FilterType.Sources) {
                onApply?.invoke(null, selectedSource, null)
            } else {
                onApply?.invoke(selectedChildCategory, null, null)
            }
        }

        binding?.filterCategorySelectorTitle?.text =
            selectedParentCategory?.title ?: context?.getString(R.string.categoriesFilterAllCategories)
        binding?.filterCategorySelectorTitle?.setOnClickListener {
            parentCategoriesExpanded = !parentCategoriesExpanded
        }

        adapter = CommonFilterAdapter().apply {
            // Positions are resolved against the array the active tab shows. getOrNull turns an
            // out-of-range index, such as RecyclerView's -1 for no position, into a cleared
            // selection.
            onSelect = { index ->
                if (selectedFilterType == FilterType.Sources) {
                    selectedSource = sourcesItems?.getOrNull(index)
                } else {
                    selectedChildCategory = childCategories?.getOrNull(index)
                }

                binding?.commonFilterRecycler?.adapter?.notifyDataSetChanged()
            }
        }
        binding?.commonFilterRecycler?.layoutManager = LinearLayoutManager(context)
        binding?.commonFilterRecycler?.adapter = adapter

        // Assigning the tab here applies its setter now that binding and the adapter both exist.
        selectedFilterType = FilterType.Categories
    }

    inner class CommonFilterAdapter : BaseAdapter() {
        /**
         * The items are typed Any so one adapter can hold either sources or categories.
         */
        var items: Array<out Any?>? = null

        var onSelect: ((Int) -> Unit)? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterRadioViewHolder {
            return FilterRadioViewHolder(parent.inflate(R.layout.common_filter_radio))
        }

        override fun onBindViewHolder(holder: BaseHolder<*, *>, position: Int) {
            val ourHolder = holder as? FilterRadioViewHolder ?: return
            // Every entry must be non-null, since a null entry would throw here.
            val it = items!![position]!!

            ourHolder.bind(it)
        }

        override fun getItemViewType(position: Int): Int {
            // Each position gets its own view type, but onCreateViewHolder ignores it, so every
            // row uses common_filter_radio.
            return position
        }

        override fun getItemCount(): Int {
            return items?.size ?: 0
        }

        inner class FilterRadioViewHolder(itemView: View? = null) : BaseHolder<Any, ViewBinding>(itemView) {
            val filterItemTitle: TextView? = findViewById(R.id.filterItemTitle)
            val filterItemRadio: RadioButton? = findViewById(R.id.filterItemRadio)

            /**
             * The checked state is derived from the fragment's selections, not stored in the row,
             * so rebinding is what moves the check mark.
             */
            override fun bind(data: Any) {
                if (data is CommonDataSource) {
                    filterItemTitle?.text = data.title
                    filterItemRadio?.isChecked = data == selectedSource
                } else if (data is CategoryModel) {
                    filterItemTitle?.text = data.title
                    // A category row is checked when it equals either the selected parent or the
                    // selected child.
                    filterItemRadio?.isChecked = data == selectedParentCategory || data == selectedChildCategory
                } else if (data is Address) {
                    filterItemTitle?.text = data.featureName
                    filterItemRadio?.isChecked = data == selectedLocation || data == selectedLocation
                }

                // adapterPosition is read when the click happens, not when the row is bound, so
                // the index matches the row's current place in the list.
                itemView.setOnClickListener {
                    onSelect?.invoke(this.adapterPosition)
                }

                filterItemRadio?.setOnClickListener {
                    onSelect?.invoke(this.adapterPosition)
                }
            }
        }
    }

    /**
     * Tells which tab is active, and with it which array the list and the submit button use.
     */
    enum class FilterType {
        Categories,
        Sources
    }
}
