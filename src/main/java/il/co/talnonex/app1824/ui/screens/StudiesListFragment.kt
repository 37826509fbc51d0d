/*
 * Lists study-type items through the shared common-list code. It uses a different card layout when
 * the filter is the purchased one, and it makes every card that has data open a details screen.
 * createCommonHolder picks the holder from the current filter. postBindHolder runs after the base
 * binding and attaches the click handler.
 */
package il.co.talnonex.app1824.ui.screens

import android.view.ViewGroup
import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.api.CommonsService
import il.co.talnonex.app1824.extensions.base.BaseHolder
import il.co.talnonex.app1824.extensions.views.inflate
import il.co.talnonex.app1824.models.common.CommonDataModel
import il.co.talnonex.app1824.models.common.CommonDataType
import il.co.talnonex.app1824.ui.commons.CommonDetailsActivity
import il.co.talnonex.app1824.ui.commons.CommonListFragment
import il.co.talnonex.app1824.ui.components.common.CommonCardViewHolder

class StudiesListFragment : CommonListFragment() {

    override val modelType: CommonDataType get() = CommonDataType.Study

    override fun createCommonHolder(parent: ViewGroup, type: Int): CommonCardViewHolder<*, *> {
        // A null filter or null my value takes the else branch. Both branches ignore the incoming
        // view type, and the base call always receives 0.
        return when (filter?.my) {
            CommonsService.MyFilter.Purchased -> CommonCardViewHolder.createFor(
                modelType,
                parent.inflate(R.layout.item_common_card_applied)
            )
            else -> super.createCommonHolder(parent, 0)
        }
    }

    override fun postBindHolder(holder: BaseHolder<*, *>, data: CommonDataModel?) {
        super.postBindHolder(holder, data)
        // Rows bound without data get no click listener from here.
        data ?: return
        holder.itemView.setOnClickListener {
            // The activity is started through the parent fragment, and the current filter is
            // passed on to the details screen together with the item.
            parentFragment?.startActivity(
                CommonDetailsActivity.create(requireContext(), data, filter)
            )
        }
    }
}
