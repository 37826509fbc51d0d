/*
 * Forces one given Typeface onto spanned text in both the draw pass and the measure pass, so
 * measured widths match the drawn glyphs.
 */
package il.co.talnonex.app1824.extensions

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

class CustomTypefaceSpan(family : String, private val newType: Typeface) : TypefaceSpan(family) {
    override fun updateDrawState(ds: TextPaint) {
        applyCustomTypeFace(ds, newType)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyCustomTypeFace(paint, newType)
    }

    private fun applyCustomTypeFace(paint: Paint, tf: Typeface) {
        val oldStyle = paint.typeface?.style ?: 0
        // Keeps the styles the old paint had but tf lacks: an old BOLD_ITALIC (3) over a plain tf
        // (0) yields 3, so both bold and skew are faked.
        val fake = oldStyle and tf.style.inv().toInt()
        if (fake and Typeface.BOLD != 0) {
            paint.isFakeBoldText = true
        }
        if (fake and Typeface.ITALIC != 0) {
            paint.textSkewX = -0.25f
        }
        paint.typeface = tf
    }
}
