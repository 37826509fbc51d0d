/*
 * Fills one search result row with its item's title, subtitle and avatar, and forwards taps on the
 * row to the callback carried in the SearchResultItem. The views are looked up once when the
 * holder is built and are reused on every bind call.
 */
package il.co.talnonex.app1824.ui.screens.search

import android.view.View
import android.widget.TextView

import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.databinding.ItemSearchItemBinding
import il.co.talnonex.app1824.extensions.views.load
import il.co.talnonex.app1824.extensions.views.onClick
import il.co.talnonex.app1824.extensions.views.setImageColor
import il.co.talnonex.app1824.models.attachAmazon
import il.co.talnonex.app1824.ui.components.ContentHolder
import il.co.talnonex.app1824.views.rounded.image.view.RoundedImageView

class SearchResultItemViewHolder(itemView: View? = null) : ContentHolder<SearchResultItem, ItemSearchItemBinding>(itemView) {

    /**
     * These lookups may return null, so every use in bind goes through a safe call and a missing
     * view is skipped.
     */
    val itemSearchItemTitle = findViewById<TextView>(R.id.itemSearchItemTitle)
    val itemSearchItemSubtitle = findViewById<TextView>(R.id.itemSearchItemSubtitle)
    val itemSearchItemImage = findViewById<RoundedImageView>(R.id.itemSearchItemImage)


    override fun bind(data: SearchResultItem) {
        itemSearchItemTitle?.text = data.item.title
        itemSearchItemSubtitle?.text = data.item.subtitle
        itemSearchItemImage?.setImageColor(R.color.grayish)
        itemSearchItemImage?.load(data.item.avatar.attachAmazon())

        itemView.onClick {
            data.onClick(data.item.type, data.item.id)
        }
    }
}
