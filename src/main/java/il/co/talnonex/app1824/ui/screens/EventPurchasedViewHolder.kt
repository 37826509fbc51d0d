/*
 * Event card for purchased events: it reuses the event binding, hides the send title, shows when
 * the code was bought, underlines the codes text and opens the purchase screen for that single
 * code on tap.
 */
package il.co.talnonex.app1824.ui.screens

import android.graphics.Paint
import android.view.View
import android.widget.TextView
import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.extensions.fromSQLFormat
import il.co.talnonex.app1824.extensions.toLocalDate
import il.co.talnonex.app1824.models.PurchasedCodeModel
import il.co.talnonex.app1824.models.events.EventModel
import il.co.talnonex.app1824.ui.components.common.EventViewHolder
import il.co.talnonex.app1824.ui.screens.purchases.PurchasedActivity
import java.util.Date

class EventPurchasedViewHolder : EventViewHolder {
    val itemCommonPurchaseTime: TextView? = findViewById(R.id.itemCommonPurchaseTime)
    val itemCommonPurchaseSendTitle: TextView? = findViewById(R.id.itemCommonPurchaseSendTitle)

    constructor(itemView: View?) : super(itemView)
    constructor() : this(null)

    override fun bind(data: EventModel) {
        super.bind(data)

        itemCommonPurchaseSendTitle?.visibility = View.GONE
        itemCommonPurchaseTime?.run {
            // The creation time of the purchased code goes through fromSQLFormat and toLocalDate
            // before it fills the purchasedTime string.
            text = this@EventPurchasedViewHolder.context.getString(R.string.purchasedTime, Date().fromSQLFormat(data.purchasedCode?.createdTime)?.toLocalDate())
        }
        itemCouponCodes?.apply {
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
        itemView.setOnClickListener {
            // Expects every bound event to carry a purchasedCode; the code is wrapped in a
            // one-item array for PurchasedActivity, with the go-back-to-my-events label.
            context.startActivity(PurchasedActivity.create(context, arrayOf<PurchasedCodeModel<*>>(data.purchasedCode!!), true, context.getString(R.string.goBackToMyEvents)))
        }
    }
}
