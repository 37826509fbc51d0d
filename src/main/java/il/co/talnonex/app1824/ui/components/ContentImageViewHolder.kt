/*
 * Loads an Image's imageUrl into a RatioImageView through the load extension. Nothing else is
 * bound.
 */
package il.co.talnonex.app1824.ui.components

import android.view.View

import androidx.viewbinding.ViewBinding

import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.extensions.views.RatioImageView
import il.co.talnonex.app1824.extensions.views.load

class ContentImageViewHolder(itemView: View? = null) : ContentHolder<Image, ViewBinding>(itemView) {

    // items
    private val contentImage = findViewById<RatioImageView>(R.id.contentImage)

    override fun bind(data: Image) {
        // When the view is not found, the safe call skips the load entirely.
        contentImage?.load(data.imageUrl)
    }
}
