package il.co.talnonex.app1824.api

import com.google.gson.annotations.SerializedName

/**
 * Body of users/edit, with the same keys the user model uses.
 */
data class ProfileEditRequestBody(
        @SerializedName("first_name")
        val firstName: String,
        @SerializedName("last_name")
        val lastName: String,
        @SerializedName("email")
        val email: String)
