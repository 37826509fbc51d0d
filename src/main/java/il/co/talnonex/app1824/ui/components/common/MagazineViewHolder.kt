/*
 * Shows a CommonDataModel as a magazine card. After the base bind, the location view holds the
 * data source title, the action title is hidden and the counter view shows a date.
 */
package il.co.talnonex.app1824.ui.components.common

import android.view.View
import androidx.viewbinding.ViewBinding
import il.co.talnonex.app1824.extensions.fromSQLFormat
import il.co.talnonex.app1824.extensions.toLocalDate
import il.co.talnonex.app1824.models.common.CommonDataModel
import java.util.Date

class MagazineViewHolder(itemView: View? = null) :
    CommonCardViewHolder<CommonDataModel, ViewBinding>(itemView) {
    override fun bind(data: CommonDataModel) {
        super.bind(data)

        itemCommonLocation?.visibility = View.VISIBLE
        itemCommonLocation?.text = data.dataSource?.title

        itemCommonActionTitle?.visibility = View.GONE

        itemCommonCounter?.visibility = View.VISIBLE
        // The updated time is used first, and createdTime only when updatedTime is null or does
        // not parse. If both fail, the counter text is set to null and shows nothing.
        itemCommonCounter?.text = Date().fromSQLFormat(data.updatedTime)?.toLocalDate()
            ?: Date().fromSQLFormat(data.createdTime)?.toLocalDate()
    }
}
