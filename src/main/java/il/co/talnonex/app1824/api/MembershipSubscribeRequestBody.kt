/*
 * Card details sent to the subscribe call; every field is a non-null string, and each
 * SerializedName key matches its property name.
 */
package il.co.talnonex.app1824.api

import com.google.gson.annotations.SerializedName

data class MembershipSubscribeRequestBody (
        @SerializedName("cc_holder_id") val cc_holder_id:String,
        @SerializedName("cc_number") val cc_number:String,
        @SerializedName("cc_month") val cc_month:String,
        @SerializedName("cc_year") val cc_year: String
)
