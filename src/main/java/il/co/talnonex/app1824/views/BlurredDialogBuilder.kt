/*
 * Wraps an AlertDialog styled as a transparent full-window overlay with a dimmed background,
 * created only when a non-null activity is given. Setters return the builder for chaining. Call
 * setView or its composable variant before setCancelable, because the tap-to-dismiss listener goes
 * on whichever containerView exists at that moment. show does nothing for a finishing activity,
 * and dismiss acts only on a dialog that is showing.
 */
package il.co.talnonex.app1824.views

import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentActivity

import il.co.talnonex.app1824.R

import kotlinx.android.extensions.LayoutContainer

open class BlurredDialogBuilder(activity: FragmentActivity?) : LayoutContainer {

    var activity: FragmentActivity? = activity
    var alert: AlertDialog? = null
    override var containerView: View? = null

    init {
        activity?.let {
            val builder = AlertDialog.Builder(it, R.style.AppTheme_TransparentActivity)
            alert = builder.create()
            // FLAG_LAYOUT_NO_LIMITS lets the dialog window extend beyond the normal screen layout
            // bounds.
            alert?.window?.setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            )
            alert?.window?.setBackgroundDrawableResource(R.color.dimmedBackground)
        }
    }

    open fun show(): BlurredDialogBuilder {
        activity?.let {
            // Skips showing a window over an activity that is already finishing.
            if (!it.isFinishing) {
                alert?.show()
            }
        }
        return this
    }

    fun setView(view: View): BlurredDialogBuilder {
        containerView = view
        alert?.setView(view)
        // MATCH_PARENT makes the content fill the dialog, so a tap anywhere lands on
        // containerView.
        view.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        return this
    }

    fun setCancelable(c: Boolean): BlurredDialogBuilder {
        // The listener is always set; with c false a tap does nothing, and with c true any tap on
        // the content closes the dialog.
        containerView?.setOnClickListener {
            if (c) {
                alert?.dismiss()
            }
        }
        return this
    }

    fun dismiss() {
        // Failures while dismissing are logged at debug level and swallowed, not rethrown.
        if (alert?.window != null && (alert != null && alert?.isShowing == true)) {
            try {
                alert?.dismiss()
            } catch (e: Exception) {
                Log.d("BlurredDialogBuilder", "Dissmissing crashed")
            }
        }
    }

    fun setView(content: @Composable () -> Unit): BlurredDialogBuilder {
        activity?.let {
            val view = LinearLayout(it)
            // The ComposeView is added 1000 ms later, so the dialog shows an empty LinearLayout
            // for about a second first; with a null activity nothing is set.
            view.postDelayed({
                val compView = ComposeView(it)
                compView.setContent(content)
                view.addView(compView)
            }, 1_000)
            containerView = view
            alert?.setView(view)
            view.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
        }
        return this
    }
}
