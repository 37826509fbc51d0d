/*
 * Runs the base event bind first, then hides the action title when the event has more than one
 * child; in any other case the base visibility stands.
 */
package il.co.talnonex.app1824.ui.components.common.wide

import android.view.View

import il.co.talnonex.app1824.models.events.EventModel
import il.co.talnonex.app1824.ui.components.common.EventViewHolder

class WideEventViewHolder(itemView: View? = null) : EventViewHolder(itemView) {
    override fun bind(data: EventModel) {
        super.bind(data)
        if (data.children.isNullOrEmpty().not() && data.children!!.count() > 1) {
            itemCommonActionTitle?.visibility = View.GONE
        }
    }
}
