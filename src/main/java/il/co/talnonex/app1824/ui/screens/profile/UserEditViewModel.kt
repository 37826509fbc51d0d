/*
 * Keeps the edit form's values and flags as Compose states, so each write recomposes any
 * composable that reads them.
 */
package il.co.talnonex.app1824.ui.screens.profile

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

class UserEditViewModel : ViewModel() {

    val name = mutableStateOf("")
    val lastName = mutableStateOf("")
    val email = mutableStateOf("")
    val userGroup = mutableStateOf("")
    val city = mutableStateOf("")
    val birthday = mutableStateOf("")
    val isRequestSending = mutableStateOf(false)
    val isFormActivated = mutableStateOf(false)

    /**
     * True only when the form is activated and no request is pending; it updates when either flag
     * changes.
     */
    val isFormEnabled by lazy { derivedStateOf { !isRequestSending.value && isFormActivated.value } }
}
