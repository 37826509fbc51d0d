/*
 * Maps a list of ViewModel items onto RecyclerView holders for content screens. getItemViewType
 * turns each item's class name hash into an integer type, adding the wrapped model's class hash
 * for CommonCard. onCreateViewHolder rebuilds a type-to-item map to find a representative item for
 * the requested type. It picks a holder for that item from a fixed list of component types, or
 * from the class's Holder annotation, with DummyHolder as the last fallback. onBindViewHolder then
 * routes each item to its holder's bind by runtime type checks.
 */
package il.co.talnonex.app1824.ui

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.ViewGroup

import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.extensions.base.BaseAdapter
import il.co.talnonex.app1824.extensions.base.BaseHolder
import il.co.talnonex.app1824.extensions.views.inflate
import il.co.talnonex.app1824.extensions.views.onClick
import il.co.talnonex.app1824.models.common.CommonDataModel
import il.co.talnonex.app1824.ui.components.Action
import il.co.talnonex.app1824.ui.components.BigHeader
import il.co.talnonex.app1824.ui.components.BuyingSummary
import il.co.talnonex.app1824.ui.components.Contacts
import il.co.talnonex.app1824.ui.components.ContentActionViewHolder
import il.co.talnonex.app1824.ui.components.ContentBuyingSummaryViewHolder
import il.co.talnonex.app1824.ui.components.ContentContactsViewHolder
import il.co.talnonex.app1824.ui.components.ContentFinishActionViewHolder
import il.co.talnonex.app1824.ui.components.ContentHolder
import il.co.talnonex.app1824.ui.components.ContentImageViewHolder
import il.co.talnonex.app1824.ui.components.ContentTextsSliderViewHolder
import il.co.talnonex.app1824.ui.components.Finish
import il.co.talnonex.app1824.ui.components.Image
import il.co.talnonex.app1824.ui.components.InstituteHeader
import il.co.talnonex.app1824.ui.components.PurchasedHeaderViewHolder
import il.co.talnonex.app1824.ui.components.PurchasedHeaderViewModel
import il.co.talnonex.app1824.ui.components.StylableHolder
import il.co.talnonex.app1824.ui.components.TextsSlider
import il.co.talnonex.app1824.ui.components.ViewModel
import il.co.talnonex.app1824.ui.components.common.CommonCard
import il.co.talnonex.app1824.ui.components.common.CommonCardViewHolder

open class ContentAdapter(
    var items: List<ViewModel>,
    var accentColor: Int,
    val header: Boolean = false
) : BaseAdapter() {

    /**
     * Rebuilt from items on every access, so each lookup costs a full pass over the list. When
     * several items share a view type, the last one's model becomes the representative used to
     * choose the holder.
     */
    private val typesMap: SparseArray<ViewModel>
        get() {
            val result = SparseArray<ViewModel>()
            items.forEachIndexed { index, prop ->
                result.put(getItemViewType(index), prop)
            }

            return result
        }

    private fun createDummyHolder(parent: ViewGroup): DummyHolder {
        return parent.inflate<DummyHolder>(DummyHolder::class.java)!!
    }

    /**
     * The representative item's runtime type selects the layout. For BigHeader and CommonCard, the
     * wrapped model's type further selects the concrete card holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, itemType: Int): BaseHolder<*, *> {
        val viewType = typesMap.get(itemType)
        var holder: BaseHolder<*, *>? = null
        when (viewType) {
            is Image -> holder = ContentImageViewHolder(
                parent.inflate(R.layout.item_content_image)
            )
            is Finish -> holder = ContentFinishActionViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_content_action_finish, parent, false)
            )
            is BuyingSummary -> holder = ContentBuyingSummaryViewHolder(
                parent.inflate(R.layout.item_content_buying_summary)
            )
            is Action -> holder = ContentActionViewHolder(
                parent.inflate(R.layout.item_content_action)
            )
            is Contacts -> holder = ContentContactsViewHolder(
                parent.inflate(R.layout.item_content_contacts)
            )
            is TextsSlider -> holder = ContentTextsSliderViewHolder(
                parent.inflate(R.layout.item_content_texts_slider)
            )
            is BigHeader -> holder = CommonCardViewHolder.createWideFor(
                viewType.data.type, parent.inflate(R.layout.item_common),
                header
            )
            is CommonCard -> holder = CommonCardViewHolder.createFor(
                viewType.item.type, parent.inflate(R.layout.item_common_card)
            )
            // Fall back to the holder declared by the model's @Holder annotation
            else -> holder = Holder.from(viewType!!)?.let {
                // The reflective inflate returns null on any failure, and the safe cast drops
                // results that are not BaseHolder. Both cases end in the DummyHolder fallback
                // below.
                parent.inflate<Any>(it) as? BaseHolder<*, *>
            }
        }
        (holder as? StylableHolder)?.accentColor = accentColor
        // accentColor is assigned before onCreate, so onCreate already sees it; onCreate runs only
        // when a real holder was built.
        holder?.onCreate(parent)
        // A null holder falls back to DummyHolder, which prints the bound item as text when its
        // view is a TextView.
        return holder ?: return createDummyHolder(parent)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Example: two CommonCards wrapping different model classes get different types, because the
     * wrapped class name hash is added to the CommonCard name hash. Other items get one type per
     * class. The sum may wrap on Int overflow, which is fine because lookups compare only for
     * equality.
     */
    override fun getItemViewType(position: Int): Int {
        val dataType = items[position]::class.java
        if (items[position] is CommonCard)
            // When the wrapped item is null, the nullable hashCode gives 0, so the type equals the
            // plain CommonCard class hash.
            return dataType.name.hashCode() + (items[position] as? CommonCard)?.item?.javaClass?.name.hashCode()
        return dataType.name.hashCode()
    }

    /**
     * PurchasedHeaderViewModel uses a hard cast, so its holder must be a PurchasedHeaderViewHolder
     * or binding throws ClassCastException.
     */
    override fun onBindViewHolder(holder: BaseHolder<*, *>, position: Int) {
        val item = items[position]
        when {
            item is PurchasedHeaderViewModel ->
                (holder as PurchasedHeaderViewHolder).bind(item)
            item is CommonCard -> {
                (holder as? CommonCardViewHolder<CommonDataModel, *>)?.let {
                    it.bind(item.item)
                    it.itemView.onClick { item.onClick() }
                    // This return skips the trailing click-listener reset below, which would
                    // otherwise replace the item's onClick handler set just above.
                    return
                }
            }
            else -> (holder as? CommonCardViewHolder<CommonDataModel, *>)?.let {
                // If the holder is a card but the item is neither BigHeader nor InstituteHeader,
                // data is null and let yields null. The elvis chain then tries ContentHolder,
                // DummyHolder and finally a generic BaseHolder bind.
                val data = (item as? BigHeader)?.data
                    ?: (item as? InstituteHeader)?.data
                    ?: (item as? CommonCard)?.item
                data?.let { model -> it.bind(model) }
            } ?: (holder as? ContentHolder<ViewModel, *>)?.bind(item)
            ?: (holder as? DummyHolder)?.bind(item)
            ?: (holder as? BaseHolder<Any?, *>)?.bind(item)
        }

        (holder as? CommonCardViewHolder<*, *>)?.apply {
            // Replaces any click listener on a card holder's view, including one set during bind
            // above, with one that does nothing. The CommonCard branch returns before reaching
            // this.
            itemView?.setOnClickListener {

            }
        }
    }

}
