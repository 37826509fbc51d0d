/*
 * Shows the awaiting-activation layout inside a blurred dialog. show inflates the view and
 * attaches it with setView, then calls super.show, makes the dialog cancelable and returns itself
 * for chaining.
 */
package il.co.talnonex.app1824.ui.views

import android.view.LayoutInflater
import android.view.View

import androidx.fragment.app.FragmentActivity

import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.views.BlurredDialogBuilder

class AwaitingActivationDialog(var context: FragmentActivity) : BlurredDialogBuilder(context) {
    override fun show(): AwaitingActivationDialog {

        val layoutView: View = LayoutInflater.from(context)
            .inflate(R.layout.dialog_awaiting_activation, null)

        setView(layoutView)

        super.show()
        setCancelable(true)
        return this
    }
}
