/*
 * Sends the app's analytics user and events to the Facebook App Events SDK. setUser reports either
 * the given user or the injected test user, checking isTestEnvironment on every call, and writes
 * the id and profile through static AppEventsLogger methods that clearUser later wipes. track maps
 * each known event type to a standard Facebook event or a purchase on the injected logger, and
 * logs any other event under its own name and params. Key-value values are not sent to Facebook.
 */
package il.co.talnonex.app1824.analytics

import com.facebook.appevents.AppEventsLogger
import com.google.gson.Gson
import il.co.talnonex.app1824.analytics.events.AddToCart
import il.co.talnonex.app1824.analytics.events.CartPurchaseFinish
import il.co.talnonex.app1824.extensions.bundle
import il.co.talnonex.app1824.extensions.prettyAmount
import il.co.talnonex.app1824.extensions.putAll
import java.math.BigDecimal
import java.util.Currency

class FacebookDelegate(private val logger: AppEventsLogger, private val testUser: FacebookTestUser,private val isTestEnvironment : () -> Boolean) : AnalyticsCoreDelegate {

    override fun setUser(user: AnalyticsCoreUser) {

        var realUser = user

        // In test environments the configured test user is reported instead
        if (isTestEnvironment()) {
            realUser = testUser
        }


        // These calls are static, so the user applies to every AppEventsLogger instance, not only
        // to the injected logger.
        AppEventsLogger.setUserID(realUser.userId)
        // Arguments are positional: gender is sent as its enum name, state and zip stay null, and
        // the country is always "IL".
        AppEventsLogger.setUserData(
            realUser.userEmail,
            realUser.userFirstName,
            realUser.userLastName,
            realUser.userPhone,
            realUser.userBirthDate,
            realUser.userGender?.name,
            realUser.userCity,
            null,
            null,
            "IL"
        )
    }

    override fun clearUser() {
        AppEventsLogger.clearUserID()
        AppEventsLogger.clearUserData()
    }

    override fun track(event: AnalyticsCoreEvent) {
        when (event) {
            is AnalyticsCoreEvent.ViewItem -> {
                logger.logEvent("fb_mobile_content_view", bundle(
                    "fb_content_id" to event.itemId,
                    "fb_content_type" to event.itemType
                ))
            }

            is AnalyticsCoreEvent.StartPurchasing -> {
                logger.logEvent("fb_mobile_initiated_checkout", bundle(
                    "fb_content_id" to event.itemId,
                    "fb_content_type" to event.itemType
                ))
            }

            is AnalyticsCoreEvent.FinishPurchasing -> {
                // The Float goes through toString so that BigDecimal gets the printed decimal:
                // 19.9f becomes 19.9, not the binary expansion 19.899999618… that
                // BigDecimal(Double) would give.
                logger.logPurchase(BigDecimal(event.price.toString()),
                    event.currency,
                    bundle(
                        "fb_content_id" to event.itemId,
                        "fb_content_type" to event.itemType,
                        "fb_num_items" to event.amount
                    ))
            }

            is AnalyticsCoreEvent.Screen -> {
                // The event name comes from the action, so action Open is logged as "screen_open".
                logger.logEvent("screen_${event.action.name.lowercase()}", bundle(
                    "screen_name" to event.screenName
                ))
            }
            is AnalyticsCoreEvent.RegistrationFinished -> {
                logger.logEvent("fb_mobile_complete_registration")
            }
            is AddToCart -> {
                // The item's price is not sent here, only a fixed ILS currency.
                logger.logEvent("fb_mobile_add_to_cart", bundle(
                    "fb_content_id" to event.version.productID,
                    "fb_content_type" to "product",
                    "fb_currency" to "ILS"
                ))
            }
            is CartPurchaseFinish -> {
                // The cart is serialized as one list per group with one map per product. Groups
                // whose products list is null are dropped, and any serialization exception leaves
                // fb_content null.
                val contentString = try {
                    val cartJson = Gson().toJson(event.order.cart?.groups?.mapNotNull { it.products?.map { product ->
                        mapOf(
                            "id" to product.product?.id,
                            "title" to product.title,
                            "quantity" to product.quantity,
                            "item_price" to product.itemPrice,
                            "total" to product.price,
                            "brand_id" to product.product?.company?.id,
                            "brand_name" to product.product?.company?.name
                        )
                    } })
                    cartJson
                } catch (ex: Exception) {
                    null
                }


                // The amount is null when totalAmount, prettyAmount or its string form is missing,
                // and the currency is always ILS.
                logger.logPurchase(event.order.totalAmount?.prettyAmount?.toString()?.toBigDecimal(), Currency.getInstance("ILS"), bundle(
                    "fb_content" to contentString
                ).apply {
                    // The event's own analytics params are added to the same bundle after
                    // fb_content.
                    putAll(event.analyticsParams)
                })
            }
            else -> logger.logEvent(event.name, event.analyticsParams.bundle)
        }
    }

    override fun track(value: AnalyticsCoreKeyValue) {}
}
