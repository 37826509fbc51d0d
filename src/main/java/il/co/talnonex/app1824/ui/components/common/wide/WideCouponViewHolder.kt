/*
 * Runs the base coupon bind first, then hides the action title when the coupon has more than one
 * child; in any other case the base visibility stands.
 */
package il.co.talnonex.app1824.ui.components.common.wide

import android.view.View

import il.co.talnonex.app1824.models.coupons.CouponModel
import il.co.talnonex.app1824.ui.components.common.CouponViewHolder

class WideCouponViewHolder(itemView: View? = null) : CouponViewHolder(itemView) {
    override fun bind(data: CouponModel) {
        super.bind(data)
        if (data.children.isNullOrEmpty().not() && data.children!!.count() > 1) {
            itemCommonActionTitle?.visibility = View.GONE
        }
    }
}
