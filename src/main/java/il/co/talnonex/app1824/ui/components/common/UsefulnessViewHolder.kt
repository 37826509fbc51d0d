/*
 * Shows a CommonDataModel as a usefulness card that opens CommonDetailsActivity for its item when
 * tapped. In the wide layout the card is cut down. The actions background, avatar and counter are
 * hidden, the subtitle becomes the updated time as a grey full local date, and 15 dp of bottom
 * padding is added.
 */
package il.co.talnonex.app1824.ui.components.common

import android.view.View
import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.extensions.DisplayHelper
import il.co.talnonex.app1824.extensions.fromSQLFormat
import il.co.talnonex.app1824.extensions.toFullLocalDate
import il.co.talnonex.app1824.extensions.views.span
import il.co.talnonex.app1824.models.common.CommonDataModel
import il.co.talnonex.app1824.ui.commons.CommonDetailsActivity
import androidx.viewbinding.ViewBinding
import java.util.Date

class UsefulnessViewHolder(itemView: View? = null) :
    CommonCardViewHolder<CommonDataModel, ViewBinding>(itemView) {

    /**
     * This view is looked up once, when the holder is built, and reused on every bind.
     */
    val itemCommonActionsBackground: View? = findViewById(R.id.itemCommonActionsBackground)

    override fun bind(data: CommonDataModel) {
        super.bind(data)

        itemCommonActionTitle?.visibility = View.GONE

        if (wide) {
            itemCommonActionsBackground?.visibility = View.GONE

            itemCommonSubtitle?.text = span {
                foregroundColor(context.resources.getColor(R.color.greyish)) {
                    ploni(400, context) {
                        +(Date().fromSQLFormat(data.updatedTime)?.toFullLocalDate().orEmpty())
                    }
                }
            }.build()

            itemCommonAvatar?.visibility = View.GONE

            itemCommonCounter?.visibility = View.GONE

            // setPadding sets all four sides at once, so any left, top or right padding from the
            // layout becomes 0.
            itemView.setPadding(0, 0, 0, DisplayHelper.dp(15F).toInt())
        }

        // The listener is set again on each bind so that it holds the current data. A recycled
        // holder would otherwise open the item it showed before.
        itemView.setOnClickListener {
            context.startActivity(CommonDetailsActivity.create(context, data))
        }
    }
}
