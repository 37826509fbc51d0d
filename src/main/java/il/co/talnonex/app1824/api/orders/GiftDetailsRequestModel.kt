/*
 * Request body for gift details, mapped to snake_case JSON keys through SerializedName; every
 * field but enabled is nullable with a null default, and enabled defaults to true.
 */
package il.co.talnonex.app1824.api.orders

import com.google.gson.annotations.SerializedName
import il.co.talnonex.app1824.models.gifts.GiftType

data class GiftDetailsRequestModel(
        @SerializedName("type") val type: GiftType? = null,
        @SerializedName("sender_name") val sender: String? = null,
        @SerializedName("receiver_name") val receiver: String? = null,
        @SerializedName("message") val message: String? = null,
        @SerializedName("contacts") val contacts: Array<GiftContactModel>? = null,
        @SerializedName("enabled") val enabled: Boolean = true
)
