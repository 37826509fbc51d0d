/*
 * Carries a coupon purchase paid with newly entered card details, which Gson writes under the key
 * given in each SerializedName.
 */
package il.co.talnonex.app1824.api

import com.google.gson.annotations.SerializedName

import il.co.talnonex.app1824.api.orders.GiftDetailsRequestModel
import il.co.talnonex.app1824.models.CreditCardType

/**
 * gift may be null, cardSave goes out as a number rather than a boolean, and useCredits stays
 * false unless the caller sets it.
 */
data class LegacyCouponPurchase(
    @SerializedName("coupon_id")
    val id: Int,
    @SerializedName("amount")
    val amount: Int,
    @SerializedName("gift")
    val gift: GiftDetailsRequestModel?,
    @SerializedName("cc_number")
    val cardNumber: String,
    @SerializedName("cc_cvv")
    val cardCvv: String,
    @SerializedName("cc_exp_month")
    val cardExpirationMonth: String,
    @SerializedName("cc_exp_year")
    val cardExpirationYear: String,
    @SerializedName("holder_id")
    val cardHolderId: String,
    @SerializedName("cc_holder_name")
    val cardholderFullName: String,
    @SerializedName("cc_type")
    val cardType: CreditCardType,
    @SerializedName("save_card")
    val cardSave: Int,
    @SerializedName("email")
    val cardHolderEmail: String,
    @SerializedName("phone")
    val cardHolderPhone: String,
    @SerializedName("use_credits")
    val useCredits: Boolean = false
)
