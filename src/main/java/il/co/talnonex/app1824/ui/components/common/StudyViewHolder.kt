/*
 * Shows an EducationModel much like the job card, with the studyAscent color, an applied-at line
 * and the distance and location helpers. In the wide layout it also puts the summary in the
 * subtitle. It finds the action title, applied text and subtitle views itself, by id, instead of
 * using fields.
 */
package il.co.talnonex.app1824.ui.components.common

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.storage
import il.co.talnonex.app1824.extensions.fromSQLFormat
import il.co.talnonex.app1824.extensions.toLocalDate
import il.co.talnonex.app1824.models.educations.EducationModel
import java.util.Date

class StudyViewHolder(itemView: View? = null) :
    CommonCardViewHolder<EducationModel, ViewBinding>(itemView) {
    override fun bind(data: EducationModel) {
        // Views are looked up before the base binding runs
        val actionTitle: View? = findViewById(R.id.itemCommonActionTitle)
        val appliedText: TextView? = findViewById(R.id.commonAppliedText)
        val subtitle: TextView? = findViewById(R.id.itemCommonSubtitle)

        super.bind(data)
        bindColors(
            itemView.context.resources.getColor(R.color.blacky),
            itemView.context.resources.getColor(R.color.studyAscent)
        )
        actionTitle?.visibility = View.GONE

        appliedText?.let {
            // The date is null when there is no appliance or createdAt does not parse, and the
            // text is then left empty.
            val appliedAt = Date().fromSQLFormat(data.appliance?.createdAt)?.toLocalDate()
            it.text = if (appliedAt == null) "" else context.getString(
                R.string.commonAppliedAt,
                appliedAt
            )
        }

        // Here distance is shown before location, which is the reverse of the job card's order.
        showDistance(data)
        showLocation(data, rightInfoView, storage.lastLocation)

        // The subtitle is only written in the wide layout. Otherwise it keeps whatever earlier
        // code left in it.
        if (wide)
            subtitle?.text = data.summary
    }
}
