/*
 * Feeds the banner slider RecyclerView. Each slide's CommonDataType ordinal serves as its view
 * type, a card holder for that type is built from the shared item_common layout, and binding hands
 * the slide to it. The owner replaces the items array and must then notify the adapter.
 */
package il.co.talnonex.app1824.ui.screens.home

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.extensions.views.inflate
import il.co.talnonex.app1824.models.common.CommonDataModel
import il.co.talnonex.app1824.models.common.CommonDataType
import il.co.talnonex.app1824.ui.components.common.CommonCardViewHolder

class HomeSliderAdapter:RecyclerView.Adapter<CommonCardViewHolder<CommonDataModel, ViewBinding>>() {

    var items: Array<CommonDataModel> = arrayOf()

    override fun getItemViewType(position: Int): Int {
        // Note that unlike in ListView adapters, types don't have to be contiguous
        return items[position].type?.ordinal ?: -1
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        itemType: Int
    ): CommonCardViewHolder<CommonDataModel, ViewBinding> {
        // The cast widens the type-specific holder to the adapter's generic holder type.
        return CommonCardViewHolder.createFor(
            CommonDataType.values()[itemType],
            parent.inflate(R.layout.item_common)
        ) as CommonCardViewHolder<CommonDataModel, ViewBinding>

    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(
        holder: CommonCardViewHolder<CommonDataModel, ViewBinding>,
        index: Int
    ) {
        holder.bind(items[index])
    }

}
