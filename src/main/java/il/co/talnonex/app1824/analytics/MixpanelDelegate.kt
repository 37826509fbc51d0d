package il.co.talnonex.app1824.analytics

import com.mixpanel.android.mpmetrics.MixpanelAPI

class MixpanelDelegate(
    var mixpanel: MixpanelAPI
) : AnalyticsCoreDelegate {
    init {
        // Opts in on construction, so events tracked before any setUser are sent as well.
        mixpanel.optInTracking()

    }

    override fun setUser(user: AnalyticsCoreUser) {
        // Re-opts in with the user id only when no distinct id exists yet or it differs from this
        // user.
        if (mixpanel.distinctId == null || user.getUserId() != mixpanel.distinctId) {
            mixpanel.optInTracking(user.getUserId())
        }

        val peopleUtils = mixpanel.people
        peopleUtils.identify(user.getUserId())
        peopleUtils.set("\$first_name", user.getUserFirstName())

        peopleUtils.set("\$last_name", user.getUserLastName())

        peopleUtils.set("\$email", user.getUserEmail())

        peopleUtils.set("Gender", user.getUserGender())

        peopleUtils.set("Phone", user.getUserPhone())

        peopleUtils.set("Birth Date", user.getUserBirthDate())

        peopleUtils.set("Location", user.getUserCity())

        // The city is stored under both "Location" and "$city".
        peopleUtils.set("\$city", user.getUserCity())

        peopleUtils.setMap(getDic(user.getUserAnalyticsFields()))

        // Super properties are attached to every event tracked after this.
        mixpanel.registerSuperPropertiesMap(getDic(user.getUserAnalyticsPersistentProps()))
    }

    override fun clearUser() {
        // Clearing the user opts out of tracking rather than resetting the identity.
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
                // For example, screenName "Cart" and action "Open" send "Cart Screen Open" with no
                // properties.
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
