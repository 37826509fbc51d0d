/*
 * Lists jobs with the shared list behavior, but uses an "applied" card layout when the filter's
 * "my" value is Purchased, and opens the details screen when a row is tapped. The details screen
 * is started from the parent fragment with JobsFragment's company request code, so a chosen
 * company comes back to JobsFragment and not to this list.
 */
package il.co.talnonex.app1824.ui.screens

import android.view.ViewGroup
import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.api.CommonsService
import il.co.talnonex.app1824.extensions.base.BaseHolder
import il.co.talnonex.app1824.extensions.views.inflate
import il.co.talnonex.app1824.models.common.CommonDataModel
import il.co.talnonex.app1824.models.common.CommonDataType
import il.co.talnonex.app1824.ui.commons.CommonDetailsActivity
import il.co.talnonex.app1824.ui.commons.CommonListFragment
import il.co.talnonex.app1824.ui.components.common.CommonCardViewHolder

class JobsListFragment : CommonListFragment() {
    override val modelType: CommonDataType
        get() = CommonDataType.Job

    override fun createCommonHolder(parent: ViewGroup, type: Int): CommonCardViewHolder<*, *> {
        return when (filter?.my) {
            // For Purchased the holder comes from CommonCardViewHolder.createFor with the applied
            // layout; any other case, including a null filter, uses the base holder with type 0.
            CommonsService.MyFilter.Purchased -> CommonCardViewHolder.createFor(modelType,
                parent.inflate(R.layout.item_common_card_applied)
            )
            else -> super.createCommonHolder(parent, 0)
        }
    }

    override fun postBindHolder(holder: BaseHolder<*, *>, commonDataModel: CommonDataModel?) {
        super.postBindHolder(holder, commonDataModel)
        // A null model leaves the row without this listener. Otherwise the listener captures the
        // model and the filter as they are when the row is bound, and a tap does nothing if there
        // is no parent fragment.
        commonDataModel?.let { model ->
            holder.itemView.setOnClickListener {
                parentFragment?.startActivityForResult(
                    CommonDetailsActivity.create(
                        requireContext(),
                        model,
                        filter
                    ), JobsFragment.REQUEST_CODE_SHOULD_FILTER_BY_COMPANY
                )
            }
        }
    }
}
