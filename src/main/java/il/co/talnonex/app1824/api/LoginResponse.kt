package il.co.talnonex.app1824.api

import com.google.gson.annotations.SerializedName

/**
 * Reply of verify/confirm. A missing token leaves accessToken null.
 */
data class LoginResponse(
        @SerializedName("access_token")
        val accessToken: String? = null
)
