/*
 * Binds a gift's details into an order item. The enable and edit buttons both open the gift editor
 * on this same GiftViewModel, and the enabled flag picks which title row shows. A spanned summary
 * lists receiver, sender, message and contacts, and a price, when present, fills the price field
 * and its title.
 */
package il.co.talnonex.app1824.ui.components.gifts

import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.api.orders.GiftContactType
import il.co.talnonex.app1824.databinding.ItemOrderGiftDetailsBinding
import il.co.talnonex.app1824.extensions.otherwise
import il.co.talnonex.app1824.extensions.prettyAmount
import il.co.talnonex.app1824.extensions.trim
import il.co.talnonex.app1824.extensions.views.onClick
import il.co.talnonex.app1824.extensions.views.span
import il.co.talnonex.app1824.ui.components.ContentHolder

class GiftViewHolder(itemView: View? = null) : ContentHolder<GiftViewModel, ItemOrderGiftDetailsBinding>(itemView) {

    override fun bind(data: GiftViewModel) {

        val enableButton: Button? = findViewById(R.id.giftItemEnableButton)
        val editButton: Button? = findViewById(R.id.giftItemEditButton)
        val itemTitle: TextView? = findViewById(R.id.giftItemTitle)
        val itemPriceTitle: TextView? = findViewById(R.id.giftItemPriceTitle)
        val itemSummary: TextView? = findViewById(R.id.giftItemSummary)
        val priceField: TextView? = findViewById(R.id.giftItemPrice)

        listOf(enableButton, editButton).forEach { button ->
            button?.onClick {
                // The editor opens only when the view's context is an AppCompatActivity; with any
                // other context the tap does nothing.
                GiftCreateScreen.create(data).also { screen ->
                    (context as? AppCompatActivity)?.let {
                        screen.show(it.supportFragmentManager, "GiftTag")
                    }
                }
            }
        }

        // Only true counts as enabled; false and null both show the plain title and hide the price
        // title.
        when (data.enabled) {
            true -> {
                (itemTitle?.parent as? View)?.visibility = View.GONE
                (itemPriceTitle?.parent as? View)?.visibility = View.VISIBLE
            }
            else -> {
                (itemTitle?.parent as? View)?.visibility = View.VISIBLE
                (itemPriceTitle?.parent as? View)?.visibility = View.GONE
            }
        }

        // Each value follows its label in Ploni(600), and each contact adds a line with its phone
        // or email label and its value.
        itemSummary?.text = span {
            +context.getString(R.string.giftItemTo)
            ploni(600) { +data.receiver }
            +"\n"
            +context.getString(R.string.giftItemFrom)
            ploni(600) { +data.sender }
            +"\n"
            ploni(600) { +data.message }
            data.contacts?.forEach { model ->
                +"\n"
                +when (model.type) {
                    GiftContactType.phone -> context.getString(R.string.giftItemPhone)
                    GiftContactType.email -> context.getString(R.string.giftItemEmail)
                }
                ploni(600) { +model.value }
            }
        }.build()

        // With a price, the trimmed pretty amount goes into the shekel price string. The otherwise
        // block, for no price, empties the price field and shows the details title instead.
        data.price?.let { it.prettyAmount.trim() }?.let { value ->
            priceField?.text = context.getString(R.string.shekelPrice, value)
            itemPriceTitle?.text = context.getString(R.string.giftItemPriceTitle)
        }.otherwise {
            priceField?.text = null
            itemPriceTitle?.text = context.getString(R.string.giftItemDetailsTitle)
        }
    }
}
