/*
 * Holds contact details that Gson writes under identical key names; unlike the request body, no
 * field is optional.
 */
package il.co.talnonex.app1824.api

import com.google.gson.annotations.SerializedName

data class UnauthorizedJobApplyUser(
        @SerializedName("name")
        val name: String,
        @SerializedName("email")
        val email: String,
        @SerializedName("phone")
        val phone: String)
