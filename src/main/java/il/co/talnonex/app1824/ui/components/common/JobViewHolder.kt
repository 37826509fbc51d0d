/*
 * Shows a JobModel on the shared card layout of CommonCardViewHolder. The base bind runs first.
 * This holder then sets the blacky and jobAscent colors, hides the action title and writes the
 * applied-at line from the appliance creation time. Last, it passes the row to the location and
 * distance helpers.
 */
package il.co.talnonex.app1824.ui.components.common

import android.view.View
import androidx.viewbinding.ViewBinding
import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.storage
import il.co.talnonex.app1824.extensions.fromSQLFormat
import il.co.talnonex.app1824.extensions.toLocalDate
import il.co.talnonex.app1824.models.jobs.JobModel
import java.util.Date

class JobViewHolder(itemView: View? = null) : CommonCardViewHolder<JobModel, ViewBinding>(itemView) {
    override fun bind(data: JobModel) {
        super.bind(data)
        bindColors(
            itemView.context.resources.getColor(R.color.blacky),
            itemView.context.resources.getColor(R.color.jobAscent)
        )
        itemCommonActionTitle?.visibility = View.GONE
        commonAppliedText?.let {
            // The date is null when there is no appliance or its createdAt does not parse, and
            // the text is then left empty.
            val appliedAt = Date().fromSQLFormat(data.appliance?.createdAt)?.toLocalDate()
            it.text = if (appliedAt == null) "" else context.getString(
                R.string.commonAppliedAt,
                appliedAt
            )
        }

        // storage.lastLocation is read again on each bind, so a rebound row uses whatever location
        // was stored last.
        showLocation(data, rightInfoView, storage.lastLocation)

        showDistance(data)
    }
}
