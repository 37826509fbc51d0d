/*
 * Contract each analytics service implements; the name-based track overload wraps its arguments in
 * a Custom event.
 */
package il.co.talnonex.app1824.analytics

interface AnalyticsCoreDelegate {
    fun setUser(user: AnalyticsCoreUser)
    fun clearUser()
    fun track(event: AnalyticsCoreEvent)
    fun track(value: AnalyticsCoreKeyValue)
    fun track(eventName: String, props: Map<String, String?> = mapOf()) {
        track(AnalyticsCoreEvent.Custom(eventName, props))
    }
}
