/*
 * Holds the shipping address fields as entered, each empty by default.
 */
package il.co.talnonex.app1824.ui.screens.cart.payment.components

data class ShippingOptionAddress(
    val address: String = "",
    val city: String = "",
    val number: String = "",
    val apartment: String = "",
    val receiverName: String = "",
    val receiverPhone: String = ""
) {
    /**
     * True only when every field except apartment has some non-whitespace text.
     */
    val valid: Boolean
        get() = city.isNotBlank()
                && address.isNotBlank()
                && number.isNotBlank()
                && receiverName.isNotBlank()
                && receiverPhone.isNotBlank()
}
