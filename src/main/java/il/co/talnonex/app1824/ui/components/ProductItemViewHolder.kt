/*
 * Binds a ProductItemViewModel to a selectable row made of a title, a radio button and a
 * span-styled price. bind fills the title and builds the price text. It shows the effective price
 * large in the accent colour and, when a discount exists, the regular price below it, grey and
 * struck through. It then restores the radio state from data.selected without firing callbacks and
 * installs listeners. Selecting by the radio or by tapping the row calls data.onSelected and
 * redraws the title in weight 600. accentColor tints the radio right away but is only read for the
 * price while bind runs, so it must be set before bind to colour the price.
 */
package il.co.talnonex.app1824.ui.components

import android.content.res.ColorStateList
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.databinding.ItemContentItemBinding
import il.co.talnonex.app1824.extensions.DisplayHelper
import il.co.talnonex.app1824.extensions.trim
import il.co.talnonex.app1824.extensions.views.span

class ProductItemViewHolder(itemView: View? = null) :
    ContentHolder<ProductItemViewModel, ItemContentItemBinding>(itemView), StylableHolder {

    override var accentColor: Int = 0
        set(value) {
            (contentOptionRadio as? AppCompatRadioButton)?.supportButtonTintList = ColorStateList.valueOf(value)
            field = value
        }

    val contentOptionTitle: TextView? = findViewById(R.id.contentOptionTitle)
    val contentOptionRadio: RadioButton? = findViewById(R.id.contentOptionRadio)
    val contentOptionPrice: TextView? = findViewById(R.id.contentOptionPrice)

    override fun bind(data: ProductItemViewModel) {
        contentOptionTitle?.text = data.title

        // With a discount, the discounted price is shown large and the regular price struck through
        val discount = data.discount
        // Example: price 100 and discount 80 gives price 80, shown large, and discounted 100,
        // struck through. With no discount, discounted is null and only price 100 is shown.
        val price = discount ?: data.price
        val discounted = data.discount?.let { data.price }

        contentOptionPrice?.text = span {
            absoluteSize(DisplayHelper.sp(24f).toInt()) {
                foregroundColor(accentColor) {
                    ploni(600, context) {
                        +context.getString(R.string.shekelPrice, price.trim())
                    }
                }
            }
            if (discounted != null) {
                +"\n"
                ploni(500, context) {
                    foregroundColor(context.resources.getColor(R.color.greyish)) {
                        val down = DisplayHelper.sp(15f).toInt()
                        strikethrough {
                            absoluteSize(down) {
                                +context.getString(R.string.shekelPrice, discounted.trim())
                            }
                        }
                    }
                }
            }
        }.build()

        // Sets the radio and, if it ends up checked, reports the selection and rebuilds the title
        // in weight 600. Otherwise the title is reset to its plain string, which drops any span
        // styling.
        @Suppress("NAME_SHADOWING")
        fun click(checked: Boolean) {
            contentOptionRadio?.isChecked = checked
            if (contentOptionRadio?.isChecked == true) {
                data.onSelected?.invoke(data)

                contentOptionTitle?.text = span {
                    ploni(600, context) {
                        +contentOptionTitle?.text.toString()
                    }
                }.build()
            } else {
                contentOptionTitle?.text = contentOptionTitle?.text.toString()
            }
        }

        // The old listener is removed first, so restoring data.selected on a reused holder does
        // not call onSelected.
        contentOptionRadio?.setOnCheckedChangeListener(null)
        contentOptionRadio?.isChecked = data.selected
        if (data.selected) {
            contentOptionTitle?.text = span {
                ploni(600, context) {
                    +contentOptionTitle?.text.toString()
                }
            }.build()
        } else {
            contentOptionTitle?.text = contentOptionTitle?.text.toString()
        }

        // Only checks are handled, so this listener never calls click(false).
        contentOptionRadio?.setOnCheckedChangeListener { compoundButton, checked ->
            if (checked) {
                click(checked)
            }
        }

        itemView.setOnClickListener {
            // An unchecked radio is checked, which lets the listener run click. An already checked
            // one calls click(true) directly, so onSelected fires again on each tap.
            if (contentOptionRadio?.isChecked == false) contentOptionRadio?.isChecked = true else click(true)
        }
    }

}
