/*
 * Screen for studies that combines a horizontal category row, an institutes list and filter panels
 * on top of ParentCategoriesCommonFragment. Institutes load asynchronously into sources when the
 * view is created, while categories come through fetchCategories. Picking a category in the row,
 * or applying the filter panel, rebuilds the row with an "all" entry followed by sibling
 * categories and replaces state with a new Filter. The base class turns that state into the list
 * from createList or the panels from createFilter and createLocationFilter.
 */
package il.co.talnonex.app1824.ui.screens

import android.os.Bundle
import android.view.View
import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.api.api
import il.co.talnonex.app1824.api.enqueue
import il.co.talnonex.app1824.extensions.toast
import il.co.talnonex.app1824.extensions.views.centerOnPosition
import il.co.talnonex.app1824.models.common.CategoryModel
import il.co.talnonex.app1824.models.common.CommonDataSource
import il.co.talnonex.app1824.models.common.CommonDataType
import il.co.talnonex.app1824.ui.commons.CommonFilterFragment
import il.co.talnonex.app1824.ui.commons.CommonListFragment
import il.co.talnonex.app1824.ui.commons.CommonLocationFilterFragment
import il.co.talnonex.app1824.ui.commons.FilterData
import il.co.talnonex.app1824.ui.commons.ParentCategoriesCommonFragment

class EducationsFragment : ParentCategoriesCommonFragment() {

    /**
     * Institutes from the API; stays null until the request succeeds, which keeps createFilter
     * returning null.
     */
    private var sources: Array<CommonDataSource>? = null

    /**
     * Keeps the field and the row's highlighted item in step; use it instead of assigning
     * selectedCategory directly.
     */
    private fun setSelectedCategory(value: CategoryModel?) {
        selectedCategory = value
        categoriesHolder?.selected = selectedCategory
    }

    private var selectedCategory: CategoryModel? = null

    companion object {
        fun create(extras: Bundle? = null): EducationsFragment {
            val category = EducationsFragment()
            category.arguments = extras
            return category
        }
    }

    override val modelType get() = CommonDataType.Study

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        api.studies.institutes().enqueue({ _, response ->
            response.body()?.data?.run {
                sources = arrayOf<CommonDataSource>() + this
            }
        }, { _, throwable ->
            toast(throwable.localizedMessage)
        })

        // A tap rebuilds the row as the "all" entry plus the tapped category's siblings and clears
        // the source. It then moves to a list filtered by the category and its parent, keeping the
        // current address. Example: tapping the third child of a parent gives models [all, c1, c2,
        // c3] and centers index 3.
        categoriesHolder?.onSelected = {
            val allCategories = CategoryModel(title = context?.getString(R.string.categoriesAll))
            selectedSource = null
            allCategories.parent = selectedParentCategory
            val models = arrayOf(allCategories, *(it?.parent?.children ?: arrayOf()))
            categoriesHolder?.bind(models)
            setSelectedCategory(it)
            selectedParentCategory = selectedCategory?.parent
            state = Filter(FilterState.List, FilterData(category = selectedCategory, parentCategory = selectedParentCategory, address = state?.filterData?.address))
            categoriesHolder?.recyclerView?.centerOnPosition(models.indexOf(it))
        }
    }

    override fun fetchCategories() {
        fetchParentCategories(api.studies.categories())
    }


    override fun createList(filterData: FilterData?): CommonListFragment {
        val fragment = StudiesListFragment()
        fragment.filter = filterData
        // The list view shows both small filter bars, which the filter panels hide.
        binding?.commonPrimarySmallFilter?.root?.visibility = View.VISIBLE
        binding?.commonSecondarySmallFilter?.root?.visibility = View.VISIBLE
        // Falls back to the close-to-me and default studies labels when no address or source is
        // chosen.
        binding?.bigFilterLocation?.text = filterData?.address?.featureName ?: context?.getString(R.string.locationFilterTitleCloseToMe)
        binding?.bigFilterTotal?.text = filterData?.source?.title ?: context?.getString(R.string.studiesFilterButton)
        return fragment
    }

    override fun createFilter(filterData: FilterData?, function: () -> Unit): CommonFilterFragment? {
        // No panel can be built until both the institutes and the categories have arrived.
        if (sources == null || categories == null) {
            return null
        }
        val fragment = StudiesFilterFragment()
        binding?.commonPrimarySmallFilter?.root?.visibility = View.GONE
        binding?.commonSecondarySmallFilter?.root?.visibility = View.GONE

        fragment.sourcesItems = sources
        fragment.parentCategories = categories
        fragment.selectedSource = filterData?.source
        fragment.selectedParentCategory = filterData?.category?.parent
        fragment.selectedChildCategory = filterData?.category
        fragment.onApply = { category, study, address ->
            val allCategories = CategoryModel().apply {
                title = context?.getString(R.string.categoriesAll)
            }
            categoriesHolder?.bind(arrayOf(allCategories) + (category?.parent?.children
                    ?: categories?.firstOrNull()?.children ?: arrayOf()))
            selectedParentCategory = category?.parent
            setSelectedCategory(category)
            selectedSource = study
            // The "all" entry has no id, so the parent category is used as the filter instead
            state = Filter.list(FilterData(if (selectedCategory?.id == null) selectedParentCategory else selectedCategory, source = selectedSource, address = filterData?.address))
        }
        return fragment
    }

    override fun createLocationFilter(filterData: FilterData?, function: () -> Unit): CommonLocationFilterFragment? {
        binding?.commonPrimarySmallFilter?.root?.visibility = View.GONE
        binding?.commonSecondarySmallFilter?.root?.visibility = View.GONE
        return super.createLocationFilter(filterData, function)
    }
}
