/*
 * Gives holders a default method that shows an item source's title in a text view and its avatar
 * in an image view. Each view is hidden first and shown again only when its value is present, so a
 * reused view doesn't keep another item's name or image.
 */
package il.co.talnonex.app1824.ui.components.common

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.extensions.DisplayHelper
import il.co.talnonex.app1824.extensions.views.load
import il.co.talnonex.app1824.extensions.views.setImageColor
import il.co.talnonex.app1824.models.common.CommonDataSource
import il.co.talnonex.app1824.views.rounded.image.view.RoundedImageView

interface CompanyHolderTrait {
    fun showCompany(data: CommonDataSource?, nameView: TextView?, imageView: ImageView? = null) {

        nameView?.visibility = View.GONE
        data?.title?.let {
            nameView?.visibility = View.VISIBLE
            nameView?.text = it
        }

        imageView?.visibility = View.GONE

        // Before loading, the image gets a grey color, and a RoundedImageView also gets a
        // near-white 1 dp border.
        data?.avatarUrl?.let {
            imageView?.visibility = View.VISIBLE
            imageView?.setImageColor(R.color.grayish)
            (imageView as? RoundedImageView)?.let { view ->
                view.borderColor = view.context.resources.getColor(R.color.almostWhite)
                view.borderWidth = DisplayHelper.dp(1F)
            }
            imageView?.load(it)
        }

    }

}
