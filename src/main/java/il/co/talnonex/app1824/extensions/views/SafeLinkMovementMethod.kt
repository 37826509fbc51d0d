/*
 * A LinkMovementMethod whose touch handling logs any exception and returns false, leaving the
 * event unhandled, instead of letting it propagate. getInstance hands out one shared instance.
 */
package il.co.talnonex.app1824.extensions.views

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.method.MovementMethod
import android.view.MotionEvent
import android.widget.TextView
import il.co.talnonex.app1824.utils.log

class SafeLinkMovementMethod : LinkMovementMethod() {
    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        return try {
            super.onTouchEvent(widget, buffer, event)
        } catch (e: Exception) {
            log("SafeLinkMovementMethod", "Failed onTouchEvent", e)
            false
        }

    }

    companion object {
        private var sInstance = SafeLinkMovementMethod()

        fun getInstance(): MovementMethod {
            return sInstance
        }
    }
}
