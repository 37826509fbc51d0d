package il.co.talnonex.app1824.extensions

import android.content.Context
import android.graphics.Typeface

/*
 * Using reflection to override default typeface
 * @param context                    to work with assets
 * @param defaultFontNameToOverride  e.g. "SERIF"   <- but in all-caps
 * @param customFontFileNameInAssets e.g. "RobotoSlab-Regular.ttf"
 */
object TypefaceUtil {

    fun overrideFont(context: Context, defaultFontNameToOverride: String, customFontFileNameInAssets: String) {
        try {
            val customFontTypeface = Typeface.createFromAsset(context.assets, customFontFileNameInAssets)

            // The name must match a static Typeface field exactly, e.g. SERIF.
            val defaultFontTypefaceField = Typeface::class.java.getDeclaredField(defaultFontNameToOverride)
            defaultFontTypefaceField.isAccessible = true

            // A null receiver works only because the field is static, and a missing asset or field
            // lands in the catch.
            defaultFontTypefaceField.set(null, customFontTypeface)
        } catch (e: Exception) {
            // Failure leaves the default typeface in place
        }

    }
}
