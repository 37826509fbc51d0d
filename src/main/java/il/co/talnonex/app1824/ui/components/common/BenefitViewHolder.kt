/*
 * Binds a benefit card: the shared base binding runs first, then colors, the company name in the
 * right slot, the price or discount and the tags in the left slot.
 */
package il.co.talnonex.app1824.ui.components.common

import android.view.View

import androidx.viewbinding.ViewBinding

import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.models.benefits.BenefitModel

open class BenefitViewHolder(itemView: View? = null) :
    CommonCardViewHolder<BenefitModel, ViewBinding>(
        itemView
    ) {
    override fun bind(data: BenefitModel) {
        super.bind(data)
        // The background argument is left out, so the background resets to white.
        bindColors(
            itemView.context.resources.getColor(R.color.blacky),
            itemView.context.resources.getColor(
                R.color.benefitAscent
            )
        )
        showCompany(data.dataSource, rightInfoView)
        showPrice(data)
        showTags(data, leftInfoView)
    }
}
