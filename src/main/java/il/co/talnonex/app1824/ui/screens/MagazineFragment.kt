/*
 * Shows magazine content on top of CommonFragment. When the view is created, it hides both filter
 * bars, loads the magazine editors from the API and shows them in the sources holder. Picking an
 * editor clears the parent category choice, sets the activity title to that editor and switches
 * state to a filtered list whose source is that editor. createList supplies the
 * MagazineListFragment for a given filter.
 */
package il.co.talnonex.app1824.ui.screens

import android.os.Bundle
import android.view.View
import il.co.talnonex.app1824.api.api
import il.co.talnonex.app1824.api.enqueue
import il.co.talnonex.app1824.extensions.toast
import il.co.talnonex.app1824.models.common.CommonDataType
import il.co.talnonex.app1824.ui.commons.CommonFragment
import il.co.talnonex.app1824.ui.commons.FilterData
import il.co.talnonex.app1824.ui.components.StoriesViewModel
import il.co.talnonex.app1824.ui.components.convert

class MagazineFragment : CommonFragment() {

    companion object {
        /**
         * The extras become the fragment arguments as given, so passing null leaves the fragment
         * with no arguments.
         */
        fun create(extras: Bundle?) = MagazineFragment().apply {
            arguments = extras
        }
    }

    override val modelType = CommonDataType.Magazine

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These filter views are hidden after the base setup has run, and the null-safe calls skip
        // them when the binding or a view is absent.
        binding?.commonFilter?.visibility = View.GONE
        binding?.commonSecondarySmallFilter?.root?.visibility = View.GONE

        // Nothing is bound when the response body or its data is null; on failure the throwable's
        // localized message is shown as a toast instead.
        api.magazines.editors(CommonDataType.Magazine).enqueue({ _, response ->
            response.body()?.data?.let { editors ->
                sourcesHolder?.bind(StoriesViewModel(editors.convert()) { model ->
                    val editor = editors.find { it.id == model?.id }
                    // editor is null when no editor's id matches the tapped model's id, or when
                    // the model is null, and then the title and filter source are null too.
                    parentCategoriesHolder?.selected = null
                    activity?.title = editor?.title

                    // The new state pairs the List state with a FilterData whose only given field
                    // is the chosen editor as source.
                    state =
                        Filter(FilterState.List, FilterData(source = editor))
                })
            }
        }) { _, t -> toast(t.localizedMessage) }
    }

    /**
     * Each call returns a new list fragment that holds the given filter, which may be null.
     */
    override fun createList(filterData: FilterData?) = MagazineListFragment().apply {
        filter = filterData
    }
}
