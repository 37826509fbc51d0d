/*
 * Carries a coupon purchase that charges the saved card instead of sending card details.
 */
package il.co.talnonex.app1824.api

import com.google.gson.annotations.SerializedName

import il.co.talnonex.app1824.api.orders.GiftDetailsRequestModel

/**
 * Only the coupon, amount, gift and two flags are sent, with no card fields.
 */
data class LegacyCouponPurchaseWithSavedCardRequest(
    @SerializedName("coupon_id")
    val id: Int,
    @SerializedName("amount")
    val amount: Int,
    @SerializedName("gift")
    val gift: GiftDetailsRequestModel?,
    @SerializedName("use_saved_card")
    val savedCard: Boolean = true,
    @SerializedName("use_credits")
    val useCredits: Boolean = false
)
