/*
 * Binds a row for a benefit the user has already bought, on top of the base benefit binding. The
 * purchase time is always written. The code box and the row's click action depend on whether the
 * benefit has a purchased code, and the "applied at" line depends on whether it has an appliance.
 * Both optional views are hidden first and shown only when their data is present, so a holder
 * bound again does not keep the previous item's visibility.
 */
package il.co.talnonex.app1824.ui.screens

import android.graphics.Paint
import android.view.View
import android.widget.TextView
import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.extensions.fromSQLFormat
import il.co.talnonex.app1824.extensions.toLocalDate
import il.co.talnonex.app1824.models.benefits.BenefitModel
import il.co.talnonex.app1824.ui.components.common.BenefitViewHolder
import il.co.talnonex.app1824.ui.screens.purchases.PurchasedActivity
import java.util.Date

class BenefitPurchasedViewHolder(itemView: View? = null) : BenefitViewHolder(itemView) {

    val itemCommonPurchaseTime: TextView? = this.findViewById(R.id.itemCommonPurchaseTime)
    val itemCommonCodeBox: View? = this.findViewById(R.id.itemCommonCodeBox)
    val itemCommonPurchaseSendTitle: TextView? = this.findViewById(R.id.itemCommonPurchaseSendTitle)

    override fun bind(data: BenefitModel) {
        super.bind(data)
        // When purchasedCode is null, or fromSQLFormat returns null, the ?. chain passes null as
        // the format argument.
        itemCommonPurchaseTime?.text = context.getString(R.string.purchasedTime,
            Date().fromSQLFormat(data.purchasedCode?.createdTime)?.toLocalDate()
        )

        itemCommonCodeBox?.visibility = View.GONE
        itemCommonPurchaseSendTitle?.visibility = View.GONE

        // The code box and the click action exist only for benefits that have a purchased code.
        data.purchasedCode?.let { purchasedCode ->
            itemCommonCodeBox?.visibility = View.VISIBLE

            // Opens the purchase details for just this one code, with full info and a back title
            // leading to the benefits list.
            itemView.setOnClickListener {
                context.startActivity(
                    PurchasedActivity.create(
                        context = this.context,
                        data = arrayOf(purchasedCode),
                        showFullInfo = true,
                        backButtonTitle = context.getString(R.string.goBackToMyBenefits)
                    )
                )
            }
        }

        // The applied time goes through the same parse-and-format chain as the purchase time.
        data.appliance?.let { appliance ->
            itemCommonPurchaseSendTitle?.visibility = View.VISIBLE
            itemCommonPurchaseSendTitle?.text = context.getString(R.string.commonAppliedAt, Date().fromSQLFormat(appliance.createdTime)?.toLocalDate())
        }

        // The underline flag is ORed in, so binding the holder again keeps it set and leaves the
        // other paint flags as they were.
        itemCouponCodes?.let { it.paintFlags = it.paintFlags or Paint.UNDERLINE_TEXT_FLAG }
        itemCouponCodes?.text = context.getString(R.string.itemBenefitsShowCodes)
    }
}
