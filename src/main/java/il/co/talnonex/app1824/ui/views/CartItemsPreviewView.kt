/*
 * Horizontally scrolling strip of cart item thumbnails. inflate builds it from a layout whose root
 * must be this class, and bind rebuilds the inner container with one center-cropped 80dp by 100dp
 * image per source string.
 */
package il.co.talnonex.app1824.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView

import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.extensions.DisplayHelper
import il.co.talnonex.app1824.extensions.views.inflate
import il.co.talnonex.app1824.extensions.views.load

class CartItemsPreviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    /**
     * Resolved on first access, so the layout holding cartItemsPreviewContainer must already be
     * inflated before bind runs.
     */
    val cartItemsPreviewContainer: ViewGroup by lazy {
        findViewById<ViewGroup>(R.id.cartItemsPreviewContainer)
    }

    fun bind(images: List<String>?) {
        // Clearing first means each bind replaces the thumbnails instead of appending to them, and
        // a null list leaves the strip empty.
        cartItemsPreviewContainer.removeAllViews()

        images?.forEach { src ->
            cartItemsPreviewContainer.addView(
                ImageView(context).apply {
                    load(src)
                    scaleType = ImageView.ScaleType.CENTER_CROP
                },
                DisplayHelper.dp(80f).toInt(),
                DisplayHelper.dp(100f).toInt()
            )
        }
    }

    companion object {
        /**
         * The cast throws ClassCastException if the root of the inflated layout is not a
         * CartItemsPreviewView.
         */
        fun inflate(parent: ViewGroup): CartItemsPreviewView =
            parent.inflate(R.layout.cart_items_preview) as CartItemsPreviewView
    }
}
