/*
 * Binds one cart product row: it shows the title, description, cover image, chosen options, price
 * and an unavailable notice, and it wires the quantity selector and the remove button to callbacks
 * on the bound model. onCreate prepares the quantity selector once, and bind fills the same views
 * again for each item. The readOnly flag switches the row between an editable selector with a
 * remove button and a plain quantity label.
 */
package il.co.talnonex.app1824.ui.screens.cart.details.components

import android.util.Log
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import il.co.talnonex.app1824.databinding.ComponentCartProductItemBinding

import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.extensions.price
import il.co.talnonex.app1824.extensions.start
import il.co.talnonex.app1824.extensions.base.BaseHolder
import il.co.talnonex.app1824.extensions.views.load
import il.co.talnonex.app1824.extensions.views.onClick
import il.co.talnonex.app1824.extensions.views.setImageColor
import il.co.talnonex.app1824.models.common.CommonDataType
import il.co.talnonex.app1824.ui.commons.CommonDetailsActivity
import il.co.talnonex.app1824.ui.views.QuantitySelectorView

class CartProductItemViewHolder(itemView: View? = null) : BaseHolder<CartProductItemViewModel, ComponentCartProductItemBinding>(itemView) {
    private val quantitySelector = findViewById<QuantitySelectorView>(R.id.quantitySelector)
    private val cover = findViewById<ImageView>(R.id.cover)
    private val remove = findViewById<View>(R.id.remove)
    private val price = findViewById<TextView>(R.id.price)
    private val error = findViewById<TextView>(R.id.error)

    /**
     * Runs once for the holder, before any bind, so the selector is set up a single time and then
     * reused across items.
     */
    override fun onCreate(parent: View) {
        quantitySelector?.setup()
    }

    override fun bind(data: CartProductItemViewModel) {
        val title = findViewById<TextView>(R.id.title)
        val content = findViewById<TextView>(R.id.content)
        val imageContainer = findViewById<RelativeLayout>(R.id.container)
        // This local lookup of the same id does the placeholder tint and the click handler, while
        // the image load below goes through the field.
        val cover = findViewById<ImageView>(R.id.cover)
        val quantityLabel = findViewById<TextView>(R.id.quantityLabel)
        val selectedOptions = findViewById<TextView>(R.id.selectedOptions)

        title?.text = data.product.title
        content?.text = data.product.description

        imageContainer?.clipToOutline = true
        imageContainer?.outlineProvider = ViewOutlineProvider.BACKGROUND
        cover?.setImageColor(R.color.greyish)

        data.product.product?.cover?.also { coverModel ->
            this.cover?.also { imageView ->
                val image = coverModel.square ?: coverModel.wide ?: coverModel.default
                imageView.load(image) {
                    Log.d("CartProductItem", "Loaded", it)
                }
            }
        }
        cover?.onClick {
            // A product with no id opens details with id 0.
            CommonDetailsActivity.create(context, data.product.product?.id ?: 0,
                    CommonDataType.Product, data.product.product?.title).start(context)
        }

        // A missing quantity counts as 1, and it picks the plural form: quantity 3 chooses the
        // "other" form, formatted with 3.
        val value = data.product.quantity ?: 1
        quantityLabel?.text = resources.getQuantityString(R.plurals.contentSummaryAmount, value, value)
        quantitySelector?.value = value
        // Without a per-user limit the selector caps at 10.
        quantitySelector?.maximum = data.product.product?.perUser ?: 10
        quantitySelector?.onChange {
            data.onQuantityChange(it)
        }

        // Each chosen variation is shown as "<option title> <variation title>"
        selectedOptions?.text = data.product.version?.variations
                ?.map { variation ->
                    val option = data.product.product?.options?.firstOrNull { it.id == variation.optionID }
                    "${option?.title} ${variation.title}"
                }?.joinToString(" ")

        remove?.onClick {
            data.onRemove()
        }

        // In read-only mode the selector becomes INVISIBLE, so it keeps its space, and the label
        // replaces it; the remove button is dropped with GONE.
        quantitySelector?.visibility = if (data.readOnly) View.INVISIBLE else View.VISIBLE
        quantityLabel?.visibility = if (data.readOnly) View.VISIBLE else View.GONE
        remove?.visibility = if (!data.readOnly) View.VISIBLE else View.GONE
        price?.text = data.product.itemPrice?.price
        // The notice clears only when available is exactly true, so a null version or a null flag
        // shows the unavailable text.
        error?.text = if (data.product.version?.available == true)
            ""
        else
            getString(R.string.cart_product_item_unavailable)
    }
}
