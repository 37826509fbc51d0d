/*
 * Show a Material Snackbar anchored to a view: either plain text with a chosen duration, or an
 * indefinite one that runs a callback when its action is tapped.
 */
package il.co.talnonex.app1824.extensions.androidx

import android.view.View
import com.google.android.material.snackbar.Snackbar

fun View.snackbar(message: String, duration: Int = Snackbar.LENGTH_SHORT) {
    Snackbar.make(this, message, duration).show()
}

fun View.snackbar(message: String, actionText: String, action: () -> Unit) {
    Snackbar.make(this, message, Snackbar.LENGTH_INDEFINITE)
        .setAction(actionText) {
            action()
        }
        .show()
}
