/*
 * Binds an event card: its colors are set before the base binding, then the price, company name
 * and tags follow.
 */
package il.co.talnonex.app1824.ui.components.common

import android.view.View

import androidx.viewbinding.ViewBinding

import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.models.events.EventModel

open class EventViewHolder(itemView: View? = null) :
    CommonCardViewHolder<EventModel, ViewBinding>(
        itemView
    ) {
    override fun bind(data: EventModel) {
        // Because bindColors runs first, the base bind sees these colors; the background resets to
        // white.
        bindColors(
            itemView.context.resources.getColor(R.color.blacky),
            itemView.context.resources.getColor(
                R.color.benefitAscent
            )
        )

        super.bind(data)

        showPrice(data)

        showCompany(data.dataSource, rightInfoView)

        showTags(data, leftInfoView)
    }
}
