/*
 * Binds one purchasable item's header card: title, subtitle, avatar and splash images, an optional
 * quantity selector, and a styled price block. bind fills the plain views first and then hands the
 * model to showPrice, which builds the spanned price text. A title or price on data.subData takes
 * priority over the model's own value. Quantity picks are written back into the BuyingHeader and
 * reported through amountChanged, so the selection is kept on the data object rather than in the
 * view.
 */
package il.co.talnonex.app1824.ui.components

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible

import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.databinding.ItemContentBuyingCommonCardBinding
import il.co.talnonex.app1824.extensions.DisplayHelper
import il.co.talnonex.app1824.extensions.trim
import il.co.talnonex.app1824.extensions.views.load
import il.co.talnonex.app1824.extensions.views.span
import il.co.talnonex.app1824.models.common.CommonDataModel
import il.co.talnonex.app1824.models.coupons.CouponModel
import il.co.talnonex.app1824.ui.views.QuantitySelectorView

class ContentBuyingCommonViewHolder(itemView: View? = null) : ContentHolder<BuyingHeader, ItemContentBuyingCommonCardBinding>(itemView) {
    val contentBuyingCommonAvatar = findViewById<ImageView>(R.id.contentBuyingCommonAvatar)
    val contentBuyingCommonSplash = findViewById<ImageView>(R.id.contentBuyingCommonSplash)
    val contentBuyingCommonTitle = findViewById<TextView>(R.id.contentBuyingCommonTitle)
    val contentBuyingCommonSubtitle = findViewById<TextView>(R.id.contentBuyingCommonSubtitle)
    val contentBuyingCommonSale = findViewById<TextView>(R.id.contentBuyingCommonSale)
    val contentBuyingOption = findViewById<View>(R.id.contentBuyingOption)
    val quantitySelector = findViewById<QuantitySelectorView>(R.id.quantitySelector)

    override fun bind(data: BuyingHeader) {
        val model = data.data
        contentBuyingCommonSubtitle?.text = model.subtitle
        contentBuyingOption?.isVisible = false
        // A title on the selected sub-option replaces the model's title.
        contentBuyingCommonTitle?.text = data.subData?.title ?: model.title
        // The gray fill is set before loading, so a reused card shows gray rather than the image
        // from an earlier bind.
        contentBuyingCommonAvatar?.setImageDrawable(ColorDrawable(context.resources.getColor(R.color.grayish)))
        contentBuyingCommonAvatar?.load(model.dataSource?.avatarUrl)
        contentBuyingCommonSplash?.setImageDrawable(ColorDrawable(context.resources.getColor(R.color.grayish)))
        // With no splash URL, the first photo is used; getOrNull(0) gives null for an empty list
        // instead of throwing.
        contentBuyingCommonSplash?.load(model.splashImageUrl ?: model.photos?.getOrNull(0))
        (quantitySelector?.parent as? ViewGroup)?.isVisible = false
        // perUser sets both the selector's maximum and whether it is shown at all.
        val maxPerUser = model.perUser
        val selectedAmount = data.selectedAmount
        quantitySelector?.setup()
        quantitySelector?.value = selectedAmount
        // the selector is only shown when more than one item may be bought
        (quantitySelector?.parent as? ViewGroup)?.isVisible = maxPerUser > 1
        quantitySelector?.maximum = maxPerUser
        // Each change is stored on data.selectedAmount before amountChanged is called, so
        // rebinding this item restores the chosen value.
        quantitySelector?.onChange {
            data.selectedAmount = it
            data.amountChanged(it)
        }
        showPrice(model, data)
    }

    private fun showPrice(model: CommonDataModel, data: BuyingHeader) {
        // Coupons clear the price text and return before a price is shown.
        if (model is CouponModel) {
            contentBuyingCommonSale?.text = null
            return
        }
        // The shown price takes the first non-null of subData.finalPrice, subData.originalPrice,
        // model.finalPrice and model.originalPrice. For example, with no subData, a model
        // finalPrice of 80 and an originalPrice of 100, it shows 80.
        val finalPrice = data.subData?.finalPrice ?: data.subData?.originalPrice ?: model.finalPrice ?: model.originalPrice
        val originalPrice = data.subData?.originalPrice ?: model.originalPrice
        contentBuyingCommonSale?.text = span {
            // The main price is 24sp, converted to pixels, drawn in the accent colour and wrapped
            // in ploni with 600.
            absoluteSize(DisplayHelper.sp(24f).toInt()) {
                foregroundColor(data.ascentColor) {
                    ploni(600, context) {
                        +context.getString(R.string.shekelPrice, finalPrice.trim())
                    }
                }
            }
            // The struck-through original price is added only when the model has a finalPrice. The
            // check looks at the model, not at subData. In the 80/100 case, 100 appears on a
            // second line in gray at 15sp.
            if (model.finalPrice != null) {
                +"\n"
                ploni(500, context) {
                    foregroundColor(context.resources.getColor(R.color.greyish)) {
                        strikethrough {
                            absoluteSize(DisplayHelper.sp(15f).toInt()) {
                                +context.getString(R.string.shekelPrice, originalPrice.trim())
                            }
                        }
                    }
                }
            }
        }.build()
    }
}
