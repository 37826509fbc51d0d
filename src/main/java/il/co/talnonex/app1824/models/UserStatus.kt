/*
 * Lists the user states that Gson reads from lowercase JSON values, each carrying a capitalised
 * title used for analytics.
 */
package il.co.talnonex.app1824.models

import com.google.gson.annotations.SerializedName

enum class UserStatus(val title: String) {
    @SerializedName("unactivated")
    Unactivated("Unactivated"),
    @SerializedName("registration")
    Registration("Registration"),
    @SerializedName("pending")
    Pending("Pending"),
    @SerializedName("activated")
    Activated("Activated")
}
