/*
 * Hosts the coupons screen. It hides the filter bars and shows coupon companies in the sources
 * strip. The fetched companies are kept in sources, so a later view creation rebinds from them,
 * restores the preselected source and skips a new request. Story taps go through the shared
 * sourcesChanged handler, which switches to a list filtered by the chosen company. Going back
 * clears the activity title.
 */
package il.co.talnonex.app1824.ui.screens

import android.os.Bundle
import android.view.View
import il.co.talnonex.app1824.api.api
import il.co.talnonex.app1824.api.enqueue
import il.co.talnonex.app1824.extensions.toast
import il.co.talnonex.app1824.models.common.CommonDataType
import il.co.talnonex.app1824.models.common.CompanyModel
import il.co.talnonex.app1824.ui.commons.CommonFragment
import il.co.talnonex.app1824.ui.commons.CommonListFragment
import il.co.talnonex.app1824.ui.commons.FilterData
import il.co.talnonex.app1824.ui.components.StoryViewModel
import il.co.talnonex.app1824.ui.components.StoriesViewModel
import il.co.talnonex.app1824.ui.components.convert

class CouponsFragment : CommonFragment() {
    companion object {
        fun create(extras: Bundle?): CouponsFragment {
            val f = CouponsFragment()
            f.arguments = extras
            return f
        }
    }

    /**
     * Null until a successful response with data arrives, and it is never reset afterwards.
     */
    var sources: Array<CompanyModel>? = null

    /**
     * When sources is null, orEmpty lets the lookup return null. An unknown id also gives a null
     * source, which clears the title and filters without a source.
     */
    var sourcesChanged: (StoryViewModel?) -> Unit = { vm ->
        val source = sources.orEmpty().find { item -> vm?.id == item.id }
        parentCategoriesHolder?.selected = null
        activity?.title = source?.title
        state = Filter(
            type = FilterState.List,
            filterData = FilterData(source = source)
        )
    }

    override val modelType: CommonDataType get() {
        return CommonDataType.Coupon
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.commonFilter?.visibility = View.GONE
        binding?.commonSecondarySmallFilter?.root?.visibility = View.GONE

        // Only the first view creation calls the API. Later ones reuse the cached companies.
        if (sources == null) {
            api.coupons.companies().enqueue({ call, response ->
                response.body()?.data?.let { data ->
                    sources = data
                    // If the holder is null, the companies are still cached for the next view
                    // creation.
                    sourcesHolder?.bind(
                        StoriesViewModel(
                            data.convert(),
                            storyClicked = sourcesChanged
                        )
                    )
                }
            }, { call, t ->
                toast(t.localizedMessage)
            })
        } else {
            sourcesHolder?.bind(
                StoriesViewModel(
                    sources!!.convert(),
                    storyClicked = sourcesChanged
                )
            )
            // A null preselectedSource sets the selection to null.
            sourcesHolder?.selected = preselectedSource?.convert()
        }
    }

    override fun createList(filterData: FilterData?): CommonListFragment {
        return CouponsListFragment().apply {
            filter = filterData
        }
    }

    /**
     * Clears the title set by a story tap, then returns whatever the base back handling returns.
     */
    override fun onBackPressed(): Boolean {
        activity?.title = null
        return super.onBackPressed()
    }
}
