package il.co.talnonex.app1824.extensions.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import il.co.talnonex.app1824.R

/**
 * An image view whose height follows its width: height = width / ratio. A ratio of 0 (the default
 * when the layout sets no ratio) leaves the normal measure.
 */
class RatioImageView : AppCompatImageView {
    private var ratio: Float = 0f

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)
    constructor(context: Context, set: AttributeSet?, style: Int) : super(context, set, style) {
        context.theme.obtainStyledAttributes(set, R.styleable.RatioImageView, 0, 0).apply {
            try {
                ratio = getFloat(R.styleable.RatioImageView_ratio, ratio)
            } finally {
                recycle()
            }
        }
    }

    /**
     * Width divided by height, for example 16 / 9f.
     */
    fun setRatio(ratio: Float) {
        this.ratio = ratio
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (ratio > 0f) {
            setMeasuredDimension(measuredWidth, (measuredWidth / ratio).toInt())
        }
    }
}
