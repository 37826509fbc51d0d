package il.co.talnonex.app1824.api.orders

import com.google.gson.annotations.SerializedName

/**
 * A request to the 1824 order placement API endpoint.
 *
 * In addition to the typical "shopping cart" (list of items, etc.) this includes payment and
 * shipping details (if the cart's items requires them).
 */
@Suppress("unused") // some JSON properties may go unused
data class OrderCreateRequest(
        @SerializedName("payment_method") val card: PaymentMethod,
        @SerializedName("shipping_address") val shipping: ShippingAddressDetails?,
        @SerializedName("use_credits") val useCredits: Boolean
)
