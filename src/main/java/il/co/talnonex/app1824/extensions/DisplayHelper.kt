/*
 * Converts between dp, sp and pixels using the system display metrics read when this object is
 * first used; assigning displayMetrics changes every later conversion.
 */
package il.co.talnonex.app1824.extensions

import android.content.res.Resources
import android.util.DisplayMetrics
import android.util.TypedValue

object DisplayHelper {

    var displayMetrics = Resources.getSystem().displayMetrics

    fun dp(value: Int): Int {
        // Truncates toward zero, so 1.5dp at density 1.5 gives 2.25px and returns 2.
        return dp(value.toFloat()).toInt()
    }

    fun dp(value: Float): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, displayMetrics)
    }

    fun sp(value: Float): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, displayMetrics)
    }

    fun pxToSp(value: Float): Float {
        return value / displayMetrics.scaledDensity
    }

    fun heightInDp() : Float {
        return displayMetrics.heightPixels / displayMetrics.density
    }
}
