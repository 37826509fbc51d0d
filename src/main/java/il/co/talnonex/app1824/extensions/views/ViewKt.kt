/*
 * Extensions for View and ViewGroup that cover inflation, clicks, status bar height, uniform
 * padding, partial margin and tint updates, visibility and a spring shake.
 */
package il.co.talnonex.app1824.extensions.views

import android.content.res.ColorStateList
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import androidx.core.view.TintableBackgroundView
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce

import il.co.talnonex.app1824.extensions.DisplayHelper
import il.co.talnonex.app1824.extensions.isRtl

val ViewGroup.inflater: LayoutInflater get() = LayoutInflater.from(context)

fun ViewGroup.inflate(@LayoutRes layoutId: Int): View {
    // Passing this group with attachToRoot false resolves the layout's params against it but
    // leaves adding the view to the caller.
    return inflater.inflate(layoutId, this, false)
}

fun View.onClick(action: ((View) -> Unit)?) {
    // A null action still installs a listener that does nothing.
    setOnClickListener { action?.invoke(it) }
}

var View.statusBarHeight: Int
    get() {
        // When the view is detached, rootWindowInsets is null, so it falls back to the system
        // dimension resource, or to 24dp if that resource is missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            rootWindowInsets?.let {
                return it.stableInsetTop
            }
        }

        val result: Int
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId)
        } else
            result = DisplayHelper.dp(24f).toInt()
        return result
    }
    set(value) {}

var View.padding: Int
    get() = (paddingLeft + paddingTop + paddingRight + paddingBottom) / 4
    set(value) {
        setPadding(value, value, value, value)
    }

fun View.updateMargin(bottom: Int? = null,
                      top: Int? = null,
                      right: Int? = null,
                      left: Int? = null) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.run {
        bottom?.also { bottomMargin = it }
        top?.also { topMargin = it }
        right?.also { rightMargin = it }
        left?.also { leftMargin = it }

        // Reassigning the params makes the changed margins take effect.
        layoutParams = this
    }
}

var View.backgroundTintColor: Int?
    get() = when (this) {
        is TintableBackgroundView -> supportBackgroundTintList?.defaultColor
        else -> backgroundTintList?.defaultColor
    }
    set(@ColorInt value) {
        // A null value clears the tint.
        val tint = if (value == null) null else ColorStateList.valueOf(value)
        when (this) {
            is TintableBackgroundView -> supportBackgroundTintList = tint
            else -> backgroundTintList = tint
        }
    }

var View.isRtl
    get() = context.isRtl
    set(newValue) {}

fun View.removeFromParent() {
    (parent as? ViewGroup)?.removeView(this)
}

val View.parentView get() = parent as? View

var View.isHidden
    get() = visibility == View.GONE
    set(value) {
        visibility = if (value) View.GONE else View.VISIBLE
    }

fun View.shake() {
    // The view starts 20dp to the left, and the high-bounce spring overshoots before settling at
    // 0.
    translationX = -DisplayHelper.dp(20f)
    val shakeAnimation = SpringAnimation(this, DynamicAnimation.TRANSLATION_X)
            .setSpring(
                SpringForce().setStiffness(SpringForce.STIFFNESS_MEDIUM)
                        .setDampingRatio(SpringForce.DAMPING_RATIO_HIGH_BOUNCY)
                        .setFinalPosition(0f))
    shakeAnimation.start()
}
