/*
 * Binds editable shipping-address fields to a CartShippingAddressViewModel. On bind it removes old
 * text watchers, fills each field from the model's address, and then attaches watchers that put
 * each edit into a local address and report the whole address through onChange. It then marks
 * empty required fields when the model asks for errors. The apartment field is filled and watched
 * but not validated.
 */
package il.co.talnonex.app1824.ui.screens.cart.payment.components

import android.text.Editable
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import il.co.talnonex.app1824.databinding.ComponentShippingAddressBinding
import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.extensions.toEditable
import il.co.talnonex.app1824.extensions.views.clearWatchers
import il.co.talnonex.app1824.extensions.views.onTextChanged
import il.co.talnonex.app1824.extensions.views.errorHint
import il.co.talnonex.app1824.ui.components.ContentHolder

class CartShippingAddressViewHolder(
    itemView: View? = null
) : ContentHolder<CartShippingAddressViewModel, ComponentShippingAddressBinding>(itemView) {

    /**
     * Looked up once when the holder is built; any of these may be null, so every use goes through
     * a safe call.
     */
    val shippingInfoCity = findViewById<AppCompatEditText>(R.id.shippingInfoCity)
    val shippingInfoHomeAddress = findViewById<AppCompatEditText>(R.id.shippingInfoHomeAddress)
    val shippingInfoHomeNumber = findViewById<AppCompatEditText>(R.id.shippingInfoHomeNumber)
    val shippingInfoApartment = findViewById<AppCompatEditText>(R.id.shippingInfoApartment)
    val shippingInfoReceiverPhone = findViewById<AppCompatEditText>(R.id.shippingInfoReceiverPhone)
    val shippingInfoReceiverName = findViewById<AppCompatEditText>(R.id.shippingInfoReceiverName)

    override fun bind(data: CartShippingAddressViewModel) {

        // A running local copy, so each watcher builds on the latest edits from every field, not
        // on the model's original address.
        var address = data.address

        fun update(element: ShippingOptionAddress) {
            address = element
            data.onChange(address)
        }

        // Watchers are cleared before setText so that filling the fields does not report the old
        // address through onChange, and so that a reused holder drops the listeners from its
        // previous bind.
        listOf(
            shippingInfoCity,
            shippingInfoHomeAddress,
            shippingInfoHomeNumber,
            shippingInfoApartment,
            shippingInfoReceiverName,
            shippingInfoReceiverPhone
        ).forEach { textView ->
            textView?.clearWatchers()
        }

        shippingInfoCity?.setText(address.city.toEditable())
        shippingInfoHomeNumber?.setText(address.number.toEditable())
        shippingInfoHomeAddress?.setText(address.address.toEditable())
        shippingInfoApartment?.setText(address.apartment.toEditable())
        shippingInfoReceiverName?.setText(address.receiverName.toEditable())
        shippingInfoReceiverPhone?.setText(address.receiverPhone.toEditable())

        // For example, typing a name reports a copy of the current address with only receiverName
        // changed; the other fields keep their latest values.
        shippingInfoReceiverName?.onTextChanged { i: Editable? ->
            update(address.copy(receiverName = i.toString()))
        }

        shippingInfoReceiverPhone?.onTextChanged { i: Editable? ->
            update(address.copy(receiverPhone = i.toString()))
        }

        shippingInfoCity?.onTextChanged { i: Editable? ->
            update(address.copy(city = i.toString()))
        }

        shippingInfoHomeAddress?.onTextChanged { i: Editable? ->
            update(address.copy(address = i.toString()))
        }

        shippingInfoHomeNumber?.onTextChanged { i: Editable? ->
            update(address.copy(number = i.toString()))
        }

        shippingInfoApartment?.onTextChanged { i: Editable? ->
            update(address.copy(apartment = i.toString()))
        }

        // Runs once on the freshly set text; typing does not re-run it, so error hints change only
        // on the next bind.
        validate(data.showErrors)

    }

    private fun validate(showError: Boolean) {
        listOf(
            shippingInfoCity,
            shippingInfoHomeNumber,
            shippingInfoHomeAddress,
            shippingInfoReceiverName,
            shippingInfoReceiverPhone
        ).forEach { textView ->
            textView?.let {
                // A field gets the required-field message only when showError is set and its
                // trimmed text is blank; otherwise its hint is cleared to null.
                it.errorHint = (
                    if (showError) {
                        if (it.text?.toString()?.trim().isNullOrBlank()) getString(R.string.addressFieldRequied) else null
                    } else null
                )
            }
        }
    }

}
