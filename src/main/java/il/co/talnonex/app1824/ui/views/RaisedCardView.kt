/*
 * A CardView that reads a resting and a raised elevation from styled attributes and plays a press
 * effect on touch. Each touch is first copied into the parent's coordinates and replayed to the
 * parent's onTouchEvent. The card's own handling then shrinks it to 95% on down, and restores full
 * size on up, cancel or outside. Each animation's length is scaled by how far the current
 * elevation sits between the resting and the raised values. The card also builds a gesture
 * detector whose listener calls performClick on a confirmed single tap.
 */
package il.co.talnonex.app1824.ui.views

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.cardview.widget.CardView
import androidx.core.view.GestureDetectorCompat
import il.co.talnonex.app1824.R

class RaisedCardView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0)
    : CardView(context, attrs, defStyleAttr) {

    /**
     * Taken from the cardElevation attribute, or 0 when it is absent, and used as the low end of
     * the press range.
     */
    private var defaultCardElevation: Float = 0f
    /**
     * Taken from the raisedElevation attribute, or 0 when it is absent, and used as the high end
     * of the press range.
     */
    private var raisedElevation: Float = 0f
    var raised: Boolean = false
    private var gestures: GestureDetectorCompat? = null

    init {
        // The TypedArray must be recycled, so the finally block releases it even when a read
        // throws.
        val array = context.theme.obtainStyledAttributes(attrs, R.styleable.RaisedCardView, 0, 0)
        try {
            val elevationValue = array.getDimension(R.styleable.RaisedCardView_cardElevation, 0f)
            setCardElevation(elevationValue)
            defaultCardElevation = elevationValue
            raisedElevation = array.getDimension(R.styleable.RaisedCardView_raisedElevation, 0f)
        } finally {
            array.recycle()
        }
        // Re-apply the current corner radius
        radius = super.getRadius()

        // Performs a click on a confirmed single tap.
        gestures = GestureDetectorCompat(context, object: GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                performClick()
                return super.onSingleTapConfirmed(e)
            }
        }, handler)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Pass the touch on to the parent view
        getParent().let { parent ->
            (parent as? View)?.let { view ->
                event?.let {
                    // The parent gets a separate copy so this card's own event keeps its local
                    // coordinates; the copy is recycled once the parent has handled it.
                    val parentEvent = MotionEvent.obtain(it)
                    parentEvent.transform(matrix)
                    // The copy first gets this view's matrix, then moves by the card's position
                    // minus the parent's scroll. Example: left 40, parent scrollX 10 and x 5 give
                    // 35, leaving any scaling aside.
                    parentEvent.offsetLocation((left - view.scrollX).toFloat(), (top - view.scrollY).toFloat())
                    view.onTouchEvent(parentEvent)
                    parentEvent.recycle()
                }
            }
        }

        Log.d("RaisedCardView", "onTouchEvent ${event?.action}")
        // Gives the fraction of the press range already reached. Example: resting 2, raised 10 and
        // current 6 give 0.5.
        val percentage = (getCardElevation() - defaultCardElevation) / (raisedElevation - defaultCardElevation)
        return when(event?.action) {
            MotionEvent.ACTION_DOWN -> {
                getAnimation()?.cancel()
                animate().apply {
                    interpolator = DecelerateInterpolator()
                    setUpdateListener {
                        val value = it.animatedValue as? Float
                        Log.d("RaisedCardView", "Elevation ${getCardElevation()}")
                    }
                    scaleX(0.95.toFloat())
                    scaleY(0.95.toFloat())
                    (150 * (1f - percentage)).toLong().let {
                        if (it > 0)
                            duration = it
                    }
                }.start()
                super.onTouchEvent(event)
                // Returning true on down keeps the later events of this gesture, up included,
                // coming to this view.
                true
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_OUTSIDE, MotionEvent.ACTION_UP -> {
                getAnimation()?.cancel()
                animate().apply {
                    interpolator = DecelerateInterpolator()
                    setUpdateListener {
                        val value = it.animatedValue as? Float
                        value?.let {
                            val radius = defaultCardElevation + (it * (raisedElevation - defaultCardElevation))
                        }
                    }
                    scaleX(1f)
                    scaleY(1f)
                    (150 * percentage).toLong().let {
                        if (it > 0)
                            duration = it
                    }
                }.start()
                super.onTouchEvent(event)
            }
            else -> super.onTouchEvent(event)
        }
    }
}
