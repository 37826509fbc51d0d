/*
 * Shows a job application form inside a dialog for a user without an account, and posts the
 * entered contact details to the jobs API. The dialog class builds a ComposeView wired to the host
 * activity and renders JobLeadForm with a shared JobLeadViewModel. It passes the form two
 * callbacks that switch whether the dialog can be cancelled around the network request. The form
 * writes input into the view model and reads its derived flags to enable the fields and the
 * button. On a reply it clears the sending flag, reports success or failure back through the
 * callback, and shows toasts.
 */
package il.co.talnonex.app1824.ui.commons.jobs

import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import il.co.talnonex.app1824.ui.commons.CommonDetailsActivity
import il.co.talnonex.app1824.ui.theme.AppTheme
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.api.UnauthorizedJobApplyRequestBody
import il.co.talnonex.app1824.api.UnauthorizedJobApplyUser
import il.co.talnonex.app1824.api.api
import il.co.talnonex.app1824.api.enqueue
import il.co.talnonex.app1824.ui.components.TermsOfUseCheckbox

class UnauthorizedJobApplyDialog(val commonDetailsActivity: CommonDetailsActivity) {
    /**
     * One view model exists per dialog object and is built directly rather than obtained from a
     * ViewModelStore. Typed values therefore persist across repeated show() calls on the same
     * instance, and the framework never clears them.
     */
    val model: JobLeadViewModel = JobLeadViewModel()

    /**
     * The dialog's window is not part of the activity's view tree, so the lifecycle,
     * ViewModelStore and saved-state owners are set by hand. ComposeView looks these up when it
     * attaches and cannot compose without a lifecycle owner.
     */
    private fun createComposeView() = ComposeView(commonDetailsActivity).apply {
        setViewTreeLifecycleOwner(commonDetailsActivity)
        setViewTreeViewModelStoreOwner(commonDetailsActivity)
        setViewTreeSavedStateRegistryOwner(commonDetailsActivity)
        // The composition is disposed when the dialog's window detaches, for example on dismiss.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
    }

    /**
     * Each call creates a fresh dialog and ComposeView. onSuccess runs only after a submission
     * whose reply carries data, and only after the dialog is dismissed.
     */
    fun show(jobID: Int?, companyName: String?, onSuccess: () -> Unit) {
        val dialog = AppCompatDialog(commonDetailsActivity)
        createComposeView().apply {
            setContent {
                AppTheme {
                    // Runs at request start and makes the dialog non-cancelable, so a back press
                    // or an outside tap cannot close it mid-request. Keying remember on the dialog
                    // keeps the same lambda across recompositions.
                    val setDialogCancelable = remember(dialog) {
                        {
                            dialog.setCancelable(false)
                        }
                    }
                    // Runs when the request finishes. Cancelling is allowed again in every case.
                    // Only on success is the dialog dismissed and onSuccess called, in that order.
                    val setDialogNotCancelable = remember(dialog, onSuccess) {
                        { success: Boolean ->
                            dialog.setCancelable(true)

                            if (success) {
                                dialog.dismiss()
                                onSuccess()
                            }
                        }
                    }

                    // The jobName parameter receives companyName, which the form shows in its
                    // message text.
                    JobLeadForm(
                        viewModel = model,
                        jobName = companyName,
                        jobId = jobID,
                        onRequestStart = setDialogCancelable,
                        onRequestFinish = setDialogNotCancelable
                    )
                }
            }

            dialog.setContentView(this)

            dialog.show()

            // Applied after show so the window spans the full screen width and takes its height
            // from the form. The window!! call throws if the dialog has no window.
            dialog.window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }
}

@Preview
@Composable
fun JobLeadFormPreview() {
    AppTheme {
        // Previews the form with a fresh view model, no job id and no-op callbacks.
        JobLeadForm(JobLeadViewModel(), "お手相, チャンピオン (+ 地摺師)", null, {}, {})
    }
}

/**
 * Renders the contact form bound to viewModel and sends the request itself. onRequestStart fires
 * just before the call is enqueued, and onRequestFinish fires once per reply.
 */
@Composable
fun JobLeadForm(
    viewModel: JobLeadViewModel,
    jobName: String?,
    jobId: Int?,
    onRequestStart: () -> Unit,
    onRequestFinish: (isJobLead: Boolean) -> Unit,
) {
    // The context is captured during composition so the reply callback, which runs outside
    // composition, can still show toasts.
    val context = LocalContext.current

    // widthIn(350.dp) sets a minimum width of 350dp with no maximum.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .widthIn(350.dp)
            .padding(16.dp)
    ) {
        // The gold circle is drawn before the padding, so the icon sits inset inside it. Start
        // padding is larger than end padding, which shifts the drawing off center.
        Image(
            painter = painterResource(R.drawable.confirmation_mail_send),
            contentDescription = null,
            modifier = Modifier
                .size(92.dp)
                .align(Alignment.CenterHorizontally)
                .background(colorResource(R.color.lightGold), CircleShape)
                .padding(start = 24.dp, end = 16.dp)
                .clip(CircleShape)
        )

        Spacer(Modifier.height(8.dp))
        // A null jobName shows as an empty string, and the first format argument is always empty.
        Text(
            modifier = Modifier
                .align(Alignment.End)
                .padding(horizontal = 10.dp),
            text = stringResource(id = R.string.jobLeadFormMessage, "", jobName ?: ""),
        )

        Spacer(Modifier.height(8.dp))
        // Each field writes straight into its MutableState, which recomposes the form and
        // re-evaluates isSendEnabled.
        OutlinedTextField(
            value = viewModel.contactName.value,
            onValueChange = { viewModel.contactName.value = it },
            modifier = Modifier.fillMaxWidth(),
            enabled = viewModel.isFormEnabled.value,
            label = { Text(text = stringResource(id = R.string.jobLeadFormSendName)) },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next,
            ),
            singleLine = true,
        )

