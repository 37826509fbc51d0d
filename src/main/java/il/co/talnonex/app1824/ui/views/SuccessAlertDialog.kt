/*
 * Builds a blurred success dialog from a layout, fills it and shows it, returning itself so calls
 * can be chained. The image falls back to the confetti drawable when no resource is given. The
 * message gets links turned on and a light gold link color.
 */
package il.co.talnonex.app1824.ui.views

import android.text.Spannable
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.fragment.app.FragmentActivity
import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.extensions.views.enableLinks
import il.co.talnonex.app1824.views.BlurredDialogBuilder

class SuccessAlertDialog(val context: FragmentActivity): BlurredDialogBuilder(context) {

    /**
     * The imageRes value is optional, but ascentColor has no default and is never read here.
     */
    fun show(imageRes: Int? = null,
             @ColorInt ascentColor: Int?,
             message: Spannable): SuccessAlertDialog {
        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_success, null)
        setView(dialogView)
        val successImage = containerView?.findViewById<ImageView>(R.id.successImage)
        val successMessage = containerView?.findViewById<TextView>(R.id.successMessage)

        if(imageRes!=null) {
            successImage?.setImageResource(imageRes)
        } else {
            successImage?.setImageResource(R.drawable.confetti)
        }
        successMessage?.enableLinks()
        successMessage?.text = message
        successMessage?.setLinkTextColor(context.resources.getColor(R.color.lightGold))

        // The show call comes last, so the dialog appears with its image and message already
        // filled.
        super.show()
        return this
    }

}
