package il.co.talnonex.app1824.extensions.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A frame as wide as it is tall: the height is measured first and the width follows it.
 */
class VerticalSquareFrameView : FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, set: AttributeSet?) : super(context, set)
    constructor(context: Context, set: AttributeSet?, style: Int) : super(context, set, style)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val size = MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY)
        super.onMeasure(size, size)
    }
}
