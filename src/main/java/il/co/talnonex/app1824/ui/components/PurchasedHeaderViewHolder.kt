/*
 * Binds the header card for a purchased item: the common card content plus the purchase time, the
 * purchaser name and a tappable codes link. The purchased code and its accent color are chosen by
 * model type before the base card binds. The PurchasedHeaderViewModel overload also hides the
 * purchase box after a purchase.
 */
package il.co.talnonex.app1824.ui.components

import android.graphics.Paint
import android.view.View
import android.widget.TextView
import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.databinding.ItemContentPurchasedHeaderBinding
import il.co.talnonex.app1824.models.PurchasedCodeModel
import il.co.talnonex.app1824.models.benefits.BenefitModel
import il.co.talnonex.app1824.models.common.CommonDataModel
import il.co.talnonex.app1824.models.coupons.CouponModel
import il.co.talnonex.app1824.models.events.EventModel
import il.co.talnonex.app1824.ui.components.common.CommonCardViewHolder
import il.co.talnonex.app1824.ui.screens.purchases.PurchasedActivity
import il.co.talnonex.app1824.storage
import il.co.talnonex.app1824.extensions.fromSQLFormat
import il.co.talnonex.app1824.extensions.toLocalDate
import java.util.Date

class PurchasedHeaderViewHolder(view: View? = null) :
    CommonCardViewHolder<CommonDataModel, ItemContentPurchasedHeaderBinding>(view) {
    val itemCommonPurchaseBox: View? = findViewById(R.id.itemCommonPurchaseBox)
    val itemCommonPurchaseTime: TextView? = findViewById(R.id.itemCommonPurchaseTime)
    val itemCommonPurchaseName: TextView? = findViewById(R.id.itemCommonPurchaseName)

    override fun bind(data: CommonDataModel) {
        // Only events, coupons and benefits yield a purchased code; apply sets the type's accent
        // color on the object from data.purchasedCode before super.bind runs.
        val purchasedCode: PurchasedCodeModel<*>? = when (data) {
            is EventModel -> data.purchasedCode.apply {
                accentColor = context.resources.getColor(R.color.eventAscent)
            }
            is CouponModel -> data.purchasedCode.apply {
                accentColor = context.resources.getColor(R.color.couponAscent)
            }
            is BenefitModel -> data.purchasedCode.apply {
                accentColor = context.resources.getColor(R.color.benefitAscent)
            }
            else -> null
        }
        super.bind(data)
        showPrice(data)

        // createdTime is parsed from SQL format and converted to a local date; when there is no
        // code or parsing yields null, null goes into the string.
        itemCommonPurchaseTime?.text = context.getString(
            R.string.purchasedTime,
            Date().fromSQLFormat(purchasedCode?.createdTime)?.toLocalDate()
        )

        // The link setup and the name apply only when a purchased code exists; otherwise the
        // link's parent row is hidden.
        if (purchasedCode != null) {
            // The underline is OR-ed in, so repeated binds leave it set; the !! requires
            // itemCouponCodes to exist.
            itemCouponCodes?.paintFlags = itemCouponCodes?.paintFlags!!.or(Paint.UNDERLINE_TEXT_FLAG)
            itemCouponCodes?.setOnClickListener {
                // Opens PurchasedActivity for just this one code, with a back label that names the
                // list matching the model type.
                context.startActivity(
                    PurchasedActivity.create(context, arrayOf(purchasedCode), true, context.getString(
                        when (data) {
                            is BenefitModel -> R.string.goBackToMyBenefits
                            is EventModel -> R.string.goBackToMyEvents
                            is CouponModel -> R.string.goBackToMyCoupons
                            else -> R.string.back
                        }
                    )))
            }
            // A gift name is shown when present; otherwise the stored user's full name is used.
            itemCommonPurchaseName?.text = purchasedCode.giftName ?: storage.user?.fullName
            (itemCouponCodes?.parent as View?)?.visibility = View.VISIBLE
        } else {
            (itemCouponCodes?.parent as View?)?.visibility = View.GONE
        }
    }

    /**
     * Binds the wrapped data first, then shows the purchase box only when not in the
     * after-purchase state; ascentColor is not read here.
     */
    fun bind(header: PurchasedHeaderViewModel) {
        bind(header.data)
        itemCommonPurchaseBox?.visibility = if (!header.afterPurchase) View.VISIBLE else View.GONE
    }
}
