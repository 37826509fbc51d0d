/*
 * Sets up process-wide services when the application starts: Firebase, crash reporting, the
 * security provider, analytics delegates, notification channels, Intercom, fonts and the API
 * layer. onCreate runs these in a fixed order because later steps read values that earlier steps
 * store, such as the Mixpanel instance and the analytics handle. The companion holds the shared
 * application, Firebase Analytics and Mixpanel references, which App1824 copies into its own
 * companion.
 */
package il.co.talnonex.app1824

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

import androidx.multidex.MultiDex

import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.security.ProviderInstaller
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mixpanel.android.mpmetrics.MixpanelAPI

import il.co.talnonex.app1824.analytics.CrashlyticsDelegate
import il.co.talnonex.app1824.analytics.FacebookDelegate
import il.co.talnonex.app1824.analytics.FacebookTestUser
import il.co.talnonex.app1824.analytics.FirebaseDelegate
import il.co.talnonex.app1824.analytics.MixpanelDelegate
import il.co.talnonex.app1824.analytics.analytics
import il.co.talnonex.app1824.analytics.intercom.IntercomDelegate
import il.co.talnonex.app1824.api.Api
import il.co.talnonex.app1824.extensions.TypefaceUtil
import il.co.talnonex.app1824.utils.log

import io.intercom.android.sdk.Intercom

open class BaseApp: Application() {
    override fun onCreate() {
        super.onCreate()

        // The cast throws unless the running application is an App1824. The top-level app property
        // reads this field.
        app = this as App1824

        FirebaseApp.initializeApp(this)

        // Must run before the Mixpanel check below, because this call is what assigns the Mixpanel
        // instance.
        enableCrashHandlers()

        // A failure to update the security provider is swallowed, so startup continues.
        try {
            ProviderInstaller.installIfNeeded(this)
        } catch (ignored: Exception) {}

        AppEventsLogger.activateApp(this)

        gAnalytics = FirebaseAnalytics.getInstance(this)

        analytics.append(FirebaseDelegate(gAnalytics))
        analytics.append(CrashlyticsDelegate(FirebaseCrashlytics.getInstance()))

        // The trailing lambda returns true for any environment other than Release.
        analytics.append(FacebookDelegate(
            AppEventsLogger.newLogger(this),
            FacebookTestUser(
                "FACEBOOK_TEST_USER_ID",
                "Open Graph Test User",
                "test_user@mail.example"
            )
        ) { storage.env != Storage.Env.Release })


        // Non-null here whenever enableCrashHandlers got an instance, so the Mixpanel delegate is
        // appended in that case.
        mixpanel?.let { mixpanel ->

            analytics.append(MixpanelDelegate(mixpanel))
        }

        registerNotificationsChannels()

        // The environment selects which Intercom key pair is used. If initialize throws, the error
        // is logged and the Intercom delegate is not appended.
        try {
            if (storage.env == Storage.Env.Release) {
                Intercom.initialize(
                    this,
                    "INTERCOM_RELEASE_API_KEY",
                    "INTERCOM_RELEASE_APP_ID"
                )
            } else {
                Intercom.initialize(
                    this,
                    "INTERCOM_DEBUG_API_KEY",
                    "INTERCOM_DEBUG_APP_ID"
                )
            }

            analytics.append(IntercomDelegate())
        } catch ( e: Exception) {
            log("Intercom Crash", e)
        }

        // Maps each named typeface to a bundled font file. The plain families all use the 400
        // weight, while DEFAULT_BOLD gets 600 and BOLD gets 800.
        TypefaceUtil.overrideFont(applicationContext, "SERIF", "fonts/ploni-400.ttf")
        TypefaceUtil.overrideFont(applicationContext, "SANS", "fonts/ploni-400.ttf")
        TypefaceUtil.overrideFont(applicationContext, "MONOSPACE", "fonts/ploni-400.ttf")
        TypefaceUtil.overrideFont(applicationContext, "NORMAL", "fonts/ploni-400.ttf")
        TypefaceUtil.overrideFont(applicationContext, "DEFAULT_BOLD", "fonts/ploni-600.ttf")
        TypefaceUtil.overrideFont(applicationContext, "BOLD", "fonts/ploni-800.ttf")

        // Runs last, after every analytics delegate has been appended.
        Api().init()
    }

    private fun registerNotificationsChannels() {
        // Channel id to (name, description)
        val notificationChannels = mapOf(
            "intercom_chat_replies_channel" to ("\u05e9\u05d9\u05e8\u05d5\u05ea \u05dc\u05e7\u05d5\u05d7\u05d5\u05ea" to "\u05e9\u05d9\u05e8\u05d5\u05ea \u05dc\u05e7\u05d5\u05d7\u05d5\u05ea"),
            "intercom_new_chats_channel" to ("\u05e9\u05d9\u05e8\u05d5\u05ea \u05dc\u05e7\u05d5\u05d7\u05d5\u05ea" to "\u05e9\u05d9\u05e8\u05d5\u05ea \u05dc\u05e7\u05d5\u05d7\u05d5\u05ea"),
            "intercom_actions_channel" to ("\u05d4\u05d5\u05d3\u05e2\u05d5\u05ea \u05db\u05dc\u05dc\u05d9\u05d5\u05ea" to "\u05d4\u05d5\u05d3\u05e2\u05d5\u05ea \u05db\u05dc\u05dc\u05d9\u05d5\u05ea")
        )

        // Notification channels exist only from API 26, so older versions skip this registration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationChannels.forEach { (channelId, nameToDescription) ->
                val (name, description) = nameToDescription
                val importance = NotificationManager.IMPORTANCE_HIGH

                val mChannel = NotificationChannel(channelId, name, importance).also {
                    it.description = description
                }

                // Creating a channel whose id already exists does not duplicate it, so this can
                // run on every start. AppMessagingService posts to intercom_actions_channel.
                this.getSystemService(NotificationManager::class.java)!!.createNotificationChannel(mChannel)

            }
        }
    }

    private fun enableCrashHandlers() {
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)



        // The token comes from a string resource. The mixpanel?.let in onCreate depends on this
        // assignment.
        mixpanel = MixpanelAPI.getInstance(this, this.getString(R.string.mixpanel_token))
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Installs multidex support as soon as the base context is attached, before onCreate runs.
        MultiDex.install(this)
    }

    override fun onTerminate() {
        // Sends queued Mixpanel events, if an instance exists, before handing off to the base
        // class.
        mixpanel?.flush()
        super.onTerminate()
    }

    companion object {
        lateinit var app: App1824

        lateinit var gAnalytics: FirebaseAnalytics

        var mixpanel: MixpanelAPI? = null
    }
}
