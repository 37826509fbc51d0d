/*
 * Holds a purchase summary: optional quantity, final price, and optional title and description.
 */
package il.co.talnonex.app1824.ui.components

class BuyingSummary (
    var selectedQuantity: Int?,
    var finalPrice: Float,
    val title: String? = null,
    val description: String? = null
) : ViewModel() {

}
