/*
 * Supplies one font family as Android Typefaces and as a Compose FontFamily. Each Typeface request
 * calls ResourcesCompat.getFont through the application context, picking the resource from a
 * numeric weight; the named getters are shortcuts for weights 300 to 600.
 */
package il.co.talnonex.app1824.utils

import android.graphics.Typeface
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.core.content.res.ResourcesCompat
import il.co.talnonex.app1824.App1824
import il.co.talnonex.app1824.R

object Ploni {
    /**
     * Returns ResourcesCompat's result as is, so callers must handle a null Typeface.
     */
    operator fun invoke(weight: Int): Typeface? {
        return ResourcesCompat.getFont(App1824.app, font(weight))
    }

    /** The font resource of a weight; weights not listed fall back to the 400 font. */
    fun font(weight: Int): Int {
        return when (weight) {
            200 -> R.font.ploni200
            300 -> R.font.ploni300
            400 -> R.font.ploni400
            500 -> R.font.ploni500
            600 -> R.font.ploni600
            700 -> R.font.ploni700
            800 -> R.font.ploni800
            900 -> R.font.ploni900
            else -> R.font.ploni400
        }
    }

    /**
     * Each getter calls invoke on every access rather than holding a Typeface.
     */
    val light: Typeface?
        get() = invoke(300)

    val regular: Typeface?
        get() = invoke(400)

    val medium: Typeface?
        get() = invoke(500)

    val semibold: Typeface?
        get() = invoke(600)

    val fontFamily: FontFamily
        get() {
            // Maps each of the eight weight resources, 200 through 900, to its Compose FontWeight;
            // a new family is built on each read.
            return FontFamily(
                    Font(R.font.ploni200, FontWeight.ExtraLight),
                    Font(R.font.ploni300, FontWeight.Light),
                    Font(R.font.ploni400, FontWeight.Normal),
                    Font(R.font.ploni500, FontWeight.Medium),
                    Font(R.font.ploni600, FontWeight.SemiBold),
                    Font(R.font.ploni700, FontWeight.Bold),
                    Font(R.font.ploni800, FontWeight.ExtraBold),
                    Font(R.font.ploni900, FontWeight.Black)
            )
        }
}
