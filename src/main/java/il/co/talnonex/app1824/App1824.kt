/*
 * Application subclass that registers itself as the shared instance before base setup runs, then
 * copies the Firebase and Mixpanel handles that BaseApp creates.
 */
package il.co.talnonex.app1824

import com.google.firebase.analytics.FirebaseAnalytics
import com.mixpanel.android.mpmetrics.MixpanelAPI

class App1824 : BaseApp() {
    override fun onCreate() {
        app = this

        super.onCreate()

        gAnalytics = BaseApp.gAnalytics
        mixpanel = BaseApp.mixpanel
    }

    companion object {
        lateinit var app: App1824

        lateinit var gAnalytics: FirebaseAnalytics

        var mixpanel: MixpanelAPI? = null
    }
}
