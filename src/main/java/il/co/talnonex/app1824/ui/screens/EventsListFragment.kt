/*
 * Lists events with the shared list behavior, except that when the filter's "my" value is
 * Purchased each row is built as an EventPurchasedViewHolder over the item_code_purchased layout.
 */
package il.co.talnonex.app1824.ui.screens

import android.view.ViewGroup
import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.api.CommonsService
import il.co.talnonex.app1824.extensions.views.inflate
import il.co.talnonex.app1824.models.common.CommonDataType
import il.co.talnonex.app1824.ui.commons.CommonListFragment
import il.co.talnonex.app1824.ui.components.common.CommonCardViewHolder

class EventsListFragment : CommonListFragment() {
    override val modelType: CommonDataType
        get() = CommonDataType.Event

    override fun createCommonHolder(parent: ViewGroup, type: Int): CommonCardViewHolder<*, *> {
        // The type argument is not used: any case other than Purchased, including a null filter,
        // falls back to the base holder with type 0.
        return when (filter?.my) {
            CommonsService.MyFilter.Purchased -> EventPurchasedViewHolder(parent.inflate(R.layout.item_code_purchased))
            else -> super.createCommonHolder(parent, 0)
        }
    }
}
