/*
 * Configures the common list screen for the Notification data type and supplies a
 * NotificationCardViewHolder, inflated from the notification layout, for every card regardless of
 * type.
 */
package il.co.talnonex.app1824.ui

import android.view.ViewGroup

import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.extensions.views.inflate
import il.co.talnonex.app1824.models.common.CommonDataType
import il.co.talnonex.app1824.ui.commons.CommonListFragment
import il.co.talnonex.app1824.ui.components.common.CommonCardViewHolder

class NotificationsFragment : CommonListFragment() {

    override val modelType: CommonDataType
        get() = CommonDataType.Notification
    override fun createCommonHolder(parent: ViewGroup, type: Int): CommonCardViewHolder<*, *> {
        return NotificationCardViewHolder(parent.inflate(R.layout.item_notification))
    }
}
