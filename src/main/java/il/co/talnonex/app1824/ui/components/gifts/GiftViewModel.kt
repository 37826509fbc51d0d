/*
 * Holds the state of a gift section as an immutable value tagged with GiftViewHolder through
 * @Holder. Fields from a cart gift are merged in through copyFrom, and list diffing compares two
 * instances field by field.
 */
package il.co.talnonex.app1824.ui.components.gifts

import il.co.talnonex.app1824.api.orders.GiftContactModel
import il.co.talnonex.app1824.extensions.fallback
import il.co.talnonex.app1824.models.cart.CartGiftModel
import il.co.talnonex.app1824.models.gifts.GiftType
import il.co.talnonex.app1824.ui.Holder
import il.co.talnonex.app1824.ui.components.ViewModel
import il.co.talnonex.app1824.ui.utils.Diffable

@Holder(holderClass = GiftViewHolder::class)
data class GiftViewModel(
    val enabled: Boolean,
    val type: GiftType?,
    val price: Int? = null,
    val sender: String? = null,
    val receiver: String? = null,
    val message: String? = null,
    val contacts: Array<GiftContactModel>? = null,
    val onChange: (GiftViewModel) -> Unit
) : ViewModel() {

    /**
     * A null gift returns this instance unchanged; otherwise a null enabled becomes false, and
     * contacts and onChange are kept from this instance because the cart gift does not supply
     * them.
     */
    fun copyFrom(gift: CartGiftModel?) = gift?.let {
        copy(
            enabled = it.enabled == true,
            type = it.type,
            price = it.price,
            sender = it.sender,
            receiver = it.receiver,
            message = it.message
        )
    } ?: this

    /**
     * Any two GiftViewModel instances count as the same item, whatever their fields hold.
     */
    override fun isTheSame(other: Diffable) = other is GiftViewModel
    override fun isContentsTheSame(other: Diffable): Boolean {
        // contacts is an array, so contentEquals compares its elements, and two null arrays count
        // as equal; onChange is not compared, and a non-GiftViewModel gives false through
        // fallback.
        return (other as? GiftViewModel)?.let {
            enabled == it.enabled &&
                    type == it.type &&
                    price == it.price &&
                    sender == it.sender &&
                    message == it.message &&
                    receiver == it.receiver &&
                    contacts.contentEquals(it.contacts)
        }.fallback { false }
    }
}
