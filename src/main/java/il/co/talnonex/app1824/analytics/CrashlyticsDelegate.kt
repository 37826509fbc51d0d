package il.co.talnonex.app1824.analytics

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson

class CrashlyticsDelegate(val cl: FirebaseCrashlytics) : AnalyticsCoreDelegate {


    override fun setUser(user: AnalyticsCoreUser) {
        // An empty string replaces null so the previous user's values are overwritten rather than
        // kept.
        cl.setUserId(user.userId ?: "")
        cl.setCustomKey("user_name", user.userName ?: "")
        cl.setCustomKey("user_email", user.userEmail ?: "")
    }

    /**
     * Resets the same three keys setUser writes; keep both in step.
     */
    override fun clearUser() {
        cl.setUserId("")
        cl.setCustomKey("user_name", "")
        cl.setCustomKey("user_email", "")
    }

    override fun track(event: AnalyticsCoreEvent) {
        // Custom logs as Tap {"k": v}; values are unquoted, and null prints as null.
        when (event) {
            is AnalyticsCoreEvent.Custom -> cl.log("${event.name} {" + event.props.filterNotNull().joinToString(",") { "\"${it.name}\": ${it.value}" } + "}")
            is AnalyticsCoreEvent.Screen -> cl.log("Screen ${event.action} ${event.screenName}")
            else -> {
                // Gson leaves out null map values by default.
                val s = Gson().toJson(event.analyticsParams)
                cl.log("${event::class.java.simpleName} [$s]")
            }
        }

    }

    override fun track(value: AnalyticsCoreKeyValue) {
        cl.setCustomKey(value.name, value.value ?: "")
    }
}
