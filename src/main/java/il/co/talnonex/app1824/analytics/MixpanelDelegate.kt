/*
 * Sends the app's analytics calls to Mixpanel. Construction opts tracking in, setUser identifies
 * the user and pushes profile and super properties, clearUser opts out, and track turns each event
 * into a Mixpanel event name and property map. Known event types get fixed names and keys; other
 * events go under their own name and analyticsParams.
 */
package il.co.talnonex.app1824.analytics

import com.mixpanel.android.mpmetrics.MixpanelAPI

class MixpanelDelegate(
    var mixpanel: MixpanelAPI
) : AnalyticsCoreDelegate {
    init {
        mixpanel.optInTracking()

    }

    override fun setUser(user: AnalyticsCoreUser) {
        // Opts in under the user's id only when Mixpanel has no distinct id yet or a different
        // one, so repeated setUser calls for the same user skip it.
        if (mixpanel.distinctId == null || user.userId != mixpanel.distinctId) {
            mixpanel.optInTracking(user.userId)
        }

        val peopleUtils = mixpanel.people
        peopleUtils.identify(user.userId)
        // Dollar-prefixed keys are Mixpanel's reserved profile properties; the backslash stops
        // Kotlin reading the key as a string template.
        peopleUtils.set("\$first_name", user.userFirstName)

        peopleUtils.set("\$last_name", user.userLastName)

        peopleUtils.set("\$email", user.userEmail)

        peopleUtils.set("Gender", user.userGender)

        peopleUtils.set("Phone", user.userPhone)

        peopleUtils.set("Birth Date", user.userBirthDate)

        peopleUtils.set("Location", user.userCity)

        peopleUtils.set("\$city", user.userCity)

        peopleUtils.setMap(user.userAnalyticsFields.getDic())

        // Persistent props become super properties, which Mixpanel attaches to every later tracked
        // event, while userAnalyticsFields only update the profile.
        mixpanel.registerSuperPropertiesMap(user.userAnalyticsPersistentProps.getDic())
    }

    override fun clearUser() {
        mixpanel.optOutTracking()
    }

    override fun track(event: AnalyticsCoreEvent) {
        when(event) {
            is AnalyticsCoreEvent.ViewItem -> {
                mixpanel.trackMap("Open Item", mapOf(
                    "Item ID" to event.itemId,
                    "Item Type" to event.itemType,
                    "Item Title" to event.itemTitle
                ))
            }
            is AnalyticsCoreEvent.StartPurchasing -> {
                mixpanel.trackMap("Item Purchase Click", mapOf(
                    "Item ID" to event.itemId,
                    "Item Type" to event.itemType,
                    "Item Title" to event.itemTitle,
                    "Price" to event.price
                ))
            }
            is AnalyticsCoreEvent.FinishPurchasing -> {
                mixpanel.trackMap("Item Purchase Finish", mapOf(
                    "Item ID" to event.itemId,
                    "Item Type" to event.itemType,
                    "Item Title" to event.itemTitle,
                    "Price" to event.price,
                    "Amount" to event.amount
                ))
            }
            is AnalyticsCoreEvent.Screen -> {
                // The name is built from the event: screenName Cart and action Open give Cart
                // Screen Open, with no properties.
                mixpanel.trackMap("${event.screenName} Screen ${event.action}", emptyMap<String, Any>())
            }
            else -> {
                mixpanel.trackMap(event.name, event.analyticsParams)
            }
        }
    }

    override fun track(value: AnalyticsCoreKeyValue) {

    }
}
