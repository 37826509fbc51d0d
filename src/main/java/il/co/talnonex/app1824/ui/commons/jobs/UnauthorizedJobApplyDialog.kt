package il.co.talnonex.app1824.ui.commons.jobs

import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.ViewTreeViewModelStoreOwner
import androidx.savedstate.ViewTreeSavedStateRegistryOwner
import il.co.talnonex.app1824.ui.commons.CommonDetailsActivity
import il.co.talnonex.app1824.ui.theme.AppTheme

class UnauthorizedJobApplyDialog(val commonDetailsActivity: CommonDetailsActivity) {
    /**
     * Created directly, not through a ViewModelProvider, so it is never cleared by a
     * ViewModelStore.
     */
    val model: JobLeadViewModel = JobLeadViewModel()

    private fun createComposeView() = ComposeView(commonDetailsActivity).apply {
        // The dialog window is outside the activity's view tree, so the owners Compose looks up
        // must be set by hand.
        ViewTreeLifecycleOwner.set(this, commonDetailsActivity)
        ViewTreeViewModelStoreOwner.set(this, commonDetailsActivity)
        ViewTreeSavedStateRegistryOwner.set(this, commonDetailsActivity)
        // Disposes the composition when the dialog is dismissed and its window detaches.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
    }

    fun show(jobID: Int?, companyName: String?, onSuccess: () -> Unit) {
        val dialog = AppCompatDialog(commonDetailsActivity)
        createComposeView().apply {
            setContent {
                AppTheme {
                    // Passed as setDialogCancelable but blocks cancelling, e.g. while a request is
                    // in flight.
                    val setDialogCancelable = remember(dialog) {
                        {
                            dialog.setCancelable(false)
                        }
                    }
                    // Re-enables cancelling. Only on success does it dismiss and then call
                    // onSuccess.
                    val setDialogNotCancelable = remember(dialog, onSuccess) {
                        { success: Boolean ->
                            dialog.setCancelable(true)

                            if (success) {
                                dialog.dismiss()
                                onSuccess()
                            }
                        }
                    }

                    JobLeadForm(
                        model = model,
                        companyName = companyName,
                        jobID = jobID,
                        setDialogCancelable = setDialogCancelable,
                        setDialogNotCancelable = setDialogNotCancelable
                    )
                }
            }

            dialog.setContentView(this)

            dialog.show()

            // Sized after show() so the dialog spans the screen width. Throws if the dialog has no
            // window.
            dialog.window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }
}
