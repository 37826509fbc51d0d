/*
 * Binds a coupon card: the base binding runs first, then the dark title and coupon accent colors,
 * the price, the company name in the right slot and the tags in the left slot.
 */
package il.co.talnonex.app1824.ui.components.common

import android.view.View

import androidx.viewbinding.ViewBinding

import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.models.coupons.CouponModel

open class CouponViewHolder(itemView: View? = null) :
    CommonCardViewHolder<CouponModel, ViewBinding>(itemView) {

    override fun bind(data: CouponModel) {
        // The view is looked up here and made visible before showPrice, which can still hide it
        // when no price applies.
        val actionTitle = findViewById<View>(R.id.itemCommonActionTitle)
        super.bind(data)

        bindColors(
            itemView.context.resources.getColor(R.color.blacky),
            itemView.context.resources.getColor(
                R.color.couponAscent
            )
        )

        actionTitle?.visibility = View.VISIBLE

        showPrice(data)

        showCompany(data.dataSource, rightInfoView)

        showTags(data, leftInfoView)
    }
}
