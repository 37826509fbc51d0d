/*
 * Hosts a listing whose content pane switches between a list and two filter screens, driven by a
 * single Filter state. Assigning state builds the child fragment through the overridable
 * createList, createFilter and createLocationFilter factories and replaces
 * commonsFilteredContainer. Non-list screens go onto the child back stack, and they report back by
 * assigning a new list state. onCreate reads launch arguments, and onViewCreated uses them to seed
 * the first state and wire the big toggles and the category and source rows. fetchCategories loads
 * categories for modelType, fills the parent and child rows, and reselects whichever entry matches
 * the current or preselected category.
 */
package il.co.talnonex.app1824.ui.commons

import android.location.Address
import android.location.Location
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView
import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.api.api
import il.co.talnonex.app1824.api.enqueue
import il.co.talnonex.app1824.databinding.FragmentCommonBinding
import il.co.talnonex.app1824.extensions.contains
import il.co.talnonex.app1824.extensions.toast
import il.co.talnonex.app1824.extensions.getInteger
import il.co.talnonex.app1824.extensions.base.BindingFragment
import il.co.talnonex.app1824.extensions.views.centerOnPosition
import il.co.talnonex.app1824.extensions.views.isHidden
import il.co.talnonex.app1824.models.common.CategoryModel
import il.co.talnonex.app1824.models.common.CommonDataSource
import il.co.talnonex.app1824.models.common.CommonDataType
import il.co.talnonex.app1824.ui.components.InlineFiltersViewHolder
import il.co.talnonex.app1824.ui.components.StoriesRowViewHolder
import il.co.talnonex.app1824.ui.screens.home.MainActivity

/**
 * Subclasses supply modelType and may override the three factory methods to show type-specific
 * list and filter screens.
 */
open class CommonFragment : BindingFragment<FragmentCommonBinding>() {

    /**
     * True only for product screens, and it gates the fade animations in the categoriesLoading and
     * sourcesLoading setters.
     */
    val reloadsFilters: Boolean
        get() = modelType == CommonDataType.Product

    /**
     * Null in the base class, and then fetchCategories makes no request.
     */
    open val modelType: CommonDataType? = null

    /**
     * Filled from launch arguments in onCreate; they seed the first state, and the category id is
     * also used when matching fetched categories.
     */
    var preselectedCategoryId: Int? = null
    var preselectedSource: CommonDataSource? = null
    var preselectedSourceID: Int? = null
    open var realm: String? = null
    open var shopID: String? = null
    var parentCategoriesHolder: InlineFiltersViewHolder? = null
    var categoriesHolder: InlineFiltersViewHolder? = null
    var sourcesHolder: StoriesRowViewHolder? = null

    /**
     * List shows results, while Total and Location are filter screens that sit on the child back
     * stack until applied or dismissed with back.
     */
    enum class FilterState {
        List,
        Total,
        Location
    }

    /**
     * Not a data class, so == compares instances, and the state setter treats only the same Filter
     * object as unchanged.
     */
    class Filter(var type: FilterState, var filterData: FilterData? = null) {
        companion object {
            /**
             * The default FilterData() applies only when the argument is omitted; passing a null
             * filterData, as the toggle listeners do when state is null, keeps it null.
             */
            fun list(filterData: FilterData? = FilterData()) = Filter(FilterState.List, filterData)
            fun total(filterData: FilterData? = FilterData()) = Filter(FilterState.Total, filterData)
            fun location(filterData: FilterData? = FilterData()) = Filter(FilterState.Location, filterData)
        }
    }

    /**
     * Assigning this swaps the child fragment; the toggle buttons' selection is updated first,
     * even when the assignment is skipped or produces no fragment.
     */
    var state: Filter? = null
        set(newState) {
            binding?.bigFilterLocation?.isSelected = FilterState.Location == newState?.type
            binding?.bigFilterTotal?.isSelected = FilterState.Total == newState?.type

            // This holds only for the same instance or both null, so reassigning the current
            // Filter is a no-op, while a new Filter with equal contents still rebuilds the screen.
            if ((field == newState) && (field?.filterData == newState?.filterData)) {
                return
            }

            val fragment = when (newState?.type) {
                CommonFragment.FilterState.List -> {
                    createList(newState.filterData)
                }
                // Filter screens receive the outgoing state's filterData, because field still
                // holds the old value here, so they open with the current selection.
                CommonFragment.FilterState.Total -> {
                    createFilter(field?.filterData) {
                        state = Filter.list()
                    }
                }
                CommonFragment.FilterState.Location -> {
                    createLocationFilter(field?.filterData) {
                        state = Filter.list()
                    }
                }
                else -> null
            }

            // When no fragment is produced, as for a null state or a factory returning null, field
            // keeps its old value.
            if (fragment != null) {
                childFragmentManager.beginTransaction()
                        .also {
                            // Only filter screens are pushed, so popping the stack returns to the
                            // list; a null type counts as List.
                            if ((newState?.type ?: FilterState.List) != FilterState.List) {
                                it.addToBackStack("Filter")
                            }
                        }
                        .replace(R.id.commonsFilteredContainer, fragment)
                        .commitAllowingStateLoss()
                // Stored after the transaction so the Total and Location factories above could
                // still read the previous filterData.
                field = newState
            }
        }

