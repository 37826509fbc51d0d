/*
 * Shows a single-button membership dialog whose title greets the stored user's first name, with
 * the logo and a light gold accent. Tapping the button runs the caller's action first and then
 * dismisses the dialog.
 */
package il.co.talnonex.app1824.ui.views

import androidx.fragment.app.FragmentActivity

import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.storage

object MembershipDialog {
    fun show(context: FragmentActivity, action: () -> Unit) {
        SingleButtonDialog(context).show(
            context.getString(R.string.membershipDialogTitle, storage.user?.firstName),
            context.getString(R.string.membershipDialogButton),
            context.resources.getDrawable(R.drawable.logo),
            context.resources.getColor(R.color.lightGold)
        ) {
            action()
            it.dismiss()
        }
    }
}
