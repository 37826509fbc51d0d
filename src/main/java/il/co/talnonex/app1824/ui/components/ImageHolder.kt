/*
 * Shows one image string center-cropped in a RatioImageView that fills its parent, with an
 * optional aspect ratio and optional side margins; ImagesSliderAdapter sets wide before bind and
 * ratio after it.
 */
package il.co.talnonex.app1824.ui.components

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.viewbinding.ViewBinding

import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.extensions.DisplayHelper
import il.co.talnonex.app1824.extensions.base.BaseHolder
import il.co.talnonex.app1824.extensions.views.load
import il.co.talnonex.app1824.extensions.views.RatioImageView

class ImageHolder(view: View? = null) : BaseHolder<String, ViewBinding>(view) {
    val itemPhotoImage = findViewById<RatioImageView>(R.id.itemPhotoImage)

    /**
     * A null ratio skips setRatio, so the view keeps whatever ratio it had before.
     */
    var ratio: Float? = null
        set(value) {
            field = value
            value?.toFloat()?.let {
                itemPhotoImage?.setRatio(it)
            }
        }

    var wide = false

    override fun bind(data: String) {
        itemPhotoImage?.load(data)
        itemPhotoImage?.scaleType = ImageView.ScaleType.CENTER_CROP

        // Fresh params on every bind replace earlier ones, so turning wide on for a reused holder
        // clears old margins.
        val layoutParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )

        // When not wide, each side gets 5dp converted to pixels and truncated to an int.
        if (!wide) {
            layoutParams.marginEnd = DisplayHelper.dp(5f).toInt()
            layoutParams.marginStart = DisplayHelper.dp(5f).toInt()
        }

        itemPhotoImage?.layoutParams = layoutParams
    }
}
