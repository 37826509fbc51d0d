package il.co.talnonex.app1824.analytics

/**
 * AnalyticsCore is a package that enables tracking multiple services in the same way.
 *
 * <h1>Usage</h1>
 * Services can add themselves as delegates.

 * <h2>Example - Log screen view event in activity</h2>
 *
 *     override fun onResume() {
 *          super.onResume()
 *          analytics.track(ScreenView(this::class.java.name))
 *     }
 *
 * <h2>Example - Log screen view event in activity with extra key-values</h2>
 *
 *     override fun onResume() {
 *          super.onResume()
 *          analytics.track(ScreenView(this::class.java.name, mapOf("category" to "subcategory name")))
 *     }
 *
 * <h2>Example - Track custom event</h2>
 *
 *     analytics.track("Custom Event", mapOf(
 *         "name" to data.name,
 *         "price" to data.price,
 *         "category" to data.category,
 *     ))
 */

class AnalyticsCore : AnalyticsCoreDelegate {
    companion object {
        val shared = AnalyticsCore()
    }

    /**
     * Delegates are called in the order they were appended.
     */
    var delegates: Array<AnalyticsCoreDelegate> = emptyArray()

    fun append(element: AnalyticsCoreDelegate) {
        // This builds a new array, so a loop already running keeps the old one. Adding the same
        // delegate twice makes it receive every call twice.
        delegates += element
    }

    override fun setUser(user: AnalyticsCoreUser) {
        delegates.forEach {
            it.setUser(user)
        }
    }

    override fun clearUser() {
        delegates.forEach {
            it.clearUser()
        }
    }

    override fun track(event: AnalyticsCoreEvent) {
        delegates.forEach {
            it.track(event)
        }
    }

    override fun track(value: AnalyticsCoreKeyValue) {
        delegates.forEach {
            it.track(value)
        }
    }
}