        Spacer(Modifier.height(8.dp))
        OutlinedTextField(
            value = viewModel.contactEmail.value,
            onValueChange = { viewModel.contactEmail.value = it },
            modifier = Modifier.fillMaxWidth(),
            enabled = viewModel.isFormEnabled.value,
            label = { Text(text = stringResource(id = R.string.jobLeadFormSendEmail)) },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Next,
            ),
            singleLine = true,
        )

        Spacer(Modifier.height(8.dp))
        OutlinedTextField(
            value = viewModel.contactPhone.value,
            onValueChange = { viewModel.contactPhone.value = it },
            modifier = Modifier.fillMaxWidth(),
            enabled = viewModel.isFormEnabled.value,
            label = { Text(text = stringResource(id = R.string.jobLeadFormSendPhone)) },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Phone,
                imeAction = ImeAction.Done,
            ),
            singleLine = true,
        )

        Spacer(Modifier.height(8.dp))
        // The checkbox receives the MutableState itself, so toggling it writes terms in the view
        // model directly.
        TermsOfUseCheckbox(viewModel.terms)

        Spacer(Modifier.height(16.dp))
        // On click, isRequestSending is set first, which disables the fields and the button
        // through the derived state. Then onRequestStart locks the dialog, and the request is
        // built from the current field values and enqueued.
        Button(
            onClick = {
                if (!viewModel.isSendEnabled.value) {
                    // Exits without sending whenever the derived flag says sending is not allowed,
                    // even if a click still arrives.
                    return@Button
                }

                viewModel.isRequestSending.value = true
                onRequestStart()
                val request = api.jobs.apply(
                    UnauthorizedJobApplyRequestBody(
                        id = jobId,
                        user = UnauthorizedJobApplyUser(
                            name = viewModel.contactName.value,
                            email = viewModel.contactEmail.value,
                            phone = viewModel.contactPhone.value,
                        )
                    )
                )

                request.enqueue { _, response, exception ->
                    viewModel.isRequestSending.value = false

                    // onRequestFinish(true) and the success toast run only when the response body
                    // carries non-null data; any other answer calls onRequestFinish(false).
                    response?.body()?.data?.let {
                        onRequestFinish(true)
                        // This toast appears only for a reply with data, after the dialog has
                        // already been dismissed by the finish callback.
                        Toast.makeText(context, R.string.jobLeadFormSuccess, Toast.LENGTH_SHORT)
                            .show()
                    } ?: onRequestFinish(false)

                    // Exception messages are shown regardless of the success branch, after
                    // onRequestFinish has already run.
                    exception?.messages?.let {
                        Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
                    }
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            enabled = viewModel.isSendEnabled.value
        ) {
            // While sending, the button shows a spinner in the onPrimary color instead of its
            // label. The button is disabled at the same time, because isSendEnabled also requires
            // no request in flight.
            if (viewModel.isRequestSending.value) {
                CircularProgressIndicator(
                    modifier = Modifier.size(24.dp),
                    color = MaterialTheme.colors.onPrimary
                )
                Spacer(Modifier.width(8.dp))
            } else {
                Text(text = stringResource(id = R.string.jobLeadFormSend))
            }
        }
    }
}
