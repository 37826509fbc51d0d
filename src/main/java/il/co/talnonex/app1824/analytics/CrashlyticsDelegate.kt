/*
 * Forwards analytics calls to Firebase Crashlytics. User details become the user id and custom
 * keys, events become log lines, and single values become custom keys. Null strings are written as
 * empty strings.
 */
package il.co.talnonex.app1824.analytics

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson

class CrashlyticsDelegate(val crashlytics: FirebaseCrashlytics) : AnalyticsCoreDelegate {


    override fun setUser(user: AnalyticsCoreUser) {
        crashlytics.setUserId(user.userId ?: "")
        crashlytics.setCustomKey("user_name", user.userName ?: "")
        crashlytics.setCustomKey("user_email", user.userEmail ?: "")
    }

    override fun clearUser() {
        // Clearing overwrites the same three keys that setUser writes.
        crashlytics.setUserId("")
        crashlytics.setCustomKey("user_name", "")
        crashlytics.setCustomKey("user_email", "")
    }

    override fun track(event: AnalyticsCoreEvent) {
        // The Custom branch also catches its subclasses, such as LoggedIn. Values are written
        // unquoted, e.g. Logged In {"a": 1}.
        when (event) {
            is AnalyticsCoreEvent.Custom -> crashlytics.log("${event.name} {" + event.props.filterNotNull().joinToString(",") { "\"${it.name}\": ${it.value}" } + "}")
            is AnalyticsCoreEvent.Screen -> crashlytics.log("Screen ${event.action} ${event.screenName}")
            else -> {
                // Any other event logs its class name with its parameters serialized to JSON by
                // Gson.
                val s = Gson().toJson(event.analyticsParams)
                crashlytics.log("${event::class.java.simpleName} [$s]")
            }
        }

    }

    override fun track(value: AnalyticsCoreKeyValue) {
        crashlytics.setCustomKey(value.name, value.value ?: "")
    }
}
