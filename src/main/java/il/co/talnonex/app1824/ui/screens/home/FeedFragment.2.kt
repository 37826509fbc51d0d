package il.co.talnonex.app1824.ui.screens.home

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewAnimationUtils
import com.google.android.material.circularreveal.CircularRevealWidget
import kotlin.math.abs
import kotlin.math.hypot

/**
 * Hides the view by shrinking a circular clip from the computed radius to zero around the chosen
 * point. If onFinish is given, the view is not made invisible here, so the caller must do it.
 */
fun CircularRevealWidget.slideOut(position: RevealPosition? = null, onFinish: (() -> Unit)? = null) {
        // Receivers that are not Views do nothing, and onFinish is never called.
        val view = this as? View ?: return

        val callback = onFinish ?: { view.visibility = View.INVISIBLE }

        val x = when (position?.horizontal) {
                null,
                RevealHorizontalPosition.left -> 0
                RevealHorizontalPosition.center -> view.width / 2
                RevealHorizontalPosition.right -> view.width
        }

        val y = when (position?.vertical) {
                null,
                RevealVericalPosition.top -> 0
                RevealVericalPosition.center -> view.height / 2
                RevealVericalPosition.bottom -> view.height
        }

        // Distance from the centre to the bottom-right corner; from the top-left on a 400x300
        // view, that is hypot(400, 300) = 500.
        val radius = hypot(abs(x - view.width.toFloat()), abs(y - view.height).toFloat())

        val animator = ViewAnimationUtils.createCircularReveal(
                view,
                x,
                y,
                radius,
                0f
        )

        animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        callback.invoke()
                }
        })

        animator.start()

}

/**
 * Shows the view with a circular reveal growing from the chosen point; a null position starts it
 * at the top-left corner.
 */
fun CircularRevealWidget.slideOut(position: RevealPosition? = null) {
        val view = this as? View ?: return

        view.visibility = View.VISIBLE
        // The view is transparent but still laid out, so its size is known before the reveal. It
        // stays transparent until a layout pass follows.
        view.alpha = 0f

        // The reveal starts once the view has been laid out and its size is known
        view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                        // Removed at once so that later layout changes do not replay the reveal.
                        v?.removeOnLayoutChangeListener(this)

                        view.alpha = 1f

                        var startX = when (position?.horizontal) {
                                null,
                                RevealHorizontalPosition.left -> 0
                                RevealHorizontalPosition.center -> view.width / 2
                                RevealHorizontalPosition.right -> view.width
                        }

                        var startY = when (position?.vertical) {
                                null,
                                RevealVericalPosition.top -> 0
                                RevealVericalPosition.center -> view.height / 2
                                RevealVericalPosition.bottom -> view.height
                        }

                        val startRadius = hypot(abs(startX - view.width.toFloat()), abs(startY - view.height).toFloat())

                        val slideAnim = ViewAnimationUtils.createCircularReveal(
                                view,
                                startX,
                                startY,
                                0f,
                                startRadius
                        )

                        slideAnim.start()
                }
        })
}
