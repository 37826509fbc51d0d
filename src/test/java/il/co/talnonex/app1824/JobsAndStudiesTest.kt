/*
 * Covers job and study screens: the guest lead form built in Compose, applying as a signed-in
 * user, the study lists opened by a deep link and sorted or filtered, and the location permission
 * prompt. Activities are started through StartedActivities, so @After ends them before the backend
 * stops. The backend address is written while the test instance is built, ahead of any app access.
 * The helpers open a details screen, wait for its apply action, tap the sticky button and let the
 * dialog settle. The assertions read the success dialog's text, toasts and the backend's applied
 * lists.
 */
package il.co.talnonex.app1824

import android.Manifest
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import il.co.talnonex.app1824.api.api
import il.co.talnonex.app1824.core.deeplink.DeepLinkHandler
import il.co.talnonex.app1824.models.common.CommonDataType
import il.co.talnonex.app1824.ui.commons.CommonDetailsActivity
import il.co.talnonex.app1824.ui.screens.EducationsFragment
import il.co.talnonex.app1824.ui.screens.StudiesFilterFragment
import il.co.talnonex.app1824.ui.screens.StudiesListFragment
import il.co.talnonex.app1824.ui.screens.home.MainActivity
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(AppRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp") // a phone's screen, so that the whole lead form fits in its dialog
class JobsAndStudiesTest {
    /**
     * pointAt runs during construction, before any test body reads app, so the lazily created
     * application picks up this backend's address.
     */
    private val backend = AppHost.startBackend().also { AppHost.pointAt(it) }

    /**
     * An empty rule launches nothing; it finds the Compose content of activities the test starts
     * itself, such as the lead form's dialog.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val started = AppHost.StartedActivities()

    @After
    fun stop() {
        // Activities end first, in reverse start order, so none of them reacts to the next test's
        // user changes; the backend stops after that.
        started.endAll()
        backend.stop()
    }

    /**
     * This is a getter, so each use fetches the context. The first use is what creates the
     * application.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /** A guest opens a job's details (as a feed card or job link does) and taps "contact me". */
    private fun openGuestLeadForm(jobId: Int): CommonDetailsActivity {
        // The bare expression creates the application before storage is written below.
        app
        storage.user = null
        storage.auth.accessToken = null
        val activity = started.start(CommonDetailsActivity::class.java, CommonDetailsActivity.create(app, jobId, CommonDataType.Job))
        // until returns once applyAction is non-null, and only then is the sticky button clicked.
        AppHost.until { activity.applyAction }
        activity.binding!!.contentActionStickyFinish.root.performClick()
        // Runs the looper briefly so the form's dialog exists before the compose rule looks for
        // its fields.
        AppHost.settle(200)
        return activity
    }

    private fun fillLeadForm(phone: String) {
        compose.onNodeWithText(app.getString(R.string.jobLeadFormSendName)).performTextInput("Dana Levi")
        compose.onNodeWithText(app.getString(R.string.jobLeadFormSendEmail)).performTextInput("dana@mail.example")
        compose.onNodeWithText(app.getString(R.string.jobLeadFormSendPhone)).performTextInput(phone)
        // onNode needs exactly one match when performing, so the form must hold a single
        // toggleable node.
        compose.onNode(isToggleable()).performClick()
    }

    @Test
    fun guestJobApplicationReachesTheStandIn() {
        openGuestLeadForm(1)
        fillLeadForm("0521234567")
        // Requiring a click action keeps a node with the same text but no action from matching.
        compose.onNode(hasText(app.getString(R.string.jobLeadFormSend)) and hasClickAction()).performClick()

        // The dialog's message is two string resources joined by a newline; successMessage waits
        // until such a dialog shows.
        assertEquals(app.getString(R.string.sendInfoSuccessMessage) + "\n" + app.getString(R.string.goBackToJobsList), successMessage())
        assertEquals(app.getString(R.string.jobLeadFormSuccess), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun studiesListIsSortedByDistanceFromTheGivenLocation() {
        app
        AppHost.signInActivatedUser(backend, "0501234567")
        // This location is set before MainActivity starts, so the list requests that follow can
        // use it.
        storage.lastLocation = Location("fused").apply { latitude = 31.25; longitude = 34.79 } // Beer Sheva
        // An item_type=education link opens the education list with its extras.
        val main = started.start(MainActivity::class.java, DeepLinkHandler.handleDeepLink("app1824://resolve?item_type=education"))
        val list = AppHost.until {
            (main.supportFragmentManager.findFragmentById(R.id.homeRoot) as? EducationsFragment)
                ?.childFragmentManager?.fragments?.filterIsInstance<StudiesListFragment>()?.firstOrNull()
                ?.takeIf { it.items.isNotEmpty() }
        }
        // Scrolling to the footer loads the next page (offset_distance from the last item).
        list.binding!!.commonsListRecycler.scrollToPosition(list.items.size)
        // More than two items means the scroll added a later page. settle then lets any remaining
        // answers land before the order is checked.
        AppHost.until { list.items.takeIf { it.size > 2 } }
        AppHost.settle()
        assertEquals(listOf("Intro to electronics", "Graphic design workshop", "Computer science evening course"),
            list.items.map { it.title })

        // A study card's share link opens a study again.
        list.binding!!.commonsListRecycler.findViewById<View>(R.id.itemCommonShare).performClick()
        // The share text carries a link after a newline and a space. That link's af_dp parameter
        // holds the app link, which the deep-link handler reads back.
        val shared = Uri.parse(shadowOf(main).nextStartedActivity.getStringExtra(Intent.EXTRA_TEXT)!!.substringAfter("\n ")).getQueryParameter("af_dp")
        assertEquals("education", DeepLinkHandler.handleDeepLink(shared)?.getStringExtra("type"))
    }

    /** Opens an item's details as the signed-in user, taps "contact me" and confirms the dialog that names the user. */
    private fun applyAsSignedInUser(id: Int, type: CommonDataType) {
        val details = started.start(CommonDetailsActivity::class.java, CommonDetailsActivity.create(app, id, type))
        AppHost.until { details.applyAction }
        details.binding!!.contentActionStickyFinish.root.performClick()
        AppHost.settle(200)
        // Clicks the single button of the confirmation dialog that the sticky button opened.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.singleButtonButton).performClick()
    }

    /**
     * Waits for a showing dialog with a successMessage view and returns its text.
     */
    private fun successMessage() = AppHost.until { AppHost.latestDialogText() }

    @Test
    fun signedInUserAppliesToAJobAndToAStudy() {
        app
        AppHost.signInActivatedUser(backend, "0501234567")
        applyAsSignedInUser(1, CommonDataType.Job)
        assertEquals(app.getString(R.string.sendInfoSuccessMessage) + "\n" + app.getString(R.string.goBackToJobsList), successMessage())
        applyAsSignedInUser(3, CommonDataType.Study)
        assertEquals(app.getString(R.string.sendInfoSuccessMessage) + "\n" + app.getString(R.string.goBackToStudiesList), successMessage())

        // The backend's applied lists must hold exactly the job with id 1 and the study with id 3
        // applied to above.
        assertEquals(listOf(1), AppHost.await(api.jobs.applied(null))!!.map { it.job?.id })
        assertEquals(listOf(3), AppHost.await(api.studies.applied(null))!!.map { it.study?.id })
    }

    @Test
    fun studiesAreFilteredByInstituteAndByCategory() {
        app
        AppHost.signInActivatedUser(backend, "0501234567")
        storage.lastLocation = Location("fused").apply { latitude = 31.25; longitude = 34.79 }
        val main = started.start(MainActivity::class.java, DeepLinkHandler.handleDeepLink("app1824://resolve?item_type=education"))
        val educations = AppHost.until { main.supportFragmentManager.findFragmentById(R.id.homeRoot) as? EducationsFragment }
        fun filterBy(tab: Int?, title: String): List<String?> {
            // The filter screen opens once the institutes and the categories have both arrived.
            val filter = AppHost.until {
                // Clicking again on each round matters, because a click made before the data
                // arrived opens nothing.
                educations.binding!!.bigFilterTotal.performClick()
                AppHost.settle(100)
                educations.childFragmentManager.fragments.filterIsInstance<StudiesFilterFragment>().firstOrNull()
            }
            // A null tab keeps the filter's current tab; otherwise that tab's button is clicked
            // first.
            tab?.let { filter.requireView().findViewById<View>(it).performClick() }
            val recycler = filter.binding!!.commonFilterRecycler
            AppHost.settle(100)
            (0 until recycler.childCount).map { recycler.getChildAt(it) }
                .first { it.findViewById<TextView>(R.id.filterItemTitle).text == title }.performClick()
            filter.binding!!.filterSubmit.performClick()
            val list = AppHost.until {
                educations.childFragmentManager.fragments.filterIsInstance<StudiesListFragment>().firstOrNull()
                    ?.takeIf { it.items.isNotEmpty() }
            }
            // Lets any later answers land before the titles are read.
            AppHost.settle()
            return list.items.map { it.title }
        }

        assertEquals(listOf("Intro to electronics", "Graphic design workshop"), filterBy(R.id.filterTypeLeft, "Sample Academy"))
        // Opening the filter and closing it again keeps the applied institute.
        repeat(2) { educations.binding!!.bigFilterTotal.performClick() }
        AppHost.settle(100)
        // The filter button's text shows the name of the applied institute.
        assertEquals("Sample Academy", educations.binding!!.bigFilterTotal.text.toString())
        assertEquals(listOf("Intro to electronics", "Computer science evening course"), filterBy(null, "Computer science"))
    }

    @Test
    fun locationIsAskedForAtMostTwiceAndAGrantStartsTheUpdates() {
        app
        AppHost.signInActivatedUser(backend, "0501234567")
        // Resetting the counter gives this test both asks.
        storage.locationsAsksCounter = 0
        val main = started.start(MainActivity::class.java, MainActivity.create(app))
        // idleMainLooper runs 200 ms of delayed main-looper work, so a delayed permission request
        // is made before the last request is read.
        fun ask() = ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS).let { shadowOf(main).lastRequestedPermission }
        fun answer(request: ShadowActivity.PermissionsRequest, result: Int) =
            main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(result))

        val first = ask()!!
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), first.requestedPermissions.toList())
        answer(first, PackageManager.PERMISSION_DENIED)
        val second = ask()!!
        // A new request object after the first denial means a second ask was made.
        assertNotSame(first, second)
        answer(second, PackageManager.PERMISSION_DENIED)
        // Getting the same object back after the second denial means no third ask was made.
        assertSame(second, ask())
        assertFalse(main.listeningForLocation)

        // The grant is recorded on the application's shadow before the result is delivered, so a
        // permission check during the result sees it.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        answer(second, PackageManager.PERMISSION_GRANTED)
        assertTrue(main.listeningForLocation)
    }

    @Test
    fun leadFormCanBeClosedAgainAfterASendThatFails() {
        openGuestLeadForm(1)
        fillLeadForm("0521234567")
        // With the backend stopped, the send fails.
        backend.stop()
        compose.onNode(hasText(app.getString(R.string.jobLeadFormSend)) and hasClickAction()).performClick()
        // Waits until the latest dialog can be cancelled again, which is what lets the form be
        // closed after the failure.
        AppHost.until { shadowOf(ShadowDialog.getLatestDialog()).isCancelable.takeIf { it } }
    }

    @Test
    fun leadFormRefusesABadPhoneNumber() {
        openGuestLeadForm(1)
        fillLeadForm("0312345678")
        val send = compose.onNode(hasText(app.getString(R.string.jobLeadFormSend)) and hasClickAction())
        // With this phone number the send button must be disabled.
        send.assertIsNotEnabled()
        send.performClick()
        AppHost.settle()
        // No toast at all may appear, whereas a successful send shows the toast checked in the
        // guest test.
        assertNull(ShadowToast.getTextOfLatestToast())
    }
}
