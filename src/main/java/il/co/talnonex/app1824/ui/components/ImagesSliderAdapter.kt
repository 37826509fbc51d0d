/*
 * Lets a RecyclerView show each photos string in an ImageHolder, passing wide and ratio down on
 * every bind.
 */
package il.co.talnonex.app1824.ui.components

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.extensions.views.inflate

class ImagesSliderAdapter() : RecyclerView.Adapter<ImageHolder>() {
    var photos: Array<String>? = null
    var ratio: Float? = null
    var wide = true

    override fun onBindViewHolder(holder: ImageHolder, index: Int) {
        holder.wide = wide
        // With photos null the count is 0, so the empty-string fallback is not normally reached.
        holder.bind(photos?.get(index) ?: "")
        // Set after bind; the holder's setter applies it to the view at once.
        holder.ratio = ratio
    }

    override fun getItemCount(): Int = photos?.size ?: 0
    override fun onCreateViewHolder(
        parentView: ViewGroup, index: Int
    ): ImageHolder = ImageHolder(parentView.inflate(R.layout.item_photo))

}
