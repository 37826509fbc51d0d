/*
 * Forwards the app's analytics calls to the Intercom SDK through the AnalyticsCoreDelegate
 * contract. Events become logged Intercom events, key-value pairs become single custom user
 * attributes, and setting a user logs in an identified user and then pushes profile attributes.
 * Every call goes through Intercom.client(), and clearing the user logs out.
 */
package il.co.talnonex.app1824.analytics.intercom

import android.util.Log
import il.co.talnonex.app1824.analytics.AnalyticsCoreDelegate
import il.co.talnonex.app1824.analytics.AnalyticsCoreEvent
import il.co.talnonex.app1824.analytics.AnalyticsCoreKeyValue
import il.co.talnonex.app1824.analytics.AnalyticsCoreUser
import il.co.talnonex.app1824.extensions.fromSQLFormat
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomError
import io.intercom.android.sdk.IntercomStatusCallback
import io.intercom.android.sdk.UserAttributes
import io.intercom.android.sdk.identity.Registration
import java.util.Date

class IntercomDelegate : AnalyticsCoreDelegate {
    override fun track(event: AnalyticsCoreEvent) {
        Intercom.client().logEvent(event.name, event.analyticsParams)
    }

    /**
     * Each key-value pair is sent as its own one-attribute user update.
     */
    override fun track(value: AnalyticsCoreKeyValue) {
        val userAttributes = UserAttributes.Builder()
                .withCustomAttribute(value.name, value.value)
                .build()
        Intercom.client().updateUser(userAttributes)
    }

    override fun setUser(user: AnalyticsCoreUser) {
        // Login happens only when userId is non-null; the attribute update below runs either way.
        user.userId?.let { id ->

            val register = Registration.create().withUserId(id)
            Intercom.client().loginIdentifiedUser(register, object : IntercomStatusCallback {
                override fun onSuccess() {
                }

                override fun onFailure(intercomError: IntercomError) {
                    Log.e("[IntercomDelegate]", "Could not login ${intercomError.errorCode} ${intercomError.errorMessage}")
                }
            })
        }


        // This update is sent right away rather than from onSuccess, so it does not wait for the
        // login result.
        val userAttributes = UserAttributes.Builder()
                .withName("${user.userFirstName} ${user.userLastName}")
                .withEmail(user.userEmail)
                .withPhone(user.userPhone)
                .withUserId(user.userId)
                .withSignedUpAt(Date().fromSQLFormat(user.createdAt))
                .build()
        Intercom.client().updateUser(userAttributes)

    }

    override fun clearUser() {
        Intercom.client().logout()
    }
}
