/*
 * Hosts the benefits screen. It hides both filter bars and fills the sources strip with benefit
 * companies fetched asynchronously on every view creation. Tapping a story looks up the matching
 * company by id, clears the parent category selection, titles the activity with the company and
 * switches to a list state filtered by that source. createList then builds the list fragment for
 * that state.
 */
package il.co.talnonex.app1824.ui.screens

import android.os.Bundle
import android.view.View
import il.co.talnonex.app1824.api.api
import il.co.talnonex.app1824.api.enqueue
import il.co.talnonex.app1824.extensions.toast
import il.co.talnonex.app1824.models.common.CommonDataType
import il.co.talnonex.app1824.ui.commons.CommonFragment
import il.co.talnonex.app1824.ui.commons.CommonListFragment
import il.co.talnonex.app1824.ui.commons.FilterData
import il.co.talnonex.app1824.ui.components.StoriesViewModel
import il.co.talnonex.app1824.ui.components.convert

class BenefitsFragment : CommonFragment() {
    companion object {
        /**
         * The given Bundle becomes the fragment arguments unchanged, and a null Bundle leaves them
         * null.
         */
        fun create(extras: Bundle?): BenefitsFragment {
            val f = BenefitsFragment()
            f.arguments = extras
            return f
        }
    }

    override val modelType: CommonDataType get() {
        return CommonDataType.Benefit
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.commonFilter?.visibility = View.GONE
        binding?.commonSecondarySmallFilter?.root?.visibility = View.GONE
        // Taken with !! right after super.onViewCreated, so a missing sources holder throws here
        // and not inside the async callback.
        val holder = sourcesHolder!!
        // A response without a body or data binds nothing. A failed call shows its localized
        // message as a toast. In the story handler, a null vm or an id with no match gives a null
        // source, which clears the title and builds a filter with no source.
        api.benefits.companies().enqueue({ call, response ->
            response.body()?.data?.let { data ->
                holder.bind(
                    StoriesViewModel(
                        data.convert(),
                        storyClicked = { vm ->
                            val source = data.find {item -> vm?.id == item.id }
                            parentCategoriesHolder?.selected = null
                            activity?.title = source?.title
                            state = Filter(
                                type = FilterState.List,
                                filterData = FilterData(source = source))
                        }
                    )
                )
            }

        }, { call, t ->
            toast(t.localizedMessage)
        })
    }

    /**
     * filterData may be null, and it is copied as it is into the new list's filter.
     */
    override fun createList(filterData: FilterData?): CommonListFragment {
        return BenefitsListFragment().apply {
            filter = filterData
        }
    }
}
