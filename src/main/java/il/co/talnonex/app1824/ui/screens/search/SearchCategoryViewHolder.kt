/*
 * Draws a SearchCategoryItem: bind fills the title and image views and makes the whole row call
 * the item's open callback with that item's type.
 */
package il.co.talnonex.app1824.ui.screens.search

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.databinding.ItemSearchCategoryBinding
import il.co.talnonex.app1824.extensions.views.onClick
import il.co.talnonex.app1824.ui.components.ContentHolder

class SearchCategoryViewHolder(itemView: View? = null) : ContentHolder<SearchCategoryItem, ItemSearchCategoryBinding>(itemView) {

    /**
     * Both views are looked up once when the holder is built and are nullable; bind uses safe
     * calls, so a missing view is just skipped.
     */
    val itemSearchCategoryTitle : TextView? = findViewById(R.id.itemSearchCategoryTitle)
    val itemSearchCategoryImage : ImageView? = findViewById(R.id.itemSearchCategoryImage)

    override fun bind(data: SearchCategoryItem) {

        // Falls back to the localized type name when no explicit title is set
        itemSearchCategoryTitle?.text = data.title ?: context.getString(data.type.localizedTypeName)
        // The image field is used directly as a resource id.
        itemSearchCategoryImage?.setImageResource(data.image)

        itemView.onClick {
            data.open(data.type)
        }
    }
}
