/*
 * Copies the user's profile into Firebase Analytics user properties and logs only screen opens and
 * logins. Several fields are written under two keys, snake case and title case, so either name
 * carries the same value. Null fields are passed through, which removes that property in Firebase.
 */
package il.co.talnonex.app1824.analytics

import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseDelegate(var gAnalytics: FirebaseAnalytics) : AnalyticsCoreDelegate {
    override fun setUser(user: AnalyticsCoreUser) {
        gAnalytics.setUserId(user.userId)
        gAnalytics.setUserProperty("first_name", user.userFirstName)
        gAnalytics.setUserProperty("First Name", user.userFirstName)
        gAnalytics.setUserProperty("last_name", user.userLastName)
        gAnalytics.setUserProperty("Last Name", user.userLastName)
        gAnalytics.setUserProperty("email", user.userEmail)
        gAnalytics.setUserProperty("Email", user.userEmail)
        gAnalytics.setUserProperty("Gender", user.userGender?.toString())
        gAnalytics.setUserProperty("phone", user.userPhone)
        gAnalytics.setUserProperty("birth_date", user.userBirthDate)
        gAnalytics.setUserProperty("Birth Date", user.userBirthDate)
        // "Location" reads user.city, while "city" reads the separate userCity field.
        gAnalytics.setUserProperty("Location", user.city)
        gAnalytics.setUserProperty("city", user.userCity)
        gAnalytics.setUserProperty("mobilization_date", user.serviceStartDate)
        gAnalytics.setUserProperty("demobilization_date", user.serviceFinishDate)
        gAnalytics.setUserProperty("Status", user.titleStatus)
        gAnalytics.setUserProperty("Group", user.groupStatusTitle)
        gAnalytics.setUserProperty("group_message", user.statusOtherMessage)
    }

    /**
     * Nothing is cleared, so the id and properties set earlier stay in place after logout.
     */
    override fun clearUser() {
    }

    override fun track(event: AnalyticsCoreEvent) {
        // Screen events stop here, so only Open is recorded and other actions are ignored.
        if (event is AnalyticsCoreEvent.Screen) {
            if (event.action == AnalyticsCoreEvent.Screen.Event.Open) {
                // With a null screen name, Firebase names the screen after the activity's class.
                gAnalytics.setCurrentScreen(event.activity, null, null)
            }
            return
        }
        if (event is AnalyticsCoreEvent.LoggedIn) {
            // Login is logged without params, and all other event types are not sent to Firebase.
            gAnalytics.logEvent("login", null)
        }
    }

    override fun track(value: AnalyticsCoreKeyValue) {}
}
