/*
 * Inflates a one-button dialog layout for each instance and keeps its image, message, button and
 * close views, looked up by id. The show method opens a blurred, cancelable dialog holding that
 * layout, then fills the views. It adds the image with padding only when one is given, applies the
 * accent tint, sets the HTML message and the button text, and wires the close icon to dismiss. The
 * button passes the dialog to send, so the caller decides when to dismiss, and the same dialog is
 * returned.
 */
package il.co.talnonex.app1824.ui.views

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentActivity
import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.extensions.views.findViewById
import il.co.talnonex.app1824.extensions.views.backgroundTintColor
import il.co.talnonex.app1824.views.BlurredDialogBuilder
import kotlinx.android.extensions.LayoutContainer

class SingleButtonDialog(val context: FragmentActivity): LayoutContainer {

    /**
     * Inflated with a null parent, so the root's layout params from XML are not applied to it.
     */
    override var containerView: View = LayoutInflater.from(context).inflate(R.layout.dialog_single_button, null)
    val singleButtonImage: ImageView? = findViewById(R.id.singleButtonImage)
    val singleButtonMessage: TextView? = findViewById(R.id.singleButtonMessage)
    val singleButtonButton: TextView? = findViewById(R.id.singleButtonButton)
    val singleButtonClose: ImageView? = findViewById(R.id.singleButtonClose)

    fun show(questionMessage: String?,
             buttonText: String?,
             image: Drawable?,
             @ColorInt ascentColor: Int?,
             send: (BlurredDialogBuilder) -> Unit): BlurredDialogBuilder {
        val dialog = BlurredDialogBuilder(context)
                .setView(this.containerView)
                .setCancelable(true)
                .show()

        // Raw pixels rather than dp, and applied only in the branch where an image is passed.
        val padding = 15
        image?.let {
            singleButtonImage?.setImageDrawable(image)
            singleButtonImage?.setPadding(padding, padding, padding, padding)
        }
        singleButtonImage?.backgroundTintColor = ascentColor
        singleButtonClose?.setOnClickListener { dialog.dismiss() }
        // A null message becomes empty text; compact mode splits block elements with a single line
        // break.
        singleButtonMessage?.text = HtmlCompat.fromHtml(questionMessage ?: "", HtmlCompat.FROM_HTML_MODE_COMPACT)
        singleButtonButton?.text = buttonText
        singleButtonButton?.setOnClickListener {
            // The button is turned off before send runs, so a second tap cannot send twice.
            // Nothing in this class turns it back on.
            singleButtonButton?.isEnabled = false
            send(dialog)
        }

        return dialog
    }
}
