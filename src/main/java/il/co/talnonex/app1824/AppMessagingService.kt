/*
 * Receives Firebase Cloud Messaging pushes and token refreshes and routes each push to one of
 * three places: Intercom, a user refresh, or a system notification. onMessageReceived checks for
 * Intercom's own pushes first, then for a data field that marks a user change. Anything else is
 * shown through sendNotification on a channel that BaseApp creates. New tokens go to Intercom and
 * then to registerDevice, which the companion also exposes so other code can register the device.
 */
package il.co.talnonex.app1824

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.net.Uri
import android.provider.Settings

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import il.co.talnonex.app1824.analytics.AnalyticsCoreEvent
import il.co.talnonex.app1824.analytics.analytics
import il.co.talnonex.app1824.api.api
import il.co.talnonex.app1824.api.enqueue
import il.co.talnonex.app1824.extensions.otherwise
import il.co.talnonex.app1824.ui.screens.welcome.WelcomeActivity
import il.co.talnonex.app1824.utils.log

import io.intercom.android.sdk.push.IntercomPushClient

class AppMessagingService : FirebaseMessagingService() {
    /**
     * Created on first use, so a service that never receives a push or a token never builds the
     * Intercom client.
     */
    private val intercom by lazy { IntercomPushClient() }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        log(TAG, "onMessageReceived called")

        remoteMessage.data.let { data ->
            when {
                // Intercom pushes are matched first, so an Intercom push that also carries a
                // notification_type field is handled only by Intercom.
                intercom.isIntercomPush(data) -> intercom.handlePush(application, data)

                remoteMessage.data["notification_type"] == "user_changed" -> {
                    log(TAG, "Received `user_changed` notification")

                    analytics.track(AnalyticsCoreEvent.Custom("Notification - User Changed"))

                    // A user_changed push shows nothing. It only tracks an analytics event and
                    // asks storage to refresh the user.
                    storage.updateUser()
                }

                else -> {
                    log(TAG, "Received notification")

                    sendNotification(remoteMessage)
                }
            }
        }

        // The base call runs after every branch, including the Intercom and user-change ones.
        super.onMessageReceived(remoteMessage)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)

        intercom.sendTokenToIntercom(application, token)

        log(TAG, "Refreshed token")

        // Passes the fresh token so that registration uses it instead of the token fetched inside
        // registerDevice.
        registerDevice(this, token)
    }

    private fun sendNotification(remoteMessage: RemoteMessage) {
        // Data-only messages have no notification payload, so they are dropped here without
        // showing anything.
        val notification = remoteMessage.notification ?: return
        val extras = remoteMessage.data

        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        val defaultSoundUri =
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        // Uses a channel id that BaseApp registers at startup, which is why that registration has
        // to happen before any push is shown.
        val notificationBuilder = NotificationCompat.Builder(this, "intercom_actions_channel")
            .setContentTitle(notification.title)
            .setContentText(notification.body)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setSmallIcon(R.drawable.ic_small_notification_logo)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setDefaults(NotificationCompat.DEFAULT_ALL)
            .setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher))

        val intent = Intent()

        // Open the deep link if one was sent, otherwise the welcome screen
        extras["deep_link_uri"]?.let { url ->
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(url)

            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        } otherwise {
            intent.component = ComponentName(this, WelcomeActivity::class.java)
        }

        val pendingIntent = PendingIntent.getActivity(
            this, 0, intent,
            PendingIntent.FLAG_IMMUTABLE
        )

        notificationBuilder.setContentIntent(pendingIntent)

        // Messages with the same id get the same notification id, so a repeated delivery replaces
        // the shown notification instead of adding another. A null id hashes to 0.
        val notificationId = remoteMessage.messageId.hashCode()

        notificationManager.notify(notificationId, notificationBuilder.build())

        log(TAG, "Showing notification")
    }

    companion object {
        var TAG = "FirebaseService"

        /**
         * With no token argument, the device id is the token that Firebase returns.
         */
        fun registerDevice(context: Context, token: String? = null) {
            // Runs only after the Firebase token task succeeds. It sets the analytics user if one
            // is stored, then sends the device id together with the Android secure id, and only
            // logs the outcome.
            val tokenSuccess: (String) -> Unit = { token_fetched ->
                val deviceId = token ?: token_fetched

                log(TAG, "Registering device")

                storage.user?.let { analytics.setUser(it) }

                val call = api.notifications
                    .registerDevice(
                        deviceId,
                        Settings.Secure.getString(
                            context.contentResolver,
                            Settings.Secure.ANDROID_ID
                        )
                    )

                call.enqueue({ _, response ->
                    log(TAG, "Device notifications registration: ${response.body()}")
                }, { _, t ->
                    log(TAG, "Device notifications registration: Cant register, ", t)
                })
            }

            FirebaseMessaging.getInstance().token
                .addOnSuccessListener(tokenSuccess)
        }
    }
}
