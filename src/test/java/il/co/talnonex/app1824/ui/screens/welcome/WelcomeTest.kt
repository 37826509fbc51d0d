/*
 * Checks how the launcher, WelcomeActivity, chooses what to open. A stored complete user goes to
 * home and an incomplete one to signup for a result. A token the server does not know is cleared
 * and the login button shows. An unreachable server shows a retry button, and with no user the
 * slider and the login choices show. storeUserOfServer logs in through the app's api, can complete
 * the profile on the server, and then stores the server's user, so storage matches what a past
 * login would have left. Each test starts its own backend, and @Before clears the stored user and
 * token so that only the test's own setup decides the outcome.
 */
package il.co.talnonex.app1824.ui.screens.welcome

import android.app.Activity
import android.view.View
import androidx.test.core.app.ApplicationProvider
import il.co.talnonex.app1824.AppHost
import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.AppRunner
import il.co.talnonex.app1824.api.api
import il.co.talnonex.app1824.models.UserGender
import il.co.talnonex.app1824.models.UserGroupStatus
import il.co.talnonex.app1824.models.UserModel
import il.co.talnonex.app1824.models.UserStatus
import il.co.talnonex.app1824.storage
import il.co.talnonex.app1824.ui.screens.home.MainActivity
import il.co.talnonex.app1824.ui.screens.signup.SignupActivity
import il.co.talnonex.app1824.ui.screens.welcome.verification.PhoneVerificationActivity
import io.intercom.android.sdk.Intercom
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** WelcomeActivity, the launcher, deciding what to show; the login choices. */
@RunWith(AppRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class WelcomeTest {
    /**
     * A new test instance, and so a new backend, runs for each test method, and stop() ends it
     * afterwards.
     */
    private val backend = AppHost.startBackend()

    @Before
    fun start() {
        AppHost.pointAt(backend)
        // With lazy application loading, this call is what creates the Application, before storage
        // is touched.
        ApplicationProvider.getApplicationContext<android.app.Application>()
        storage.user = null
        storage.auth.accessToken = null
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun storedCompleteUserLandsOnHome() {
        val phone = "0521234567"
        // With complete set, the backend's register marks the user activated, so the launcher
        // should go straight to home.
        storeUserOfServer(phone, complete = true)

        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        // The choice is made only after the stored user is checked with the server, so the test
        // waits for the started intent.
        val next = AppHost.until { shadowOf(welcome).nextStartedActivity }

        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertTrue(welcome.isFinishing)
        assertEquals(phone, storage.user?.phone)
        assertEquals(UserStatus.Activated, storage.user?.status)
        // Building home from the started intent shows that it loads and renders content fetched
        // from the backend.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        AppHost.until { AppHost.texts(main).takeIf { "Coffee for two" in it } }
    }

    @Test
    fun withoutUserTheSliderAndLoginLeadToPhoneLoginOrGuestHome() {
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        val login = welcome.findViewById<View>(R.id.login)
        // With no stored user, nothing waits on the network, so the login button and the slider
        // already show after setup.
        assertTrue(login.isShown)
        assertTrue(welcome.findViewById<View>(R.id.welcomeSlider).isShown)
        assertTrue(AppHost.texts(welcome).contains(welcome.getString(R.string.welcomeLoginButtonText)))

        login.performClick()
        // Robolectric's nextStartedActivity removes the intent it returns, so each later call sees
        // only activities started after it.
        val choices = shadowOf(welcome).nextStartedActivity
        assertEquals(WelcomeLoginActivity::class.java.name, choices.component?.className)

        // Each choice gets its own WelcomeLoginActivity built from the same intent, so one click's
        // start does not hide the other's.
        val signupChoice = Robolectric.buildActivity(WelcomeLoginActivity::class.java, choices).setup().get()
        signupChoice.findViewById<View>(R.id.loginWelcomeSignup).performClick()
        val phoneLogin = shadowOf(signupChoice).nextStartedActivity
        assertEquals(PhoneVerificationActivity::class.java.name, phoneLogin.component?.className)
        // The signup choice opens phone login with NEW_USER_ARG set, so that it runs as a new
        // signup.
        assertTrue(phoneLogin.getBooleanExtra(PhoneVerificationActivity.NEW_USER_ARG, false))

        val guestChoice = Robolectric.buildActivity(WelcomeLoginActivity::class.java, choices).setup().get()
        guestChoice.findViewById<View>(R.id.loginWelcomeGuest).performClick()
        assertEquals("", Intercom.client().userId)
        assertEquals(MainActivity::class.java.name, shadowOf(guestChoice).nextStartedActivity.component?.className)
    }

    @Test
    fun incompleteUserContinuesSignup() {
        storeUserOfServer("0521234568", complete = false)

        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        // An incomplete user is sent to signup for a result with SIGNUP_REQUEST_CODE, which lets
        // the launcher act when signup returns.
        val next = AppHost.until { shadowOf(welcome).nextStartedActivityForResult }

        assertEquals(SignupActivity::class.java.name, next.intent.component?.className)
        assertEquals(WelcomeActivity.SIGNUP_REQUEST_CODE, next.requestCode)

        // Backed out, the login button resumes signup for a result; once it is complete, Home opens.
        shadowOf(welcome).receiveResult(next.intent, Activity.RESULT_CANCELED, null)
        welcome.findViewById<View>(R.id.login).performClick()
        val resumed = shadowOf(welcome).nextStartedActivityForResult
        // The server profile is completed before RESULT_OK is delivered, so the launcher's check
        // after the result finds a complete user.
        storeUserOfServer("0521234568", complete = true)
        shadowOf(welcome).receiveResult(resumed.intent, Activity.RESULT_OK, null)
        assertEquals(MainActivity::class.java.name, AppHost.until { shadowOf(welcome).nextStartedActivity }.component?.className)
    }

    @Test
    fun userTheServerNoLongerKnowsIsClearedAndSeesLogin() {
        storeUserOfServer("0521234569", complete = true)
        // For a token it never issued, the backend's users/me returns no user rather than 401
        // (Account.route). The app takes that to mean the user is gone and clears both the user
        // and the token.
        storage.auth.accessToken = "a-token-the-server-never-gave"

        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        val login = welcome.findViewById<View>(R.id.login)
        AppHost.until { login.takeIf { it.isShown } }

        assertNull(storage.user)
        assertNull(storage.auth.accessToken)
        assertEquals(welcome.getString(R.string.welcomeLoginButtonText), (login as android.widget.Button).text.toString())
        // Nothing is started; only the login button is shown.
        assertNull(shadowOf(welcome).nextStartedActivity)
    }

    @Test
    fun unreachableServerShowsRetryAndRetryContinuesOnceItIsBack() {
        storeUserOfServer("0521234570", complete = true)
        // The port is saved before stopping, so the backend can come back at the same address the
        // app already points to.
        val port = backend.port()
        backend.stop()

        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        val retry = welcome.findViewById<View>(R.id.welcomeRetryButton)
        AppHost.until { retry.takeIf { it.isShown } }
        // Failing to reach the server keeps the stored user; only an answer from the server clears
        // it.
        assertTrue(storage.user != null)
        assertNull(shadowOf(welcome).nextStartedActivity)

        // The retry button repeats the check against the restarted backend, and the complete user
        // goes on to home.
        backend.start(port)
        retry.performClick()
        val next = AppHost.until { shadowOf(welcome).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, next.component?.className)
    }

    /** Logs a user in on the stand-in through the app's Api and stores it as the app would. */
    private fun storeUserOfServer(phone: String, complete: Boolean) {
        api.auth.requestCode(phone).execute()
        storage.auth.accessToken = api.auth.checkCode(phone, backend.sms().lastCode(phone)).execute().body()!!.data!!.accessToken
        if (complete) {
            // Two calls complete the user: a JSON update for the profile fields and a multipart
            // upload of the ID image. After either one, the backend's register sets the status to
            // activated once User.isComplete holds.
            api.users.updateUserProfile(UserModel().apply {
                firstName = "Dana"; lastName = "Levi"; email = "dana@example.com"; gender = UserGender.Female
                birthDate = "1999-05-01"; city = "Haifa"; userGroup = UserGroupStatus.Student; confirmed = 1
            }).execute()
            api.users.updateUserProfile(MultipartBody.Part.createFormData("user_group_identification_image", "id.jpg",
                byteArrayOf(1, 2, 3).toRequestBody("image/jpg".toMediaType()))).execute()
        }
        // storage.user is set from the server's answer, including its status, just as the app
        // would hold it after a login.
        storage.user = api.users.me().execute().body()!!.data
    }
}
