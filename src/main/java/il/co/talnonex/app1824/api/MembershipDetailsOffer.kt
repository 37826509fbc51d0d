/*
 * Gson model for a membership offer: cart-addition payment lines, an action label and an integer
 * total, each nullable.
 */
package il.co.talnonex.app1824.api

import com.google.gson.annotations.SerializedName
import il.co.talnonex.app1824.models.cart.CartAddition

data class MembershipDetailsOffer (
        @SerializedName("payment_details") val paymentDetails: Array<CartAddition>?,
        @SerializedName("action_label") val actionLabel: String?,
        @SerializedName("action_total") val actionTotal: Int?
)
