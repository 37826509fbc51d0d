/*
 * Gson-mapped shipping address for an order. Street, city, number and apartment are non-null
 * strings, while the receiver's name and phone may be null.
 */
package il.co.talnonex.app1824.api.orders

import com.google.gson.annotations.SerializedName

data class ShippingAddressDetails(
    @SerializedName("address") val address: String,
    @SerializedName("city") val city: String,
    @SerializedName("number") val number: String,
    @SerializedName("apartment") val apartment: String,
    @SerializedName("receiver_name") val receiverName: String?,
    @SerializedName("receiver_phone") val receiverPhone: String?
)
