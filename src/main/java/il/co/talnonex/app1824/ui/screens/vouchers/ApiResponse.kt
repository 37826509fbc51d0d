/*
 * Holds a call's outcome as a success flag and a nullable error message.
 */
package il.co.talnonex.app1824.ui.screens.vouchers

data class ApiResponse(
    val successful: Boolean,
    val errorMessage: String?
)
