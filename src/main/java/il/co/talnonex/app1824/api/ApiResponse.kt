/*
 * Reply envelope; the enqueue helpers treat any non-null error or errors as a failed call.
 */
package il.co.talnonex.app1824.api

import il.co.talnonex.app1824.extensions.Gsonable

@Gsonable
data class ApiResponse<T>(
    var status: Int = 0,
    var data: T? = null,
    var error: Any? = null,
    var errors: Array<ApiError>? = null
)
