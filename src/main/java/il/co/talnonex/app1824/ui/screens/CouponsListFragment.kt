/*
 * Lists coupons, swapping in a purchased-code card layout when the inherited filter asks for
 * purchased items; every other case uses the base class holder.
 */
package il.co.talnonex.app1824.ui.screens

import android.view.ViewGroup
import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.api.CommonsService
import il.co.talnonex.app1824.extensions.views.inflate
import il.co.talnonex.app1824.models.common.CommonDataType
import il.co.talnonex.app1824.ui.commons.CommonListFragment
import il.co.talnonex.app1824.ui.components.common.CommonCardViewHolder

class CouponsListFragment : CommonListFragment() {

    override val modelType get() = CommonDataType.Coupon

    override fun createCommonHolder(parent: ViewGroup, type: Int): CommonCardViewHolder<*, *> {
        // Only the Purchased value of filter.my selects the purchased layout; a null filter falls
        // through to the base holder.
        return if (filter?.my == CommonsService.MyFilter.Purchased) {
            CouponPurchasedViewHolder(parent.inflate(R.layout.item_code_purchased)) as CommonCardViewHolder<*, *>
        } else {
            super.createCommonHolder(parent, 0)
        }
    }
}
