/*
 * Error entry parsed from API JSON; the "errors" key fills messages, and field is optional.
 */
package il.co.talnonex.app1824.api

import com.google.gson.annotations.SerializedName
import il.co.talnonex.app1824.extensions.Gsonable

@Gsonable
data class ApiError(var field: String? = null,
                    @SerializedName("errors")
                    var messages: Array<String>? = null)
