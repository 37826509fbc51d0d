/*
 * Binds a Counters item to three rows: sold amount, a timer showing the converted date, and a
 * discount with a percent sign. Each row's parent view is hidden when its value is missing.
 * Setting the accent color applies it right away to the discount and sold text colors and to the
 * timer's compound drawables.
 */
package il.co.talnonex.app1824.ui.components

import android.view.View
import android.widget.TextView

import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.databinding.ItemContentCountersBinding
import il.co.talnonex.app1824.extensions.toLocalDate
import il.co.talnonex.app1824.extensions.trim
import il.co.talnonex.app1824.extensions.views.compoundDrawablesTint
import il.co.talnonex.app1824.extensions.views.textColor

class ContentCountersViewHolder(itemView: View? = null) : ContentHolder<Counters, ItemContentCountersBinding>(itemView),
        StylableHolder {

    /**
     * The initial 0 fills only the backing field and does not run the setter. Later assignments
     * restyle whichever of the three views were found.
     */
    override var accentColor: Int = 0
        set(value) {
            field = value
            contentCounterDiscount?.textColor = accentColor
            contentCounterSoldAmount?.textColor = accentColor
            contentCounterTimer?.compoundDrawablesTint = value
        }

    private val contentCounterDiscount = findViewById<TextView>(R.id.contentCounterDiscount)
    private val contentCounterTimer = findViewById<TextView>(R.id.contentCounterTimer)
    private val contentCounterSoldAmount = findViewById<TextView>(R.id.contentCounterSoldAmount)

    override fun bind(data: Counters) {
        // A null sold would render as the text "null". The next line hides the parent row in that
        // case, and also when hidePurchasesCounter is true.
        contentCounterSoldAmount?.text = "${data.sold}"
        (contentCounterSoldAmount?.parent as View).visibility = if (data.sold == null || data.hidePurchasesCounter == true) View.GONE else View.VISIBLE

        contentCounterTimer?.text = data.time?.toLocalDate()
        (contentCounterTimer?.parent as View).visibility = if (data.time == null) View.GONE else View.VISIBLE

        // The row is made visible again in this branch because a reused holder may have hidden it
        // on an earlier bind without a discount.
        if (null != data.discount) {
            val discountValue = data.discount.trim()
            contentCounterDiscount?.text = "$discountValue%"
            (contentCounterDiscount?.parent as View).visibility = View.VISIBLE
        } else {
            (contentCounterDiscount?.parent as View).visibility = View.GONE
        }
    }
}
