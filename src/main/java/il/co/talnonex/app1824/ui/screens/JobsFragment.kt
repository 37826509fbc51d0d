/*
 * Hosts the jobs screen: it loads companies as filter sources and parent categories, keeps the
 * chosen category and company, and turns each choice into a new list state built from FilterData.
 * Three paths assign state: a category tap in the holder, the apply callback of the full filter
 * screen, and a company returned from the details screen through onActivityResult. createList puts
 * in a fresh JobsListFragment and shows the small filter bars. createFilter and
 * createLocationFilter hide those bars, and createFilter returns null until both companies and
 * categories have loaded.
 */
package il.co.talnonex.app1824.ui.screens

import android.app.Activity
import android.content.Intent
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
import il.co.talnonex.app1824.ui.commons.CommonFragment
import il.co.talnonex.app1824.ui.commons.CommonListFragment
import il.co.talnonex.app1824.ui.commons.CommonLocationFilterFragment
import il.co.talnonex.app1824.ui.commons.FilterData
import il.co.talnonex.app1824.ui.commons.ParentCategoriesCommonFragment

class JobsFragment : ParentCategoriesCommonFragment() {
    /**
     * Filled by the companies request in onViewCreated; it stays null if the request fails or
     * returns no data, and then createFilter returns null.
     */
    private var sources: Array<CommonDataSource>? = null
    private var selectedCategory: CategoryModel? = null
    /**
     * Keeps the field and the highlighted item of the categories holder in step, so selection
     * changes should go through here.
     */
    private fun setSelectedCategory(value: CategoryModel?) {
        selectedCategory = value
        categoriesHolder?.selected = selectedCategory
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        api.jobs.companies().enqueue({ _, response ->
            response.body()?.data?.let {
                // Adding the response data onto an empty typed array gives a new
                // Array<CommonDataSource>.
                sources = arrayOf<CommonDataSource>() + it
            }
        }, { _, throwable ->
            toast(throwable.localizedMessage)
        })

        // One "All" entry is made per view and reused by every tap; it has no id or parent of its
        // own until a tap sets one.
        val allCategory = CategoryModel(null, context?.getString(R.string.categoriesAll), null)
        // On a tap the company choice is cleared, the holder is rebound to "All" plus the siblings
        // of the tapped category, and the address from the current state is kept. Example: tapping
        // child C of parent P binds [All, P's children] and leaves selectedParentCategory as P.
        // Tapping "All" first gives it the current parent, so the same siblings stay listed. A
        // category without a parent binds only "All" and sets the parent to null.
        categoriesHolder?.onSelected = { category ->
            selectedSource = null
            allCategory.parent = selectedParentCategory
            // "All" entry followed by the siblings of the selected category
            val items = arrayOf(allCategory) + (category?.parent?.children ?: arrayOf())
            categoriesHolder?.bind(items)
            setSelectedCategory(category)
            selectedParentCategory = selectedCategory?.parent
            state = CommonFragment.Filter(
                CommonFragment.FilterState.List,
                FilterData(
                    category = selectedCategory,
                    parentCategory = selectedParentCategory,
                    address = state?.filterData?.address
                )
            )
            categoriesHolder?.recyclerView?.centerOnPosition(items.indexOf(category))
        }
    }

    override val modelType: CommonDataType
        get() = CommonDataType.Job

    override fun fetchCategories() {
        // Parent categories come from the jobs categories endpoint, and the base
        // fetchParentCategories loads them.
        fetchParentCategories(api.jobs.categories())
    }

    /**
     * Builds a fresh list that carries the filter. The location label shows the address's feature
     * name or "close to me", and the total label shows the company title or the default jobs
     * filter text.
     */
    override fun createList(filterData: FilterData?): CommonListFragment {
        val fragment = JobsListFragment()
        fragment.filter = filterData
        binding?.commonPrimarySmallFilter?.root?.visibility =
            View.VISIBLE
        binding?.commonSecondarySmallFilter?.root?.visibility =
            View.VISIBLE
        binding?.bigFilterLocation?.text =
            filterData?.address?.featureName ?: context?.getString(R.string.locationFilterTitleCloseToMe)

        binding?.bigFilterTotal?.text =
            filterData?.source?.title ?: context?.getString(R.string.jobsFilterButton)
        return fragment
    }

    override fun createFilter(filterData: FilterData?, function: () -> Unit): CommonFilterFragment? {
        // Both lists feed the choices of the filter screen, so no screen is built until both have
        // loaded.
        return if (sources == null || categories == null) {
            null
        } else {
            val fragment = JobsFilterFragment()
            binding?.commonPrimarySmallFilter?.root?.visibility =
                View.GONE
            binding?.commonSecondarySmallFilter?.root?.visibility =
                View.GONE
            fragment.sourcesItems = sources
            fragment.parentCategories = categories
            fragment.selectedSource = filterData?.source
            // The filter screen gets the parent and the child separately, and both come from the
            // current category.
            fragment.selectedParentCategory = filterData?.category?.parent
            fragment.selectedChildCategory = filterData?.category
            // On apply the holder shows "All" plus the children of the applied category. With no
            // category it falls back to the children of the first parent category. The address
            // comes from the filterData that was given to createFilter.
            fragment.onApply = { category, source, address ->
                val allCategory = CategoryModel()
                allCategory.title = context?.getString(R.string.categoriesAll)
                categoriesHolder?.let {
                    it.bind(arrayOf(allCategory) +
                            (category?.children ?: categories?.firstOrNull()?.children ?: arrayOf()))
                }
                selectedParentCategory = category?.parent
                setSelectedCategory(category)
                selectedSource = source
                state = CommonFragment.Filter.list(
                    FilterData(
                        category = selectedCategory,
                        parentCategory = selectedParentCategory,
                        source = selectedSource,
                        address = filterData?.address
                    )
                )
            }
            fragment
        }
    }

    override fun createLocationFilter(filterData: FilterData?, function: () -> Unit): CommonLocationFilterFragment? {
        // Hides the small filter bars before delegating; createList shows them again.
        binding?.commonPrimarySmallFilter?.root?.visibility = View.GONE
        binding?.commonSecondarySmallFilter?.root?.visibility = View.GONE
        return super.createLocationFilter(filterData, function)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the company request code is handled here; every other code goes to the base class.
        when (requestCode) {
            REQUEST_CODE_SHOULD_FILTER_BY_COMPANY -> {
                if (resultCode == Activity.RESULT_OK) {
                    // Looks up the company by the returned id, which is 0 when the extra is
                    // missing; with no match, or with sources not loaded, selectedSource becomes
                    // null.
                    selectedSource = sources?.firstOrNull { it.id == data?.getIntExtra(
                        RESULT_PARAM_COMPANY_ID, 0) }
                    // The new state filters by company only and drops category and address, so
                    // both category highlights are cleared below.
                    state = CommonFragment.Filter.list(
                        FilterData(
                            source = selectedSource
                        )
                    )
                    categoriesHolder?.selected = null
                    parentCategoriesHolder?.selected = null
                }
            }
            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    companion object {
        /**
         * Passes the optional extras in as the fragment arguments.
         */
        fun create(extras: Bundle? = null) = JobsFragment().also {
            it.arguments = extras
        }

        /**
         * JobsListFragment starts the details screen with this code through its parent fragment,
         * so the result reaches onActivityResult here.
         */
        const val REQUEST_CODE_SHOULD_FILTER_BY_COMPANY = 990
        const val RESULT_PARAM_COMPANY_ID = "result_company_param"
    }
}
