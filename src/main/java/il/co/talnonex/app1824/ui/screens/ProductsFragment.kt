/*
 * Shows product listings filtered by a horizontal strip of sources, a parent-category selector and
 * a secondary row of child-category tabs. Each pick builds a new FilterData for state, carrying
 * over the other current picks, then updates the activity title. Category picks refetch sources
 * for the chosen category, while a source pick refetches categories. sources caches the last
 * fetched list so a recreated view can rebind without a request, and selectedParentCategory lets a
 * child pick keep its parent. The tab row slides in only when the chosen parent has children.
 */
package il.co.talnonex.app1824.ui.screens

import android.os.Bundle
import android.view.View
import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.analytics.analytics
import il.co.talnonex.app1824.api.enqueue
import il.co.talnonex.app1824.api.api
import il.co.talnonex.app1824.extensions.otherwise
import il.co.talnonex.app1824.extensions.toast
import il.co.talnonex.app1824.extensions.views.centerOnPosition
import il.co.talnonex.app1824.extensions.views.isHidden
import il.co.talnonex.app1824.models.common.CategoryModel
import il.co.talnonex.app1824.models.common.CommonDataType
import il.co.talnonex.app1824.models.products.NewCompanyModel
import il.co.talnonex.app1824.ui.commons.CommonFragment
import il.co.talnonex.app1824.ui.commons.CommonListFragment
import il.co.talnonex.app1824.ui.commons.FilterData
import il.co.talnonex.app1824.ui.components.StoriesViewModel
import il.co.talnonex.app1824.ui.components.StoryViewModel
import il.co.talnonex.app1824.ui.components.convert
import il.co.talnonex.app1824.ui.screens.home.RevealPosition
import il.co.talnonex.app1824.ui.screens.home.slideIn
import il.co.talnonex.app1824.ui.screens.home.slideOut

class ProductsFragment : CommonFragment() {

    companion object {
        /**
         * A null extras leaves the fragment without arguments.
         */
        fun create(extras: Bundle? = null) = ProductsFragment().apply {
            arguments = extras
        }
    }

    /**
     * When non-null, onViewCreated rebinds this list instead of fetching again.
     */
    var sources: Array<NewCompanyModel>? = null
    var selectedParentCategory: CategoryModel? = null

    override val modelType: CommonDataType
        get() = CommonDataType.Product

    /**
     * Clears the title that updateTitle set before the inherited back handling runs.
     */
    override fun onBackPressed(): Boolean {
        getActivity()?.setTitle(null)
        return super.onBackPressed()
    }

    override fun createList(filterData: FilterData?): CommonListFragment = ProductsListFragment().apply {
        filter = filterData
    }

    /**
     * The story is matched to a cached source by id. A null story or an unknown id gives a null
     * selectedSource, which clears the source from the filter and is logged as a reset. The
     * category and parent category are carried over from the current state.
     */
    var sourceChanged: (StoryViewModel?) -> Unit = { story ->
        val selectedSource = (sources?.find { story?.id == it.id })
        val position = sources?.indexOf(selectedSource)

        state = Filter(FilterState.List, FilterData(
                state?.filterData?.category,
                state?.filterData?.parentCategory,
                selectedSource,
                realm = realm,
                shopID = shopID))

        sourcesHolder?.storiesRecycler?.centerOnPosition(position)
        updateTitle()

        fetchCategories()

        selectedSource?.let {
            analytics.track("Source Changed",
                    mapOf("ID" to it.id?.toString(),
                            "Name" to it.title,
                            "Realm" to realm?.toString(),
                            "Type" to "Product"))
        }.otherwise {
            analytics.track("Source Reset",
                    mapOf("Realm" to realm?.toString()))
        }
    }

    /**
     * Both filter bars start hidden. The parent-category handler below reveals the tab row later.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.commonFilter?.visibility = View.GONE
        binding?.commonSecondarySmallFilter?.root?.visibility = View.GONE

        // Fetch only on first use; otherwise restore the cached strip and reselect the preselected
        // source.
        if (sources == null) {
            fetchSources()
        } else {
            sourcesHolder?.bind(StoriesViewModel(sources!!.convert(), sourceChanged))
            sourcesHolder?.selected = preselectedSource?.convert()
        }

        // A new parent clears the child category (null) but keeps the current source.
        parentCategoriesHolder?.onSelected = {
            selectedParentCategory = it

            state = Filter.list(FilterData(
                    null,
                    it,
                    state?.filterData?.source,
                    realm = realm,
                    shopID = shopID))

            updateTitle()

            val children = it?.children
            if (children != null) {

                // This entry has a null id, so updateTitle skips it and falls back to the parent's
                // title, and fetchSources falls back to the parent's id.
                val allCategory = CategoryModel(null, context?.resources?.getString(R.string.categoriesAll), null)
                allCategory.parent = it

                categoriesHolder?.bind(arrayOf(allCategory) + children)
            }

            fetchSources()

            val showingActiveTabs = it?.children?.isNotEmpty() ?: false
            binding?.commonSecondarySmallFilter?.root?.run {
                // Animates only when the current visibility disagrees with what is wanted. For
                // example, if the row is hidden and the parent has children, it slides in. If the
                // row is shown and there are no children, it slides out and is then marked hidden.
                // Otherwise nothing happens.
                if (isHidden == showingActiveTabs) {
                    if (showingActiveTabs) {
                        slideIn(RevealPosition.topCenter)
                    } else {
                        slideOut(RevealPosition.topCenter) {
                            isHidden = true
                        }
                    }
                }
            }
        }

        // A child pick keeps the remembered parent, the current source and the address.
        categoriesHolder?.onSelected = {
            state = Filter.list(FilterData(
                    it,
                    selectedParentCategory,
                    state?.filterData?.source,
                    state?.filterData?.address,
                    realm = realm,
                    shopID = shopID))

            fetchSources()

            updateTitle()
        }
    }

    /**
     * Requests companies for the child category id, or else the parent's id. With the "all" entry
     * selected (null id), the parent id is used. sourcesLoading is cleared on both success and
     * failure.
     */
    private fun fetchSources() {
        sourcesLoading = true
        api.products.companies(realm, shopID, state?.filterData?.category?.id ?: state?.filterData?.parentCategory?.id).enqueue({ _, result ->
            sourcesLoading = false

            // A missing body or data leaves the previous sources and strip untouched.
            result.body()?.data?.let {
                sources = it

                sourcesHolder?.bind(StoriesViewModel(it.convert(), sourceChanged))

                // Position of the first source matching a preselected or currently filtered source
                val index = sourcesHolder?.sources?.indexOfFirst {
                    // Matches any of the preselected object's id, the preselected id, or the
                    // filtered source's id. If none match, the result is -1.
                    arrayOf(preselectedSource?.id, preselectedSourceID, state?.filterData?.source?.id).contains(it.id)
                }

                sourcesHolder?.storiesRecycler?.centerOnPosition(index, false)
            }

        }, { _, error ->
            sourcesLoading = false
            // Failures only show a toast; the strip keeps its old contents.
            toast(error.localizedMessage)
        })
    }

    /**
     * Joins the source title and the category title with " - ". A category whose id is non-null
     * wins over the parent. For example, source "A" with category "B" gives "A - B", and with
     * nothing selected the empty string becomes a null title.
     */
    fun updateTitle() {
        getActivity()?.setTitle((arrayOf(state?.filterData?.source?.title, (state?.filterData?.category?.takeIf { it.id != null }
                ?: state?.filterData?.parentCategory?.takeIf { it.id != null })?.title).filterNotNull().joinToString(" - ")).takeIf { it.isNotEmpty() })
    }
}
