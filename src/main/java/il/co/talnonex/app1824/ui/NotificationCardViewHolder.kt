/*
 * Renders a notification as a common card built from the model it wraps. bind unwraps the
 * encapsulated model and lets the base card render it. It then sets an underlined action title
 * chosen by the wrapped model's type and makes a click open the details screen for that model. It
 * also shows the notification's update time in the location slot. If there is no encapsulated
 * model, nothing is bound.
 */
package il.co.talnonex.app1824.ui

import android.view.View

import androidx.viewbinding.ViewBinding

import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.extensions.fromSQLFormat
import il.co.talnonex.app1824.extensions.toLocalDate
import il.co.talnonex.app1824.extensions.views.span
import il.co.talnonex.app1824.models.NotificationModel
import il.co.talnonex.app1824.models.common.CommonDataModel
import il.co.talnonex.app1824.models.common.CommonDataType
import il.co.talnonex.app1824.ui.commons.CommonDetailsActivity
import il.co.talnonex.app1824.ui.components.common.CommonCardViewHolder

import java.util.Date

class NotificationCardViewHolder(itemView: View? = null) :
    CommonCardViewHolder<CommonDataModel, ViewBinding>(itemView) {
    /**
     * data must be a NotificationModel; any other CommonDataModel throws ClassCastException at
     * this cast.
     */
    override fun bind(data: CommonDataModel) {
        (data as NotificationModel).getEncapsulatedModel()?.also { encapsulatedModel ->
            super.bind(encapsulatedModel)
            itemCommonActionTitle?.text = span {
                underline {
                    +when (encapsulatedModel.type) {
                        CommonDataType.Job ->
                            context.getString(R.string.itemNotificationShowJob)
                        CommonDataType.Study ->
                            context.getString(R.string.itemNotificationShowEducation)
                        CommonDataType.Coupon ->
                            context.getString(R.string.itemNotificationShowCoupon)
                        CommonDataType.Magazine ->
                            context.getString(R.string.itemNotificationShowArticle)
                        CommonDataType.Benefit ->
                            context.getString(R.string.itemNotificationShowBenefit)
                        CommonDataType.Event ->
                            context.getString(R.string.itemNotificationShowEvent)
                        // Magazine and Usefulness share the article label, and any type not listed
                        // gets the generic show label.
                        CommonDataType.Usefulness ->
                            context.getString(R.string.itemNotificationShowArticle)
                        else ->
                            context.getString(R.string.itemNotificationShow)
                    }
                }
            }.build()

            // The click opens details for the wrapped model, not for the notification itself.
            itemView.setOnClickListener {
                context.startActivity(
                    CommonDetailsActivity.create(
                        context,
                        encapsulatedModel
                    )
                )
            }

            itemCommonLocation?.visibility = View.VISIBLE
            // updatedTime is parsed in SQL format and reformatted as a local date. If parsing
            // yields null, the text becomes null while the view stays visible.
            itemCommonLocation?.text = Date()
                .fromSQLFormat(data.updatedTime)
                ?.toLocalDate()

        }
    }
}
