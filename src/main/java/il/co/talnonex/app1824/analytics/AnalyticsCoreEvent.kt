/*
 * Defines the events sent to analytics. Each event has a display name and a string map of
 * parameters in analyticsParams, which subclasses override. Custom events build that map from
 * key/value pairs. Purchase and item-view events build it from their own fields, while Screen
 * keeps the default empty map.
 */
package il.co.talnonex.app1824.analytics

import android.app.Activity
import java.util.Currency

/**
 * Events report to analytics
 * @param name
 */

typealias analyticsParams = Map<String, String?>

abstract class AnalyticsCoreEvent(val name: String) {
    open val analyticsParams: analyticsParams = mapOf()


    open class Custom(name: String, val props: List<AnalyticsCoreKeyValue> = listOf()) : AnalyticsCoreEvent(name) {
        // Built through getDic, which drops null entries; if two props share a name, the later
        // value wins.
        override val analyticsParams: analyticsParams
            get() = props.getDic()

        constructor(name: String, vararg props: AnalyticsCoreKeyValue) : this(name, props.toList())
        // Pairs follow the iteration order of the given map.
        constructor(name: String, props: Map<String, String?>) : this(name, props.map { AnalyticsCoreKeyValue(it.key, it.value) })
    }

    class RegistrationFinished: Custom("Registration Finished") {}
    class LoggedIn: Custom("Logged In") {}

    data class StartPurchasing(val itemId: String?, val itemType: String?, val itemTitle: String?, val price:Float) : AnalyticsCoreEvent("Start Purchasing") {
        override val analyticsParams: analyticsParams
            get() = mapOf(
                "Item Id" to itemId,
                "Item Type" to itemType,
                "Item Title" to itemTitle,
                "Price" to price.toString()
            )
    }

    // Numbers are turned into text by toString, so a price of 9.5f becomes "9.5". A null currency
    // stays a null value.
    data class FinishPurchasing(val itemId: String?, val itemType: String?, val itemTitle: String?, val price:Float, val currency: Currency?, val amount: Float) : AnalyticsCoreEvent("FinishPurchasing") {
        override val analyticsParams: analyticsParams
            get() = mapOf(
                "Item Id" to itemId,
                "Item Type" to itemType,
                "Item Title" to itemTitle,
                "Price" to price.toString(),
                "Currency" to currency?.toString(),
                "Amount" to amount.toString(),
            )
    }

    data class ViewItem(val itemId: String?, val itemType: String?, val itemTitle: String?) : AnalyticsCoreEvent("View Item") {
        override val analyticsParams: analyticsParams
            get() = mapOf("Item Id" to itemId, "Item Type" to itemType, "Item Title" to itemTitle)
    }

    // The name is built from the activity class and the action, so MainActivity with Open gives
    // "Main Screen Open".
    data class Screen(val action: Event, val activity: Activity) : AnalyticsCoreEvent("${getScreenName(activity)} Screen $action") {
        val screenName: String = getScreenName(activity)

        enum class Event { Open, Close }


    }
}
