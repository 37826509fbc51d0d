/*
 * Binds one cart group's shipping row. It shows the selected option's title, description and
 * price, and flags the row when the model is marked failed. Unless the row is read-only, tapping
 * the selector opens a dropdown of the group's options. Picking an option sends it to the model's
 * onChange callback and updates the selector text in place.
 */
package il.co.talnonex.app1824.ui.screens.cart.details.components

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.databinding.ComponentCartGroupShippingBinding
import il.co.talnonex.app1824.extensions.prettyAmount
import il.co.talnonex.app1824.extensions.price
import il.co.talnonex.app1824.extensions.shekel
import il.co.talnonex.app1824.extensions.inflate
import il.co.talnonex.app1824.extensions.otherwise
import il.co.talnonex.app1824.extensions.trim
import il.co.talnonex.app1824.extensions.base.BaseHolder
import il.co.talnonex.app1824.extensions.views.onClick
import il.co.talnonex.app1824.extensions.views.shake
import il.co.talnonex.app1824.extensions.views.updateCompoundDrawables
import il.co.talnonex.app1824.ui.views.Dropdown

class CartGroupShippingViewHolder(itemView: View? = null):
        BaseHolder<CartGroupShippingViewModel, ComponentCartGroupShippingBinding>(itemView) {

    override fun bind(data: CartGroupShippingViewModel) {
        val option = data.group.selectedOption
        val description = findViewById<TextView>(R.id.description)
        val price = findViewById<TextView>(R.id.price)
        val optionTitle = findViewById<TextView>(R.id.shippingOptionTitle)
        val optionPrice = findViewById<TextView>(R.id.shippingOptionPrice)
        val select = findViewById<TextView>(R.id.select)
        val dropdownOption = findViewById<LinearLayout>(R.id.dropdownOption)

        option?.description?.let {
            description?.text = it
            description?.visibility = View.VISIBLE
        } otherwise {
            description?.visibility = View.GONE
        }
        price?.text = option?.price?.prettyAmount?.trim()?.shekel
        // Failed rows shake on every bind and stay activated, so the selector's look follows
        // data.failed, and a later bind with failed false clears the activated state.
        if (data.failed) select?.shake()
        select?.isActivated = data.failed
        select?.text = option?.title ?: getString(R.string.cart_group_shipping_placeholder)
        // The down arrow is drawn only for editable rows.
        select?.updateCompoundDrawables(if(!data.readOnly) resources.getDrawable(R.drawable.down_grey) else null)
        // Clickability is set after the handler is attached, so readOnly decides whether a tap
        // does anything.
        select?.onClick {
            showDropdown(data, dropdownOption, optionTitle, optionPrice, select, it)
        }
        select?.isClickable = !data.readOnly
    }

    private fun showDropdown(model: CartGroupShippingViewModel,
                             layout: LinearLayout?,
                             titleView: TextView?,
                             priceView: TextView?,
                             selectView: TextView,
                             targetView: View) {
        val dropdown = Dropdown(context)
        dropdown.items = (model.group.options?.map { option ->
            context.inflate(R.layout.item_dropdown_option).also {
                // Each option row takes the selector's current height so that the rows line up
                // with it.
                it.findViewById<LinearLayout>(R.id.dropdownOption)?.apply { layoutParams = layoutParams?.also { p -> p.height = selectView.height } }
                it.findViewById<TextView>(R.id.shippingOptionTitle)?.text = option.title
                it.findViewById<TextView>(R.id.shippingOptionPrice)?.text = option.price?.price
                // Picking an option rewrites only the selector title here, and the price and
                // description keep their values until bind runs again.
                it.setOnClickListener {
                    model.onChange(option)
                    selectView.text = option.title
                    dropdown.dismiss()
                }
            }
        })
        dropdown.showOn(targetView, true)
    }
}
