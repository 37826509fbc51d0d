/*
 * Measures as any image view would, then replaces the measured height with the measured width,
 * ignoring the height spec.
 */
package il.co.talnonex.app1824.extensions.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view as tall as it is wide.
 */
class SquareImageView : AppCompatImageView {
    constructor(context: Context) : super(context)
    constructor(context: Context, set: AttributeSet?) : super(context, set)
    constructor(context: Context, set: AttributeSet?, style: Int) : super(context, set, style)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Must follow super.onMeasure, which sets measuredWidth; a 300px width yields 300x300.
        setMeasuredDimension(measuredWidth, measuredWidth)
    }
}
