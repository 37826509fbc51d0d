/*
 * Lists benefits. It uses the purchased-row holder when the filter's my value is Purchased, and
 * otherwise uses the base holder, always with type 0 whatever type was passed in.
 */
package il.co.talnonex.app1824.ui.screens

import android.view.ViewGroup
import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.api.CommonsService
import il.co.talnonex.app1824.extensions.views.inflate
import il.co.talnonex.app1824.models.common.CommonDataType
import il.co.talnonex.app1824.ui.commons.CommonListFragment
import il.co.talnonex.app1824.ui.components.common.CommonCardViewHolder

class BenefitsListFragment : CommonListFragment() {
    override val modelType: CommonDataType get() {
        return CommonDataType.Benefit
    }


    override fun createCommonHolder(parent: ViewGroup, type: Int): CommonCardViewHolder<*, *> {
        if(filter?.my == CommonsService.MyFilter.Purchased) {
            return BenefitPurchasedViewHolder(parent.inflate(R.layout.item_code_purchased))
        }
        return super.createCommonHolder(parent, 0)
    }
}
