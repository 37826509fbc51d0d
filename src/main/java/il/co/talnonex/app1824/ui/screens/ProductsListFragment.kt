/*
 * Product list that shows order cards when the filter's my value is Purchased and the inherited
 * card holder otherwise. After the inherited view setup, it removes the negative-margin item
 * decoration from the recycler.
 */
package il.co.talnonex.app1824.ui.screens

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import il.co.talnonex.app1824.api.CommonsService
import il.co.talnonex.app1824.models.common.CommonDataType
import il.co.talnonex.app1824.ui.commons.CommonListFragment
import il.co.talnonex.app1824.ui.components.common.CommonCardViewHolder
import il.co.talnonex.app1824.ui.screens.orders.OrderViewHolder
import il.co.talnonex.app1824.ui.inflate

class ProductsListFragment : CommonListFragment() {

    override val modelType: CommonDataType
        get() = CommonDataType.Product

    /**
     * A null filter or null my falls to the inherited holder, which always receives view type 0.
     */
    override fun createCommonHolder(parent: ViewGroup, viewType: Int): CommonCardViewHolder<*, *> {
        return when (filter?.my) {
            // The !! throws if inflation returns null.
            CommonsService.MyFilter.Purchased -> parent.inflate<OrderViewHolder>(OrderViewHolder::class.java)!!
            else -> super.createCommonHolder(parent, 0)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.commonsListRecycler?.removeItemDecoration(negativeMargins) // Cancel the negative margin items post onViewCreated
    }
}
