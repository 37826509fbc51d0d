/*
 * Drives the signup activity through its profile, status, documents and finish stages in
 * Robolectric, then checks what reached the backend through the app's own api. Each test first
 * logs a fresh user in with the SMS code read from the backend's SMS record, so storage holds a
 * token and the server's user before the activity is built. Steps that wait on a network answer go
 * through AppHost.until, whose blocks yield null until the awaited view, value or state exists.
 * Dialog and picker work that is only posted to the main thread is run with idle(). The config
 * adds FileImageDecoderShadow so that the picked avatar, which ImageView reads through a file
 * descriptor on SDK 31+, can be decoded on the host.
 */
package il.co.talnonex.app1824.ui.screens.signup

import android.Manifest
import android.app.Application
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import com.github.dhaval2404.imagepicker.ImagePickerActivity
import com.esafirm.imagepicker.features.ImagePickerActivity as GalleryActivity
import il.co.talnonex.app1824.AppHost
import il.co.talnonex.app1824.AppRunner
import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.api.api
import il.co.talnonex.app1824.extensions.views.errorHint
import il.co.talnonex.app1824.models.UserGroupStatus
import il.co.talnonex.app1824.models.UserStatus
import il.co.talnonex.app1824.storage
import il.co.talnonex.app1824.ui.screens.home.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

