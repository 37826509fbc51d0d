/*
 * Popup that stacks a list of views vertically and anchors itself to a view. Setting items
 * replaces the children of the LinearLayout built in init. showOn then sizes the popup from the
 * anchor, shows it and fades the content in, so items should be set before showing. The private
 * companion helpers turn a layout size into a MeasureSpec.
 */
package il.co.talnonex.app1824.ui.views

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.labo.kaji.relativepopupwindow.RelativePopupWindow

import il.co.talnonex.app1824.R

class Dropdown(context: Context) : RelativePopupWindow(context) {

    /**
     * The backing field is always updated, but the views are added only while contentView is still
     * a LinearLayout.
     */
    var items: List<View>? = null
        set(value) {
            field = value
            (contentView as? LinearLayout)?.let {
                it.removeAllViews()
                value?.forEach { view ->
                    it.addView(view)
                }
            }
        }

    /**
     * The transparent window background lets the selector background on the LinearLayout show
     * through. With focusable and outside-touchable set, a tap outside dismisses the popup.
     * animationStyle 0 turns off the window animation, so the fade in reveal is the only entry
     * effect.
     */
    init {
        contentView = LinearLayout(context).apply {
            setBackgroundResource(R.drawable.selector_background)
            gravity = Gravity.CENTER
            orientation = LinearLayout.VERTICAL
        }
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        animationStyle = 0
    }

    private fun reveal(anchor: View) {
        contentView?.let {
            it.alpha = 0f
            // Posting defers the 150 ms fade from 0 to 1 alpha to a later pass of the UI queue,
            // after showOnAnchor has returned.
            it.post {
                it.animate()
                    .alpha(1f)
                    .setDuration(150)
                    .start()
            }
        }
    }

    fun showOn(anchor: View, overflow: Boolean = false) {
        // With overflow the popup keeps WRAP_CONTENT width and is at least as wide as the anchor.
        // Otherwise its width is fixed to the anchor, so a 300px anchor gives a 300px popup.
        if (overflow) {
            contentView.minimumWidth = anchor.width
        } else {
            width = anchor.width
        }
        showOnAnchor(anchor, 3, 4, 0, 0)
        reveal(anchor)
    }

    override fun dismiss() {
        super.dismiss()
    }

    companion object {
        /**
         * Constructs a MeasureSpec value for the drop down based on the provided measure spec
         * and maximum size.
         *
         */
        private fun makeDropDownMeasureSpec(measureSpec: Int, maxSize: Int): Int {
            return View.MeasureSpec.makeMeasureSpec(
                getDropDownMeasureSpecSize(measureSpec, maxSize),
                getDropDownMeasureSpecMode(measureSpec)
            )
        }

        /**
         * The size to use in a MeasureSpec for the drop down based on the given size spec.
         *
         */
        private fun getDropDownMeasureSpecSize(measureSpec: Int, maxSize: Int): Int {
            return when (measureSpec) {
                ViewGroup.LayoutParams.MATCH_PARENT -> maxSize
                else -> View.MeasureSpec.getSize(measureSpec)
            }
        }

        /**
         * The mode to use in a MeasureSpec for the drop down based on the given size spec.
         *
         */
        private fun getDropDownMeasureSpecMode(measureSpec: Int): Int {
            // WRAP_CONTENT becomes UNSPECIFIED so the drop-down can measure to its content, and
            // every other value, including MATCH_PARENT, becomes EXACTLY.
            return when (measureSpec) {
                ViewGroup.LayoutParams.WRAP_CONTENT -> View.MeasureSpec.UNSPECIFIED
                else -> View.MeasureSpec.EXACTLY
            }
        }
    }
}
