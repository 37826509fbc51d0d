/*
 * Binds a cart summary model to a footer row with a button, a progress spinner and a total amount.
 * The button's activation, label and text color follow the model's enabled and syncing flags, and
 * the spinner shows only while syncing. The click listener reads the model's handler at click
 * time, and the spinner's enclosing view is hidden when the model has no handler.
 */
package il.co.talnonex.app1824.ui.screens.cart.details.components.summary

import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView

import il.co.talnonex.app1824.databinding.ComponentCartActionBinding

import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.extensions.prettyAmount
import il.co.talnonex.app1824.extensions.shekel
import il.co.talnonex.app1824.extensions.trim
import il.co.talnonex.app1824.extensions.base.BaseHolder
import il.co.talnonex.app1824.extensions.views.onClick
import il.co.talnonex.app1824.extensions.views.parentView
import il.co.talnonex.app1824.extensions.views.textColor

class CartSummaryHolder(itemView: View? = null) : BaseHolder<CartSummaryViewModel, ComponentCartActionBinding>(itemView) {

    val cartSummaryLoading = findViewById<ProgressBar>(R.id.cartSummaryLoading)
    val cartSummaryAmount = findViewById<TextView>(R.id.cartSummaryAmount)
    val cartSummaryButton = findViewById<Button>(R.id.cartSummaryButton)

    override fun bind(data: CartSummaryViewModel) {
        val resources = itemView.context.resources

        // The button counts as active only when the model is enabled and no sync is running.
        cartSummaryButton?.isActivated = data.isEnabled && !data.syncing
        cartSummaryButton?.text = data.buttonTitle

        // While syncing, the label stays set but is drawn transparent.
        cartSummaryButton?.textColor = resources.getColor(if (data.syncing) R.color.transparent else R.color.blacky)

        cartSummaryButton?.onClick {
            data.onClick?.invoke()
        }

        // A missing click handler hides the spinner's whole parent view, not just the spinner.
        cartSummaryLoading?.parentView?.visibility = when(data.onClick == null) {
            true -> View.GONE
            else -> View.VISIBLE
        }
        cartSummaryLoading?.visibility = when(data.syncing) {
            false -> View.GONE
            else -> View.VISIBLE
        }
        // A null total skips prettyAmount, and the shekel step runs only if trim returns non-null.
        cartSummaryAmount?.text = data.totalAmount?.prettyAmount.trim()?.shekel
    }

}
