/*
 * A FrameLayout that sizes itself to a width-to-height ratio, deriving one side from the other.
 * The constructor reads rv_ratio and rv_ratioBase from XML; onMeasure measures once normally, then
 * again with the derived side made exact. Setting ratio triggers a new layout.
 */
package il.co.talnonex.app1824.extensions.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import il.co.talnonex.app1824.R

class RatioView : FrameLayout {
    enum class RatioBase {
        Width,
        Height
    }

    var ratio: Float = 1.542955f
        set(value) {
            field = value
            invalidate()
            requestLayout()
        }

    var base: RatioBase = RatioBase.Width

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)
    constructor(context: Context, set: AttributeSet?, style: Int) : super(context, set, style) {
        context.theme.obtainStyledAttributes(set, R.styleable.RatioView, 0, 0) .apply {
            try {
                ratio = getFloat(R.styleable.RatioView_rv_ratio, ratio)
                // rv_ratioBase is an index into RatioBase, 0 for Width and 1 for Height; an index
                // outside these keeps the current base.
                RatioBase.values().getOrNull(getInt(R.styleable.RatioView_rv_ratioBase, 0)). let {
                    base = it ?: base
                }
            } finally {
                recycle()
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // This first pass sets measuredWidth or measuredHeight from the parent's spec, which the
        // second pass divides or multiplies.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        when(base) {
            // A width of 300 with ratio 1.5 gives an exact height of 200; with the Height base, a
            // height of 200 gives a width of 300.
            RatioBase.Width -> {
                super.onMeasure(
                        widthMeasureSpec,
                        MeasureSpec.makeMeasureSpec((measuredWidth / ratio).toInt(), MeasureSpec.EXACTLY))
            }
            RatioBase.Height -> {
                super.onMeasure(
                        MeasureSpec.makeMeasureSpec((measuredHeight * ratio).toInt(), MeasureSpec.EXACTLY),
                        heightMeasureSpec)
            }
        }
    }

    override fun measureChildWithMargins(
            child: View,
            parentWidthMeasureSpec: Int,
            widthUsed: Int,
            parentHeightMeasureSpec: Int,
            heightUsed: Int) {

        super.measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed)
    }
}