    /**
     * In the list, back first clears a selected source by resetting filters to just realm and
     * shopID, and it defers to the superclass only when no source is set. From a filter screen it
     * returns to an unfiltered list. Returning true consumes the event.
     */
    override fun onBackPressed(): Boolean {
        if (state?.type == FilterState.List) {
            // also returns its non-null receiver, so the elvis branch runs only when there is no
            // source.
            state?.filterData?.source?.also {
                state = Filter.list(FilterData(realm = realm, shopID = shopID))
                sourcesHolder?.selected = null
                activity?.setTitle(null)
            } ?: return super.onBackPressed()
        } else {
            state = Filter.list(FilterData(realm = realm, shopID = shopID))
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keys are shared with MainActivity's intents; a null arguments bundle leaves all five
        // fields null.
        preselectedCategoryId = arguments?.getInteger(MainActivity.CATEGORY_ID_INTENT)
        preselectedSource = arguments?.getParcelable(MainActivity.COMPANY_INTENT)
        preselectedSourceID = arguments?.getInteger(MainActivity.COMPANY_ID_INTENT)
        realm = arguments?.getString(MainActivity.REALM_INTENT)
        shopID = arguments?.getString(MainActivity.SHOP_INTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Example: launched with only a company id of 7, the first state is a list whose source is
        // a bare CommonDataSource with id 7; a parcelable company takes precedence over the id.
        state = Filter.list(FilterData(
                category = preselectedCategoryId?.let { categoryId -> CategoryModel().apply { id = categoryId } },
                source = preselectedSource ?: preselectedSourceID?.let { sourceId -> CommonDataSource().apply { id = sourceId } },
                realm = realm,
                shopID = shopID
        ))
        binding?.bigFilterLocation?.setOnClickListener {
            // isSelected mirrors the current state type, which the state setter keeps in sync, so
            // tapping the active toggle again returns to the list with the same filterData.
            state = if (it.isSelected) {
                Filter.list(state?.filterData)
            } else {
                Filter.location(state?.filterData)
            }
        }
        binding?.bigFilterTotal?.setOnClickListener {
            state = if (it.isSelected) {
                Filter.list(state?.filterData)
            } else {
                Filter.total(state?.filterData)
            }
        }
        // Holders wrap the included row layouts and stay null if the binding is not available.
        binding?.commonSourcesFilter?.root?.let {
            sourcesHolder = StoriesRowViewHolder(it)
        }
        binding?.commonPrimarySmallFilter?.root?.let {
            parentCategoriesHolder = InlineFiltersViewHolder(it, modelType)
        }
        binding?.commonSecondarySmallFilter?.root?.let {
            categoriesHolder = InlineFiltersViewHolder(it, modelType)
        }

        // Picking a parent category starts a fresh list holding only that parent, dropping any
        // category, source or address, and clears the source row and the title.
        parentCategoriesHolder?.onSelected = { category ->
            sourcesHolder?.selected = null
            activity?.setTitle(null)

            state = Filter(FilterState.List, FilterData(parentCategory = category, realm = realm, shopID = shopID))
            parentCategoriesHolder?.itemFiltersRecycler?.centerOnPosition(parentCategoriesHolder?.items?.indexOf(category))
        }
    }

    /**
     * Annotated for the lifecycle's ON_CREATE event; it reads state and the selected source at
     * call time, so the request reflects whatever is set at that moment.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    open fun fetchCategories() {
        categoriesLoading = true

        // Matches the currently selected parent category, selected category or the preselected one
        val matcher: (CategoryModel) -> Boolean = {
            arrayOf(
                    state?.filterData?.parentCategory?.id,
                    state?.filterData?.category?.id,
                    preselectedCategoryId
            ).contains(it.id)
        }

        // Product categories are scoped by realm, shop and the selected source, and other types
        // are fetched by type alone. With no modelType, call stays null, nothing is enqueued and
        // categoriesLoading is left true.
        val call = if (modelType == CommonDataType.Product) {
            api.products.categories(realm, shopID, sourcesHolder?.selected?.id)
        } else {
            modelType?.let {
                api.commons.categories(it)
            }
        }

        call?.enqueue { _, response, error ->
            categoriesLoading = false
            response?.body()?.data?.let {
                // A synthetic all-categories entry with a null id, prepended to both rows.
                val allCategory = CategoryModel().apply {
                    id = null
                    title = context?.getString(R.string.categoriesAll)
                }

                val parentCategories = arrayOf(allCategory) + it

                parentCategoriesHolder?.bind(parentCategories)
                // Selection is posted so it runs after the row has been bound. The loop takes the
                // first top-level category that matches itself or has a matching child, so
                // preselected id 12 under parent 3 selects parent 3.
                binding?.commonPrimarySmallFilter?.root?.post {
                    var selectedParent: CategoryModel? = null

                    for (category in it) {
                        if (matcher(category)) {
                            selectedParent = category
                            break
                        }

                        if (category.children?.contains { matcher(it) } == true) {
                            selectedParent = category
                            break
                        }
                    }
                    selectedParent?.let { parent ->
                        parentCategoriesHolder?.selected = parent
                        // An empty children list is treated like none, so the secondary row is
                        // revealed and bound only when there is at least one child.
                        val children = parent.children?.takeIf { it.isNotEmpty() }

                        children?.let {
                            binding?.commonSecondarySmallFilter?.root?.isHidden = false

                            categoriesHolder?.bind(arrayOf(allCategory) + it)
                            var selectedChild: CategoryModel? = null
                            // Only the first matching child is selected; with no match, no child
                            // selection is set.
                            for (firstChild in it) {
                                if (matcher(firstChild)) {
                                    selectedChild = firstChild
                                    break
                                }
                            }
                            selectedChild?.let {
                                categoriesHolder?.selected = it
                            }
                        }
                    }
                }
            }
            // Errors are shown as a toast; a response without data is otherwise ignored.
            error?.let {
                toast(it.localizedMessage)
            }
        }
    }

    /**
     * For product screens, starting a load puts each visible category row's RecyclerView at full
     * opacity and fades it out over 350 ms; finishing starts it at zero and fades it in.
     */
    private var categoriesLoading = false
        set(value) {
            field = value
            if (reloadsFilters) {
                // Each visible row must hold a RecyclerView child, because first() throws when
                // none is found.
                listOf(binding?.commonSecondarySmallFilter?.root, binding?.commonPrimarySmallFilter?.root)
                        .filterNotNull()
                        .filter { it.isVisible }
                        .mapNotNull { (it as? ViewGroup)?.children?.filter { it is RecyclerView }?.first() as? RecyclerView }
                        .forEach {
                            it.alpha = if (value) 1f else 0f
                            it.animate()?.apply {
                                alpha(if (value) 0f else 1f)
                                duration = 350
                            }
                        }
            }
        }

    /**
     * Uses the same fade pattern for the whole sources row over 150 ms; nothing in this class
     * assigns it.
     */
    var sourcesLoading: Boolean = false
        set(value) {
            field = value
            if (reloadsFilters) {
                Log.d("CommonFragment", "SourceLoading animation")
                binding?.commonSourcesFilter?.root?.alpha = if (value) 1f else 0f
                binding?.commonSourcesFilter?.root?.apply {
                    animate()?.apply {
                        alpha(if (value) 0f else 1f)
                        duration = 150
                    }
                }
            }
        }

    /**
     * The applied result keeps category, parent category and source from the given filterData and
     * replaces only the address. The callback's category and source are ignored, and realm and
     * shopID come from this fragment.
     */
    open fun createLocationFilter(filterData: FilterData?, function: () -> Unit): CommonLocationFilterFragment? {
        return CommonLocationFilterFragment().apply {
            onApply = { category, source, address ->
                val newFilterData = FilterData(
                        category = filterData?.category,
                        parentCategory = filterData?.parentCategory,
                        source = filterData?.source,
                        address = address,
                        realm = this@CommonFragment.realm,
                        shopID = this@CommonFragment.shopID
                )
                this@CommonFragment.state = Filter.list(newFilterData)
            }
        }
    }


    /**
     * The applied result takes category and source from the filter screen, keeps address, realm
     * and shopID from the given filterData, and drops any parent category.
     */
    open fun createFilter(filterData: FilterData?, function: () -> Unit): CommonFilterFragment? {
        return CommonFilterFragment().apply {
            onApply = { category, source, address ->
                val newFilterData = FilterData(
                        category = category,
                        source = source,
                        address = filterData?.address,
                        realm = filterData?.realm,
                        shopID = filterData?.shopID
                )
                this@CommonFragment.state = Filter(FilterState.List, newFilterData)
            }
        }
    }

    /**
     * Ignores filterData and returns a new CommonListFragment each time the state becomes List.
     */
    open fun createList(filterData: FilterData?): CommonListFragment {
        return CommonListFragment()
    }
}

/**
 * Copies only latitude and longitude into a Location with a fixed provider name; time, accuracy
 * and altitude keep the Location defaults.
 */
fun Address.toLocation(): Location {
    val l = Location("Filtered location")
    l.longitude = longitude
    l.latitude = latitude
    return l
}
