/*
 * Supplies the usefulness screen as a list fragment: the shared list base learns which data type
 * to show and asks this class for each card holder.
 */
package il.co.talnonex.app1824.ui.screens.usefullness

import android.view.ViewGroup
import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.extensions.views.inflate
import il.co.talnonex.app1824.models.common.CommonDataType
import il.co.talnonex.app1824.ui.commons.CommonListFragment
import il.co.talnonex.app1824.ui.components.common.CommonCardViewHolder
import il.co.talnonex.app1824.ui.components.common.UsefulnessViewHolder

class UsefullnessFragment : CommonListFragment() {
    override val modelType get() = CommonDataType.Usefulness

    /**
     * Every item gets the same usefulness holder because the view type argument is ignored; the
     * card layout is inflated into the given parent.
     */
    override fun createCommonHolder(parent: ViewGroup, type: Int): CommonCardViewHolder<*, *> =
        UsefulnessViewHolder(parent.inflate(R.layout.item_card_usefullnes))
}
