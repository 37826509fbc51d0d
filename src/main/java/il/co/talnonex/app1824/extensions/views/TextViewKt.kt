/*
 * Extensions that tint or replace a TextView's compound drawables, switch its text between two
 * weights using span builders, set its text color with a black fallback, and install a link
 * movement method.
 */
package il.co.talnonex.app1824.extensions.views

import android.content.res.ColorStateList

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.widget.TextView
import androidx.annotation.ColorInt

var TextView.compoundDrawablesTint: Int
    get() {
        // Before API 23 there is no compound drawable tint list, so the getter returns 0, the same
        // value it returns when no tint is set.
        return if (Build.VERSION.SDK_INT < 23) {
            0
        } else {
            compoundDrawableTintList?.defaultColor ?: 0
        }
    }
    set(@ColorInt value) {
        // Each drawable is copied from its constant state and mutated before filtering, so the
        // color filter does not reach other users of the same drawable, and empty slots stay null.
        compoundDrawables
            .map { drawable ->
                drawable?.constantState?.newDrawable()?.mutate()?.also {
                    it.setColorFilter(value, PorterDuff.Mode.SRC_ATOP)
                }
            }.also {
                // The four slots are in the order left, top, right, bottom, matching indices 0 to
                // 3.
                this.setCompoundDrawablesWithIntrinsicBounds(it[0], it[1], it[2], it[3])
            }
        if (Build.VERSION.SDK_INT >= 23) {
            // Also storing the tint list on API 23 and above lets the getter read the value back.
            compoundDrawableTintList = ColorStateList.valueOf(value)
        }
    }

/**
 * Each default is the current drawable, so passing only named sides replaces just those.
 */
fun TextView.updateCompoundDrawables(left: Drawable? = compoundDrawables[0],
                                     top: Drawable? = compoundDrawables[1],
                                     right: Drawable? = compoundDrawables[2],
                                     bottom: Drawable? = compoundDrawables[3]) {
    setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom)
}

var TextView.bold
    get() = false
    set(value) {
        this.text =
            if (value)
                span { ploni(600, this@bold.context) { +this@bold.text } }.build()
            else
                span { ploni(400, this@bold.context) { +this@bold.text } }.build()
    }

var TextView.textColor: Int?
    get() = textColors.defaultColor
    set(newValue) = setTextColor(newValue ?: Color.BLACK)

fun TextView.enableLinks() {
    movementMethod = SafeLinkMovementMethod.getInstance()
}
