/*
 * Events screen that replaces the category filter with a row of companies fetched when the view is
 * created. Choosing a company resets the parent-category selection, shows the company name as the
 * activity title and switches to a list filtered only by that company, built by createList. Going
 * back clears the title again.
 */
package il.co.talnonex.app1824.ui.screens

import android.os.Bundle
import android.view.View
import il.co.talnonex.app1824.api.api
import il.co.talnonex.app1824.api.enqueue
import il.co.talnonex.app1824.extensions.toast
import il.co.talnonex.app1824.ui.commons.CommonFragment
import il.co.talnonex.app1824.ui.commons.CommonListFragment
import il.co.talnonex.app1824.ui.commons.FilterData
import il.co.talnonex.app1824.ui.components.StoriesViewModel
import il.co.talnonex.app1824.ui.components.convert
import il.co.talnonex.app1824.models.common.CommonDataType

class EventsFragment : CommonFragment() {

    companion object {
        fun create(extras: Bundle?): EventsFragment {
            val category = EventsFragment()
            category.arguments = extras
            return category
        }
    }
    override val modelType get() = CommonDataType.Event

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.commonFilter?.visibility = View.GONE
        binding?.commonSecondarySmallFilter?.root?.visibility = View.GONE

        // Both holders must exist once the view is created, since these assertions throw
        // otherwise; the local copy lets the callback use sourcesHolder as non-null.
        val sourcesHolder = sourcesHolder!!
        categoriesHolder!!
        api.events.companies().enqueue({ _, response ->
            response.body()?.data?.run {
                sourcesHolder.bind(StoriesViewModel(this.convert()) { selected ->
                    val source = this.firstOrNull { it.id == selected?.id }
                    this@EventsFragment.parentCategoriesHolder?.selected = null
                    this@EventsFragment.activity?.setTitle(source?.title)
                    this@EventsFragment.state = Filter(FilterState.List, FilterData(source = source))
                })
            }
        }, { _, throwable ->
            toast(throwable.localizedMessage)
        })
    }

    override fun createList(filterData: FilterData?): CommonListFragment {
        val fragment = EventsListFragment()
        fragment.filter = filterData
        return fragment
    }

    override fun onBackPressed(): Boolean {
        activity?.setTitle(null)
        return super.onBackPressed()
    }
}
