/*
 * Holds the job-lead form's input as Compose state and derives from it whether the inputs are
 * editable and whether sending is allowed. The derived values recompute whenever the state they
 * read changes, so any composable reading them updates on its own.
 */
package il.co.talnonex.app1824.ui.commons.jobs

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import il.co.talnonex.app1824.extensions.isValidEmail
import il.co.talnonex.app1824.extensions.isValidIsraeliPhone

class JobLeadViewModel : ViewModel() {
    val contactName: MutableState<String> = mutableStateOf("")
    val contactEmail: MutableState<String> = mutableStateOf("")
    val contactPhone: MutableState<String> = mutableStateOf("")
    val terms: MutableState<Boolean> = mutableStateOf(false)
    val isRequestSending: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Fields stay editable at all times except while a request is in flight.
     */
    val isFormEnabled: State<Boolean> by lazy {
        derivedStateOf {
            !isRequestSending.value
        }
    }

    /**
     * Sending needs four things: no request in flight, accepted terms, a non-empty name, and an
     * email and phone that pass the extension checks. With valid email and phone but a blank name,
     * the result is false.
     */
    val isSendEnabled: State<Boolean> by lazy {
        derivedStateOf {
            !isRequestSending.value
                    && terms.value
                    && contactName.value.isNotEmpty()
                    && contactEmail.value.isValidEmail()
                    && contactPhone.value.isValidIsraeliPhone()
        }
    }
}
