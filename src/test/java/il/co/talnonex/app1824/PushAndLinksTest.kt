/*
 * Runs the app's push handling, deep links and notifications inbox under Robolectric against a
 * local backend, one per test instance. Before each test, start points the app at that backend and
 * clears the stored user and access token, so no sign-in carries over between tests. After each
 * test, stop shuts the backend down. Tests that need a user call logInActivatedUser, which leaves
 * that user in storage. Pushes are fed straight into AppMessagingService.onMessageReceived.
 * Results are read from the shadowed NotificationManager, from the queue of activities a shadowed
 * activity started, or from the texts a screen shows once it has loaded.
 */
package il.co.talnonex.app1824

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import il.co.talnonex.app1824.api.ProfileEditRequestBody
import il.co.talnonex.app1824.api.api
import il.co.talnonex.app1824.models.UserModel
import il.co.talnonex.app1824.ui.NotificationsActivity
import il.co.talnonex.app1824.ui.commons.CommonDetailsActivity
import il.co.talnonex.app1824.ui.navigation.MenuFragment.MenuItemId
import il.co.talnonex.app1824.ui.screens.home.MainActivity
import il.co.talnonex.app1824.ui.screens.welcome.WelcomeActivity
import io.intercom.android.sdk.Intercom
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** Push messages, links and the notifications inbox. */
@RunWith(AppRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PushAndLinksTest {
    /**
     * A field initializer runs for each new test instance JUnit creates, so every test gets its
     * own backend, and stop ends it.
     */
    private val backend = AppHost.startBackend()
    private lateinit var app: Application

    @Before
    fun start() {
        AppHost.pointAt(backend)
        app = ApplicationProvider.getApplicationContext()
        // Both are cleared so that a user or token left by an earlier test in the same process
        // cannot make this test start signed in.
        storage.user = null
        storage.auth.accessToken = null
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun userChangedMessageRefreshesTheStoredUserFromTheStandIn() {
        val user = logInActivatedUser("0521110001")
        // The first name is changed only on the backend, so the stored copy can only pick it up
        // after the push below.
        api.users.updateProfile(ProfileEditRequestBody("Renamed", user.lastName!!, user.email!!)).execute()

        val message = RemoteMessage.Builder("sender@fcm.googleapis.com")
            .addData("notification_type", "user_changed").build()
        // The handler is called directly with a data-only message, so no messaging delivery is
        // involved.
        Robolectric.buildService(AppMessagingService::class.java).create().get().onMessageReceived(message)

        // takeIf turns any name other than Renamed into null, so the wait goes on until the
        // refreshed user is stored.
        AppHost.until { storage.user?.firstName?.takeIf { it == "Renamed" } }
        // A user_changed message only refreshes data and must post no notification.
        assertTrue(notifications().allNotifications.isEmpty())
    }

    @Test
    fun supportChatPushGoesToTheSupportStandInAndPostsNothing() {
        val message = RemoteMessage.Builder("sender@fcm.googleapis.com")
            .addData("support_chat", "1").build()
        Robolectric.buildService(AppMessagingService::class.java).create().get().onMessageReceived(message)

        // The last push payload recorded by the Intercom client must carry the same support_chat
        // value.
        assertEquals("1", Intercom.client().pushes.last()["support_chat"])
        assertTrue(notifications().allNotifications.isEmpty())
    }

    @Test
    fun couponLinkOpensThatCouponsDetailsOnTopOfHome() {
        logInActivatedUser("0521110002")
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("app1824://resolve/share?item_type=coupon&item_id=1"))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        // The link must resolve through the manifest to WelcomeActivity, the entry screen that
        // then routes it.
        assertEquals(WelcomeActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)

        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java, link).setup().get()
        // Started last, so it is the first one handed back: the details sit on top of Home.
        val details = AppHost.until { shadowOf(welcome).nextStartedActivity }
        assertEquals(CommonDetailsActivity::class.java.name, details.component!!.className)
        // Home was started before the details, so it comes out of the queue second.
        assertEquals(MainActivity::class.java.name, shadowOf(welcome).nextStartedActivity.component!!.className)

        val screen = Robolectric.buildActivity(CommonDetailsActivity::class.java, details).setup().get()
        // The details screen loads coupon 1 from the backend, and its title there is Coffee for
        // two.
        AppHost.until { AppHost.texts(screen).takeIf { "Coffee for two" in it } }
    }

    @Test
    fun couponLinkWhoseIdIsNoNumberOpensTheCouponsList() {
        logInActivatedUser("0521110006")
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("app1824://resolve/share?item_type=coupon&item_id=abc"))
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java, link).setup().get()
        // A non-numeric item_id cannot name a coupon, so Home opens instead of a details screen,
        // with the Coupons menu item in the TYPE_INTENT extra.
        val main = AppHost.until { shadowOf(welcome).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertEquals(MenuItemId.Coupons, main.extras!!.get(MainActivity.TYPE_INTENT))
    }

    @Test
    fun notificationMessagePostsANotificationOnARegisteredChannelThatOpensTheLink() {
        val link = "app1824://resolve/share?item_type=coupon&item_id=1"
        // The gcm.n.* keys form the notification part of the message (its flag, title and body),
        // while deep_link_uri is what the posted notification must open.
        val message = RemoteMessage.Builder("sender@fcm.googleapis.com")
            .setMessageId("m-1")
            .addData("gcm.n.e", "1")
            .addData("gcm.n.title", "New coffee deal")
            .addData("gcm.n.body", "Coffee for two")
            .addData("deep_link_uri", link)
            .build()
        Robolectric.buildService(AppMessagingService::class.java).create().get().onMessageReceived(message)

        val posted = notifications().allNotifications.single()
        // The channel named by the posted notification must have been created on the
        // NotificationManager.
        assertNotNull(app.getSystemService(NotificationManager::class.java).getNotificationChannel(posted.channelId))
        // The saved intent behind the content PendingIntent is a VIEW of the same link, so tapping
        // the notification goes through link routing.
        val opens = shadowOf(posted.contentIntent).savedIntent
        assertEquals(Intent.ACTION_VIEW, opens.action)
        assertEquals(link, opens.dataString)
    }

    @Test
    fun notificationsInboxListsTheStandInsNotificationsAndACardOpensItsItem() {
        // Starting from two unseen notifications shows that opening the inbox resets the counter.
        storage.user = logInActivatedUser("0521110003").apply { unseenNotificationsCounter = 2 }
        val inbox = Robolectric.buildActivity(NotificationsActivity::class.java, NotificationsActivity.create(app)).setup().get()
        // This is checked right after setup, before the list is awaited, so the reset must already
        // have happened when the screen opened.
        assertEquals(0, storage.user!!.unseenNotificationsCounter)

        val title = AppHost.until { inbox.findViewById<View>(R.id.itemCommonTitle)?.takeIf { (it as TextView).text == "Coffee for two" } }
        var card = title
        // Climbs from the title to the RecyclerView's direct child, the row itself, which is what
        // gets clicked.
        while (card.parent !is RecyclerView) card = card.parent as View
        card.performClick()

        val opened = shadowOf(inbox).nextStartedActivity
        assertEquals(CommonDetailsActivity::class.java.name, opened.component!!.className)
        val screen = Robolectric.buildActivity(CommonDetailsActivity::class.java, opened).setup().get()
        AppHost.until { AppHost.texts(screen).takeIf { "Coffee for two" in it } }
    }

    private fun notifications() =
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    /**
     * Returns the user that signInActivatedUser stored, and fails on !! if none was stored.
     */
    private fun logInActivatedUser(phone: String): UserModel {
        AppHost.signInActivatedUser(backend, phone)
        return storage.user!!
    }
}