/** The signup wizard (SignupActivity's four stages) against the backend stand-in. */
@RunWith(AppRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [FileImageDecoderShadow::class])
class SignupTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own backend, which
     * stop() shuts down after the test.
     */
    private val backend = AppHost.startBackend()
    private lateinit var app: Application

    @Before
    fun start() {
        // The api must point at this test's backend before any call. The user and token are
        // cleared so that nothing left in storage by another test changes which screens open.
        AppHost.pointAt(backend)
        app = ApplicationProvider.getApplicationContext()
        storage.user = null
        storage.auth.accessToken = null
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun fourStagesCompleteTheProfileOnTheServerAndOpenHome() {
        // logInNewUser must run before the activity is built, since fillProfile later asserts on
        // storage.user.
        logInNewUser("0501234567")
        val signup = Robolectric.buildActivity(SignupActivity::class.java, SignupActivity.create(app)).setup().get()

        // Profile
        fillProfile(signup, "dana@example.com")
        // The year picker's maximum is the current year minus 18, so no birth year under that age
        // can be chosen.
        signup.findViewById<View>(R.id.signupProfileBirthdate).performClick()
        val birth = ShadowDialog.getLatestDialog() as AlertDialog
        val year = birth.findViewById<NumberPicker>(R.id.year)!!
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) - 18, year.maxValue)
        year.value = 2000
        // NumberPicker.setValue does not notify its listener, so the change the dialog listens for
        // is sent by hand, from the maximum year to 2000.
        shadowOf(year).onValueChangeListener.onValueChange(year, year.maxValue, 2000)
        birth.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The positive button only posts its work; idling runs it, and the date is then in
        // storage.user, not yet on the server.
        idle()
        assertTrue(storage.user!!.birthDate!!.startsWith("2000-"))
        // The avatar from the gallery, which opens once the storage permission asked for is granted
        signup.findViewById<View>(R.id.signupProfilePictureHolder).performClick()
        // Clicking the holder asks for the storage permission first. The grant goes to the shadow
        // application, and the result is then delivered to the activity by hand, after which the
        // gallery picker is started.
        val ask = shadowOf(signup).lastRequestedPermission
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        signup.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        AppHost.receiveFrom(signup, GalleryActivity::class.java)
        // The avatar is uploaded as soon as it is picked, before submit. Account.register stores a
        // URL that ends in profile_pic-<id>.jpg, which is what contains() looks for.
        assertTrue(AppHost.until { serverUser().avatar }.contains("profile_pic"))
        signup.findViewById<View>(R.id.signupProfileSubmit).performClick()
        // The submit's request is over once signup.task is null again, so the server's first name
        // is read only after that.
        AppHost.until { signup.takeIf { it.task == null } }
        assertEquals("Dana", serverUser().firstName)

        // Status: soldier (the default), with enlistment and release dates from the same picker
        AppHost.until { signup.findViewById<View>(R.id.signupStatusStartDate) }.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        signup.findViewById<View>(R.id.signupStatusFinishDate).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        signup.findViewById<View>(R.id.signupStatusSubmit).performClick()
        AppHost.until { signup.takeIf { it.task == null } }

        // Documents: the ID photo from the camera
        AppHost.until { signup.findViewById<View>(R.id.signupDocumentsFileHolder) }.performClick()
        // findButton walks the chooser dialog's view tree for the button with this label, which
        // starts the camera picker.
        findButton(ShadowDialog.getLatestDialog().window!!.decorView, "מצלמה").performClick()
        AppHost.receiveFrom(signup, ImagePickerActivity::class.java)
        // The ID photo is uploaded when it is picked, and the stage's submit waits until
        // storage.user has the document.
        AppHost.until { storage.user!!.statusDoc }
        signup.findViewById<View>(R.id.signupDocumentsSubmit).performClick()
        AppHost.until { signup.takeIf { it.task == null } }

        // Finish: terms accepted, then the success dialog's link opens home
        AppHost.until { signup.findViewById<View>(R.id.signupFinishSubmit) }.performClick()
        // The cast with as? yields null while the latest dialog is not the success AlertDialog, so
        // until waits for it.
        val message = AppHost.until { (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<TextView>(R.id.successMessage) }
        val text = message.text as Spanned
        // single() also asserts that the message holds exactly one clickable span.
        text.getSpans(0, text.length, ClickableSpan::class.java).single().onClick(message)
        assertEquals(MainActivity::class.java.name, shadowOf(signup).nextStartedActivity.component?.className)

        val server = serverUser()
        // The backend's register sets the status to activated once the user is complete. confirmed
        // is 1 because the finish stage accepts the terms, and the status document URL is named
        // after the user_group_identification_image part.
        assertEquals(UserStatus.Activated, server.status)
        assertEquals("dana@example.com", server.email)
        assertEquals(UserGroupStatus.Army, server.userGroup)
        assertTrue(server.serviceStartDate != null && server.serviceFinishDate != null)
        assertTrue(server.birthDate!!.startsWith("2000-"))
        assertTrue(server.statusDoc!!.contains("user_group_identification_image"))
        assertEquals(1, server.confirmed)
    }

    @Test
    fun badEmailKeepsTheProfileStageWithTheFieldsError() {
        logInNewUser("0501234568")
        val signup = Robolectric.buildActivity(SignupActivity::class.java, SignupActivity.create(app)).setup().get()
        // The address has no top-level domain, so the app's own check rejects it before anything
        // is sent.
        fillProfile(signup, "dana@example")
        signup.findViewById<View>(R.id.signupProfileBirthdate).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        signup.findViewById<View>(R.id.signupProfileSubmit).performClick()
        AppHost.settle()

        assertEquals(app.getString(R.string.signupRequiredCorrectEmail), signup.findViewById<EditText>(R.id.signupProfileEmail).errorHint)
        assertEquals(Stage.Profile, signup.stage)
        // The status stage is never inflated, and because the profile was never sent, the server
        // still has no first name.
        assertNull(signup.findViewById(R.id.signupStatusSubmit))
        assertNull(serverUser().firstName)
    }

    /**
     * Fills every profile field except the birth date, which each test sets itself through the
     * picker.
     */
    private fun fillProfile(signup: SignupActivity, email: String) {
        signup.findViewById<EditText>(R.id.signupProfileName).setText("Dana")
        signup.findViewById<EditText>(R.id.signupProfileLastname).setText("Levi")
        signup.findViewById<EditText>(R.id.signupProfileEmail).setText(email)
        signup.findViewById<View>(R.id.signupProfileGenderFemale).performClick()
        // The city comes from the autocomplete list: the user picks its first entry.
        val city = signup.findViewById<AutoCompleteTextView>(R.id.signupProfileLocation)
        // The listener is called with a null parent and view and position 0. This works only as
        // long as the listener uses the position alone.
        city.onItemClickListener.onItemClick(null, null, 0, 0)
        assertEquals(Cities.list.first(), storage.user!!.city)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun findButton(view: View, text: String): Button = when {
        view is Button && view.text.toString() == text -> view
        // Searches depth first. runCatching turns a subtree's NoSuchElementException into null,
        // and firstNotNullOf returns the first match or throws NoSuchElementException itself, so
        // an empty group or a tree without the label throws.
        view is ViewGroup -> (0 until view.childCount).firstNotNullOf { runCatching { findButton(view.getChildAt(it), text) }.getOrNull() }
        else -> throw NoSuchElementException(text)
    }

    /**
     * Reads the server's copy of the user with the token in storage. The !! fails the test if the
     * body or its data is missing.
     */
    private fun serverUser() = api.users.me().execute().body()!!.data!!

    /** A new user just logged in with the SMS code (as CodeVerificationFragment leaves it). */
    private fun logInNewUser(phone: String) {
        api.auth.requestCode(phone).execute()
        // The code is read from the backend's SMS record, and the token from checkCode is stored
        // so that every later api call acts as this user.
        storage.auth.accessToken = api.auth.checkCode(phone, backend.sms().lastCode(phone)).execute().body()!!.data!!.accessToken
        storage.user = serverUser()
    }
}
