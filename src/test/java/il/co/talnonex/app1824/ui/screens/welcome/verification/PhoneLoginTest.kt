/*
 * Tests phone login with an SMS code: asking for a code, entering it, and where a registered user,
 * a new user or a guest coming from a gated benefit goes afterwards. It also covers the field and
 * server errors, screens closed while a request is still open, and a recreated screen. askForCode
 * submits a number and returns the code the backend recorded for it. registerCompleteUserElsewhere
 * creates a complete user on the server and then drops the token, so the app starts with nothing
 * stored. The boolean given to loginWithoutResult selects between the registered-user and sign-up
 * wording, as the title assertions show. Each test gets its own backend, and storage is cleared
 * before each test.
 */
package il.co.talnonex.app1824.ui.screens.welcome.verification

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.textfield.TextInputLayout
import il.co.talnonex.app1824.AppHost
import il.co.talnonex.app1824.AppRunner
import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.api.api
import il.co.talnonex.app1824.models.UserGender
import il.co.talnonex.app1824.models.UserGroupStatus
import il.co.talnonex.app1824.models.UserModel
import il.co.talnonex.app1824.models.common.CommonDataType
import il.co.talnonex.app1824.storage
import il.co.talnonex.app1824.ui.commons.CommonDetailsActivity
import il.co.talnonex.app1824.ui.screens.home.MainActivity
import il.co.talnonex.app1824.ui.screens.purchases.PurchasedActivity
import il.co.talnonex.app1824.ui.screens.signup.SignupActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog

/** Phone login with an SMS code (PhoneVerificationActivity, its number and code fragments). */
@RunWith(AppRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PhoneLoginTest {
    /**
     * A new test instance, and so a new backend, is created for each test method and stopped
     * afterwards.
     */
    private val backend = AppHost.startBackend()
    private lateinit var app: Application

    @Before
    fun start() {
        AppHost.pointAt(backend)
        app = ApplicationProvider.getApplicationContext()
        storage.user = null
        storage.auth.accessToken = null
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun registeredUserLogsInWithTheSmsCodeAndLandsOnHome() {
        val phone = "0541234567"
        // The server knows this user while storage is empty, as on a fresh install.
        registerCompleteUserElsewhere(phone)
        val screen = Robolectric.buildActivity(PhoneVerificationActivity::class.java,
            PhoneVerificationActivity.loginWithoutResult(app, false)).setup().get()
        // With the flag false, the screen uses the registered-user title.
        assertTrue(AppHost.texts(screen).contains(app.getString(R.string.phoneVerficiationLoginRegisteredUserTitle)))

        val code = askForCode(screen, phone)
        val field = screen.findViewById<EditText>(R.id.phoneVerificationCodeField)
        val submit = screen.findViewById<View>(R.id.phoneVerificationCodeSubmit)
        // The backend's codes are four digits (String.format with %04d), so take(3) gives one
        // digit short, for example 042 of 0427, and submit stays disabled. The full code then
        // enables it.
        field.setText(code.take(3))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(submit.isEnabled)
        field.setText(code)
        assertTrue(submit.isEnabled)
        submit.performClick()

        val next = AppHost.until { shadowOf(screen).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertTrue(screen.isFinishing)
        assertEquals(phone, storage.user?.phone)
        // The server's users/me, called with the stored token, names the same phone, so the token
        // belongs to this user.
        assertEquals(phone, api.users.me().execute().body()?.data?.phone)
    }

    @Test
    fun wrongCodeShowsTheServersErrorAndTheUserCanTryAgain() {
        val phone = "0541234568"
        val screen = Robolectric.buildActivity(PhoneVerificationActivity::class.java,
            PhoneVerificationActivity.loginWithoutResult(app, true)).setup().get()
        val code = askForCode(screen, phone)
        val field = screen.findViewById<EditText>(R.id.phoneVerificationCodeField)
        val submit = screen.findViewById<View>(R.id.phoneVerificationCodeSubmit)

        // The guess differs from the real code in every case: 2222 is used only when the code is
        // 1111, and 1111 otherwise.
        field.setText(if (code == "1111") "2222" else "1111")
        submit.performClick()
        // The server's message, in a Snackbar (the app's Context.toast)
        AppHost.until { AppHost.texts(screen).takeIf { "The code is wrong" in it } }
        assertTrue(submit.isEnabled)
        // A failed check stores no token and opens nothing, and submit stays enabled for another
        // try.
        assertNull(storage.auth.accessToken)
        assertNull(shadowOf(screen).nextStartedActivity)

        // The backend's confirm removes a code only on success, so the same code still works after
        // the wrong try.
        field.setText(code)
        submit.performClick()
        // A new user goes on to the signup wizard.
        val next = AppHost.until { shadowOf(screen).nextStartedActivityForResult }
        assertEquals(SignupActivity::class.java.name, next.intent.component?.className)
        assertEquals(phone, storage.user?.phone)
    }

    @Test
    fun malformedPhoneNumberShowsTheFieldErrorAndSendsNoCode() {
        val screen = Robolectric.buildActivity(PhoneVerificationActivity::class.java,
            PhoneVerificationActivity.loginWithoutResult(app, true)).setup().get()
        val field = screen.findViewById<EditText>(R.id.phoneVerificationField)
        // The number is too short to be a valid Israeli mobile number, so the app rejects it
        // before any request is made.
        field.setText("052-12345")
        screen.findViewById<View>(R.id.phoneVerificationSubmit).performClick()
        AppHost.settle()

        // The error is shown on the TextInputLayout that sits two parents above the EditText.
        assertEquals(app.getString(R.string.phoneVerificationNumberNotIsraeli), (field.parent.parent as TextInputLayout).error)
        // The backend's SMS record is empty, which shows that no code request reached it.
        assertTrue(backend.sms().all().isEmpty())
        assertNull(screen.findViewById(R.id.phoneVerificationCodeField))
    }

    @Test
    fun guestLogsInFromAGatedBenefitAndTheRedeemGoesOn() {
        val phone = "0541234569"
        registerCompleteUserElsewhere(phone)
        val details = Robolectric.buildActivity(CommonDetailsActivity::class.java,
            CommonDetailsActivity.create(app, 1, CommonDataType.Benefit)).setup().get()
        // Waits until the benefit's details have loaded and its action exists.
        AppHost.until { details.applyAction }
        details.binding!!.contentActionStickyFinish.root.performClick()
        // As a guest, the sticky action opens a login dialog, whose login option starts phone
        // verification for a result.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.loginWelcomeLogin).performClick()
        val login = shadowOf(details).nextStartedActivityForResult.intent

        val screen = Robolectric.buildActivity(PhoneVerificationActivity::class.java, login).setup().get()
        val code = askForCode(screen, phone)
        screen.findViewById<EditText>(R.id.phoneVerificationCodeField).setText(code)
        screen.findViewById<View>(R.id.phoneVerificationCodeSubmit).performClick()
        AppHost.until { screen.takeIf { it.isFinishing } }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // Robolectric does not link separately built activities, so the login screen's result is
        // handed to the details screen by hand.
        shadowOf(details).receiveResult(login, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)

        // After login, the pending redeem goes on and opens the purchased screen. The server then
        // lists benefit 1 as the only purchase.
        AppHost.until { shadowOf(details).nextStartedActivity?.takeIf { it.component?.className == PurchasedActivity::class.java.name } }
        assertEquals(1, api.benefits.purchased().execute().body()?.data?.benefits?.single()?.id)
    }

    @Test
    fun screensLeftWhileTheirRequestIsAnsweredOpenNothing() {
        // The number screen is closed while the stand-in is still sending the code.
        val first = Robolectric.buildActivity(PhoneVerificationActivity::class.java,
            PhoneVerificationActivity.loginWithoutResult(app, false)).setup()
        // The number is submitted and the screen destroyed while the test holds the monitor of
        // backend.sms(). Any backend code that synchronizes on that object therefore waits until
        // the screen is gone.
        synchronized(backend.sms()) {
            first.get().findViewById<EditText>(R.id.phoneVerificationField).setText("0541234570")
            first.get().findViewById<View>(R.id.phoneVerificationSubmit).performClick()
            first.pause().stop().destroy()
        }
        // Settling lets the late answer arrive with no screen there to act on it.
        AppHost.settle()

        // "Wrong number" leaves the code screen while the code is checked; the login is kept.
        val screen = Robolectric.buildActivity(PhoneVerificationActivity::class.java,
            PhoneVerificationActivity.loginWithoutResult(app, false)).setup().get()
        val code = askForCode(screen, "0541234570")
        screen.findViewById<EditText>(R.id.phoneVerificationCodeField).setText(code)
        screen.findViewById<View>(R.id.phoneVerificationCodeSubmit).performClick()
        // Popping the back stack leaves the code screen while its check is still open.
        screen.supportFragmentManager.popBackStackImmediate()
        AppHost.until { storage.user }
        AppHost.settle()
        assertNull(shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun aNewUserKeepsTheSignUpTitleAfterTheScreenIsRecreated() {
        val screen = Robolectric.buildActivity(PhoneVerificationActivity::class.java,
            PhoneVerificationActivity.loginWithoutResult(app, true)).setup()
        askForCode(screen.get(), "0541234571")

        // Recreation runs before going back to the number screen, so the title there must come
        // from state that survives recreation.
        screen.recreate()
        AppHost.settle()
        screen.get().onBackPressed()
        AppHost.settle()
        // The registered-user title is absent, so the new-user wording was kept.
        assertFalse(AppHost.texts(screen.get()).contains(app.getString(R.string.phoneVerficiationLoginRegisteredUserTitle)))
    }

    /** Enters the phone number, submits it and returns the code the stand-in sent once the code screen shows. */
    private fun askForCode(screen: Activity, phone: String): String {
        screen.findViewById<EditText>(R.id.phoneVerificationField).setText(phone)
        screen.findViewById<View>(R.id.phoneVerificationSubmit).performClick()
        AppHost.until { screen.findViewById<View>(R.id.phoneVerificationCodeField) }
        // The code screen shows only after the backend has accepted the request, so its latest
        // code for this phone is the one just sent.
        return backend.sms().lastCode(phone)
    }

    /** A user who completed signup earlier (on another device): the stand-in knows it, this app doesn't. */
    private fun registerCompleteUserElsewhere(phone: String) {
        api.auth.requestCode(phone).execute()
        storage.auth.accessToken = api.auth.checkCode(phone, backend.sms().lastCode(phone)).execute().body()!!.data!!.accessToken
        api.users.updateUserProfile(UserModel().apply {
            firstName = "Noa"; lastName = "Cohen"; email = "noa@example.com"; gender = UserGender.Female
            birthDate = "1998-03-02"; city = "Haifa"; userGroup = UserGroupStatus.Student; confirmed = 1
        }).execute()
        api.users.updateUserProfile(MultipartBody.Part.createFormData("user_group_identification_image", "id.jpg",
            byteArrayOf(1, 2, 3).toRequestBody("image/jpg".toMediaType()))).execute()
        // The token is dropped while the server keeps the user, so the app must log in again to
        // reach it.
        storage.auth.accessToken = null
    }
}
