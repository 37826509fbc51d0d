/*
 * Binds a product option to a dropdown-style text view. The hint shows the option title, the text
 * shows the selected variation, and the activated state reflects the model's failed flag. Tapping
 * it opens a Dropdown with one inflated row per variation.
 */
package il.co.talnonex.app1824.ui.components

import android.view.View
import android.widget.TextView
import il.co.talnonex.app1824.databinding.ItemContentOptionVariationsBinding
import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.extensions.inflate
import il.co.talnonex.app1824.ui.views.Dropdown

class ProductOptionViewHolder(itemView: View? = null) :
    ContentHolder<ProductOptionViewModel, ItemContentOptionVariationsBinding>(itemView) {

    override fun bind(data: ProductOptionViewModel) {
        val dropDown: TextView? = findViewById(R.id.contentOptionVariations)
        dropDown?.hint = data.option.title
        dropDown?.text = data.selected?.title
        dropDown?.isActivated = data.failed
        dropDown?.setOnClickListener {
            Dropdown(context).apply {
                // If variations is null, items is set to null.
                items = data.option.variations?.map { variation ->
                    this@ProductOptionViewHolder.context.inflate(R.layout.item_dropdown_option).also {
                        it.findViewById<TextView>(R.id.shippingOptionTitle)?.text = variation.title
                        it.setOnClickListener {
                            // The variation is stored on the model before onSelected is called, so
                            // the model already holds the new choice when the callback runs; the
                            // dropdown closes after the text is updated.
                            data.selected = variation
                            data.onSelected(variation)
                            dropDown.text = variation.title
                            dismiss()
                        }
                    }
                }
            }.showOn(it)
        }
    }

}
