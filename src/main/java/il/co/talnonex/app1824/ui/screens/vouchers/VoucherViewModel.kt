/*
 * Keeps the voucher code, an error message and a loading flag as state flows, and sends the code
 * as a claim request; the UI feeds text changes in and then calls performClaim.
 */
package il.co.talnonex.app1824.ui.screens.vouchers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import il.co.talnonex.app1824.api.ApiResponse
import il.co.talnonex.app1824.api.ClaimResponse
import il.co.talnonex.app1824.api.ExceptionWrap
import il.co.talnonex.app1824.api.api
import il.co.talnonex.app1824.api.enqueue
import il.co.talnonex.app1824.storage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class VoucherViewModel : ViewModel() {
    private val _text = MutableStateFlow("")
    val text: StateFlow<String> = _text

    /**
     * An empty string means there is no error to show.
     */
    private val _errorMessage = MutableStateFlow("")
    val errorMessage: StateFlow<String> = _errorMessage

    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading


    fun onTextChanged(newText: String) {
        _text.value = newText
    }

    /**
     * The old error is cleared and loading is set before the coroutine starts, so the UI reacts at
     * once; finally resets loading whether the claim succeeds or throws.
     */
    fun performClaim(onSuccess: () -> Unit) {
        _errorMessage.value = ""
        _loading.value = true
        viewModelScope.launch {
            try {
                // Reads the code as it is when the coroutine runs; onSuccess is called before the
                // user data is refreshed.
                val response = makeApiRequest(_text.value)
                onSuccess()
                storage.updateUser()
            } catch (ex: ExceptionWrap) {
                // Falls back to a fixed text when the exception carries no message.
                _errorMessage.value = ex.message ?: "An error occurred"
            } finally {
                _loading.value = false
            }
        }
    }

    private suspend fun makeApiRequest(text: String): ApiResponse<ClaimResponse> {
        return api.vouchers.claim(text).enqueue()
    }
}
