/*
 * Sets up analytics by storing the FirebaseAnalytics instance in App1824.gAnalytics, then
 * registering a FirebaseDelegate built from that field, so the assignment must come first.
 */
package il.co.talnonex.app1824.core.firebase

import android.content.Context

import com.google.firebase.analytics.FirebaseAnalytics

import il.co.talnonex.app1824.App1824
import il.co.talnonex.app1824.analytics.FirebaseDelegate
import il.co.talnonex.app1824.analytics.analytics

object FirebaseCore {
    fun init(context: Context) {
        App1824.gAnalytics = FirebaseAnalytics.getInstance(context)

        analytics.append(FirebaseDelegate(App1824.gAnalytics))
    }
}
