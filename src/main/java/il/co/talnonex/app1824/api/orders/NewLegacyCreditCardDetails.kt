/*
 * Carries newly entered card and holder details for a legacy credit card payment, the alternative
 * to SavedLegacyCardDetails; should_save asks for the card to be stored.
 */
package il.co.talnonex.app1824.api.orders

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, including the payments count and the save flag.
 */
data class NewLegacyCreditCardDetails(
    @SerializedName("payments_number") val selectedPaymentsNumber: Int?,
    @SerializedName("number") val number: String?,
    @SerializedName("expire_month") val expirationMonth: String?,
    @SerializedName("expire_year") val expirationYear: String?,
    @SerializedName("cvv") val cvv: String?,
    @SerializedName("holder_id") val holderId: String?,
    @SerializedName("holder_name") val holderFullName: String?,
    @SerializedName("should_save") val save: Boolean?,
    @SerializedName("email") val holderEmail: String?,
    @SerializedName("phone") val holderPhone: String?
): LegacyCardDetails
