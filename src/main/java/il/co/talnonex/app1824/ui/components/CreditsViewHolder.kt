/*
 * Shows the account's balance, formatted with the price extension, next to a switch. Toggling the
 * switch writes data.enabled and then calls data.onChange.
 */
package il.co.talnonex.app1824.ui.components

import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat

import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.databinding.ComponentCartCreditsBinding
import il.co.talnonex.app1824.extensions.price

class CreditsViewHolder(itemView: View? = null) : ContentHolder<CreditsViewModel, ComponentCartCreditsBinding>(itemView) {

    val creditsValue = this.findViewById<TextView?>(R.id.creditsValue)
    val creditsSwitch = this.findViewById<SwitchCompat?>(R.id.creditsSwitch)

    override fun bind(data: CreditsViewModel) {
        // A null balance leaves the text null.
        creditsValue?.text = data.accountModel.balance?.price
        // The checked state is set before this item's listener is attached below.
        creditsSwitch?.isChecked = data.enabled
        // enabled is written before onChange runs, so the callback sees the new value.
        creditsSwitch?.setOnCheckedChangeListener { buttonView, isChecked -> data.enabled = isChecked
            data.onChange.invoke()}
    }
}
