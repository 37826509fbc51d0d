package il.co.talnonex.app1824.api.orders

import com.google.gson.annotations.SerializedName

/**
 * @property legacyCard the 1824 Core system's nomenclature for a direct, non-Cashier credit card
 *   vendor integration.
 */
data class PaymentMethod(
    @SerializedName("legacy_credit_card") val legacyCard: LegacyCardDetails
)
