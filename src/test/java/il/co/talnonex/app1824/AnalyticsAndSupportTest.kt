/*
 * Checks two things: a login through the real screens passes the user id and events to the
 * analytics and chat clients, and the menu's chat entry opens support for the signed-in user. Each
 * test gets its own backend, and its address is written to the preferences before the lazily
 * created application reads it. @Before also clears the stored user, the token and the recorded
 * events, so each test starts as a guest with empty event lists.
 */
package il.co.talnonex.app1824

import android.app.Activity
import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.analytics.FirebaseAnalytics
import il.co.talnonex.app1824.models.UserModel
import il.co.talnonex.app1824.ui.navigation.MenuFragment
import il.co.talnonex.app1824.ui.screens.home.MainActivity
import il.co.talnonex.app1824.ui.screens.welcome.WelcomeLoginActivity
import il.co.talnonex.app1824.ui.screens.welcome.verification.PhoneVerificationActivity
import io.intercom.android.sdk.Intercom
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowToast

/** Analytics delegates and the support chat. */
@RunWith(AppRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AnalyticsAndSupportTest {
    /**
     * JUnit makes a new instance for each test, so each test gets a fresh backend, and stop()
     * shuts it down afterwards.
     */
    private val backend = AppHost.startBackend()
    private lateinit var app: Application
    private lateinit var firebase: FirebaseAnalytics

    @Before
    fun start() {
        // This must run before getApplicationContext below. With lazy loading, the application is
        // created on that first call and reads api_url then.
        AppHost.pointAt(backend)
        app = ApplicationProvider.getApplicationContext()
        storage.user = null
        storage.auth.accessToken = null
        // Clearing the recorded events and the user id here means the assertions see only what
        // this test's login sent.
        firebase = FirebaseAnalytics.getInstance(app).apply { events.clear(); userId = null }
        Intercom.client().events.clear()
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun loginThroughTheAppSendsItsEventsAndUserToTheDelegates() {
        val id = createActivatedUser("0522220001").id
        // signInActivatedUser stored a user and a token. Clearing them makes the welcome screen
        // log in from scratch, while the backend keeps the activated account.
        storage.user = null
        storage.auth.accessToken = null
        assertEquals(null, Intercom.client().userId)

        val welcome = Robolectric.buildActivity(WelcomeLoginActivity::class.java).setup().get()
        welcome.findViewById<View>(R.id.loginWelcomeLogin).performClick()
        val phoneScreen = Robolectric.buildActivity(PhoneVerificationActivity::class.java,
            shadowOf(welcome).nextStartedActivity).setup().get()
        phoneScreen.findViewById<EditText>(R.id.phoneVerificationField).setText("0522220001")
        phoneScreen.findViewById<View>(R.id.phoneVerificationSubmit).performClick()
        // The code field only appears once the backend has answered the code request, so the
        // looper runs until the view exists.
        val codeField = AppHost.until { phoneScreen.findViewById<EditText>(R.id.phoneVerificationCodeField) }
        codeField.setText(backend.sms().lastCode("0522220001"))
        phoneScreen.findViewById<View>(R.id.phoneVerificationCodeSubmit).performClick()
        // A started activity shows that the code was accepted and the login finished, so the
        // delegate checks below run only after that.
        AppHost.until { shadowOf(phoneScreen).nextStartedActivity }

        assertEquals(id, firebase.userId)
        assertTrue(firebase.events.any { it.first == "login" })
        assertEquals(id, Intercom.client().userId)
        assertTrue(Intercom.client().events.containsAll(listOf("PhoneVerification Screen Open", "Logged In")))
    }

    @Test
    fun menuChatOpensTheSupportStandInForTheLoggedInUser() {
        val user = createActivatedUser("0522220002")
        val home = Robolectric.buildActivity(MainActivity::class.java,
            MainActivity.create(app, MenuFragment.MenuItemId.Home)).setup().get()
        home.findViewById<View>(R.id.menu).performClick()
        AppHost.settle()

        clickText(home, app.getString(R.string.menuChat))

        // The expected text joins the profile names that signInActivatedUser sets with the stored
        // user's id.
        assertEquals("Support chat for Dana Levi (${user.id})", ShadowToast.getTextOfLatestToast())
    }

    /** Clicks the view that shows [text], or the nearest clickable parent of it. */
    private fun clickText(activity: Activity, text: String) {
        // The search is depth-first in child order, so the first match in layout order wins.
        // Unlike BrowseSteps.findText, it also matches hidden views.
        fun find(v: View): View? = when {
            v is TextView && v.text?.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        var view = AppHost.until { find(activity.window.decorView) }
        // Climbs from the matched text to its first clickable ancestor. If none is clickable, the
        // cast throws once the climb passes the root view.
        while (!view.isClickable) view = view.parent as View
        view.performClick()
        AppHost.settle(200)
    }

    private fun createActivatedUser(phone: String): UserModel {
        AppHost.signInActivatedUser(backend, phone)
        // signInActivatedUser ends by storing the users/me answer, so a null here means that call
        // returned no data.
        return storage.user!!
    }
}
