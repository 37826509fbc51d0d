/*
 * Binds a row for a purchased coupon. After the base coupon binding, it writes the purchase time,
 * underlines the coupon-codes label, hides the send title and makes the whole row open the
 * purchase details. Unlike the benefit row, the click action is set on every bind and does not
 * depend on a purchased code.
 */
package il.co.talnonex.app1824.ui.screens

import android.graphics.Paint
import android.view.View
import android.widget.TextView
import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.extensions.fromSQLFormat
import il.co.talnonex.app1824.extensions.toLocalDate
import il.co.talnonex.app1824.models.coupons.CouponModel
import il.co.talnonex.app1824.ui.components.common.CouponViewHolder
import il.co.talnonex.app1824.ui.screens.purchases.PurchasedActivity
import java.util.Date

class CouponPurchasedViewHolder(itemView: View? = null) : CouponViewHolder(itemView) {

    val itemCommonPurchaseTime: TextView? = this.findViewById(R.id.itemCommonPurchaseTime)
    val itemCommonPurchaseSendTitle: View? =  this.findViewById(R.id.itemCommonPurchaseSendTitle)

    override fun bind(data: CouponModel) {
        super.bind(data)
        // When purchasedCode is null, or parsing returns null, the format argument is null.
        itemCommonPurchaseTime?.text = context.getString(R.string.purchasedTime,
            Date().fromSQLFormat(data.purchasedCode?.createdTime)?.toLocalDate()
        )
        itemCouponCodes?.let { it.paintFlags = it.paintFlags or Paint.UNDERLINE_TEXT_FLAG }
        itemCommonPurchaseSendTitle?.visibility = View.GONE
        // data.purchasedCode!! is evaluated inside the listener, so it runs at click time and not
        // during bind.
        itemView.setOnClickListener {
            context.startActivity(
                PurchasedActivity.create(
                    context = this.context,
                    data = arrayOf(data.purchasedCode!!),
                    showFullInfo = true,
                    backButtonTitle = context.getString(R.string.goBackToMyCoupons)
                )
            )
        }
    }
}
