/*
 * Builds the Add To Cart parameters from a product version, turning ids and price into strings; a
 * missing link in a chain leaves that value null.
 */
package il.co.talnonex.app1824.analytics.events

import il.co.talnonex.app1824.analytics.AnalyticsCoreEvent
import il.co.talnonex.app1824.models.products.ProductVersion

data class AddToCart(val version: ProductVersion): AnalyticsCoreEvent("Add To Cart") {
    /**
     * Variation joins the titled variations with spaces, e.g. Red and Large give Red Large.
     */
    override val analyticsParams: Map<String, String?> = mapOf(
        "Price" to version.item?.finalPrice?.toString(),
        "Brand ID" to version.product?.company?.id?.toString(),
        "Brand Name" to version.product?.company?.name,
        "Product ID" to version.product?.id?.toString(),
        "Product Title" to version.product?.title,
        "Item ID" to version.item?.id?.toString(),
        "Item Title" to version.item?.title,
        "Variation" to version.variations?.mapNotNull { it.title }?.joinToString(" ")
    )
}
