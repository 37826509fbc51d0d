/*
 * Blurred dialog that offers signup or login. show inflates the layout and attaches it, then finds
 * both buttons through containerView and wires them to call back with true for signup and false
 * for login. Only after that does it display the dialog.
 */
package il.co.talnonex.app1824.ui.views

import android.view.LayoutInflater
import android.view.View

import androidx.fragment.app.FragmentActivity

import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.views.BlurredDialogBuilder

class LoginNeededDialog(var context: FragmentActivity) : BlurredDialogBuilder(context) {
    fun show(loginSelected: (Boolean) -> Unit): LoginNeededDialog {

        val layoutView: View = LayoutInflater.from(context)
            .inflate(R.layout.dialog_login_needed, null)

        setView(layoutView)

        // The lookups run after setView. If either view is absent, the result is null and that
        // button stays unwired.
        val loginWelcomeSignup =
            containerView?.findViewById<View>(R.id.loginWelcomeSignup)

        val loginWelcomeLogin =
            containerView?.findViewById<View>(R.id.loginWelcomeLogin)

        loginWelcomeSignup?.setOnClickListener {
            loginSelected(true)
        }

        loginWelcomeLogin?.setOnClickListener {
            loginSelected(false)
        }

        super.show()
        setCancelable(true)
        return this
    }
}
