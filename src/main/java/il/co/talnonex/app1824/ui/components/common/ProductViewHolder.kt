/*
 * Shows a ProductModel on the shared card with the couponAscent color. The price and tags come
 * from base helpers, and the tags are written into the counter view. The location view is reused
 * for the company name.
 */
package il.co.talnonex.app1824.ui.components.common

import android.view.View
import androidx.viewbinding.ViewBinding
import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.models.products.ProductModel

open class ProductViewHolder(itemView: View? = null) :
    CommonCardViewHolder<ProductModel, ViewBinding>(itemView) {
    override fun bind(data: ProductModel) {
        super.bind(data)
        bindColors(
            itemView.context.resources.getColor(R.color.blacky),
            itemView.context.resources.getColor(R.color.couponAscent)
        )

        showPrice(data)
        showTags(data, itemCommonCounter)

        // The view is hidden first so that a recycled holder does not keep an earlier product's
        // company name when this product has none.
        itemCommonLocation?.visibility = View.GONE
        data.company?.name?.let {
            itemCommonLocation?.visibility = View.VISIBLE
            itemCommonLocation?.text = it
        }
    }
}
