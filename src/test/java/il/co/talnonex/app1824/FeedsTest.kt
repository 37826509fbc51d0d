/*
 * Drives MainActivity's home feed and search against a test backend, checking the texts shown, the
 * detail screens opened and the dialogs that guests and unactivated users get. BrowseSteps holds
 * the shared steps. signIn stores a token and a user. findText and waitFor read the shown view
 * tree. tap climbs to a view with a listener and clicks it. openNext builds the activity that the
 * last click started. Every wait runs the main looper through AppHost.until, because network
 * answers arrive on it.
 */
package il.co.talnonex.app1824

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import il.co.talnonex.app1824.api.api
import il.co.talnonex.app1824.BrowseSteps.findText
import il.co.talnonex.app1824.BrowseSteps.openNext
import il.co.talnonex.app1824.BrowseSteps.signIn
import il.co.talnonex.app1824.BrowseSteps.tap
import il.co.talnonex.app1824.BrowseSteps.waitFor
import il.co.talnonex.app1824.ui.commons.CommonDetailsActivity
import il.co.talnonex.app1824.ui.screens.home.MainActivity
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The home feed and search. */
@RunWith(AppRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "h3000dp") // a tall screen lays out whole lists and detail pages
class FeedsTest {
    private val backend = AppHost.startBackend()

    private lateinit var app: App1824

    @Before
    fun start() {
        // Runs before getApplicationContext, so the lazily created application reads this
        // backend's address.
        AppHost.pointAt(backend)
        app = ApplicationProvider.getApplicationContext()
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun homeFeedShowsTheStandInsItemsAndOpensOne() {
        signIn(backend, "0501234567")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Waits until this feed item has been shown before all texts are read at once.
        waitFor(main, "Sneakers voucher")
        val top = AppHost.texts(main)
        // Passing the shown texts as the message makes a failure list what was on screen.
        assertTrue(top.toString(), top.containsAll(listOf("Home", "Rooftop party", "Free museum entry", "Coupons", "Coffee for two")))

        tap(main, "Sneakers voucher")
        val details = openNext(main) as CommonDetailsActivity
        waitFor(details, "Placeholder description of sneakers voucher.")

        // Scrolling to the last adapter position lays out the item bound there, so its text
        // becomes visible to waitFor.
        val feed = main.findViewById<RecyclerView>(R.id.feedRecycler)
        feed.scrollToPosition(feed.adapter!!.itemCount - 1)
        waitFor(main, "Join the club")

        // clickMenuItem delivers the selection of R.id.support to the activity's menu handling.
        // Only the toast's prefix is checked, because the rest of it depends on the user.
        shadowOf(main).clickMenuItem(R.id.support) // the home feed's support chat
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Support chat for"))
    }

    @Test
    fun searchShowsTheSearchFeedThenFindsTwoItemsOrNone() {
        signIn(backend, "0501234567")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.search).performClick()
        waitFor(main, "Popular right now")
        val field = main.findViewById<EditText>(R.id.searchField)

        // No submit is pressed, so each setText must start the search by itself.
        field.setText("discount")
        waitFor(main, "Cinema discount")
        val results = main.findViewById<RecyclerView>(R.id.searchRecycler)
        val found = AppHost.texts(results)
        assertTrue(found.toString(), found.containsAll(listOf("Cinema discount", "Public transport discounts")))
        assertEquals(4, results.adapter!!.itemCount) // two results, each followed by a divider
        assertFalse(main.findViewById<View>(R.id.searchEmptyMessage).isShown)
        tap(main, "Cinema discount")
        val details = openNext(main) as CommonDetailsActivity
        waitFor(details, "Placeholder description of cinema discount.")

        field.setText("no such thing")
        // The empty message only shows after the backend's empty answer arrives, so it is waited
        // for before the counts are checked.
        AppHost.until { main.findViewById<View>(R.id.searchEmptyMessage).takeIf { it.isShown } }
        assertEquals(0, results.adapter!!.itemCount)
        assertFalse(main.findViewById<View>(R.id.container).isShown)
    }

    @Test
    fun guestsMustLogInAndUnapprovedUsersWaitForActivation() {
        // With both the user and the token cleared, MainActivity starts as a guest.
        storage.user = null
        storage.auth.accessToken = null
        val guest = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor(guest, "Sneakers voucher")
        guest.findViewById<View>(R.id.search).performClick()
        assertTrue(dialogShows(app.getString(R.string.youNeedLoginToUseAllFeatures)))
        // Forgets the dialogs recorded so far, so the next dialogShows sees only the dialog that
        // the tap opens.
        ShadowDialog.reset()
        tap(guest, "Sneakers voucher")
        assertTrue(dialogShows(app.getString(R.string.youNeedLoginToUseAllFeatures)))
        // generateSequence drains every started intent until nextStartedActivity returns null, and
        // none of them may be for the details screen.
        assertTrue(generateSequence { shadowOf(guest).nextStartedActivity }.none { it.component?.className == CommonDetailsActivity::class.java.name })

        // Without activation only the code check and users/me run, so the profile stays incomplete
        // and the user waits for approval.
        signIn(backend, "0507654321", activated = false)
        val pending = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        pending.findViewById<View>(R.id.search).performClick()
        assertTrue(dialogShows(app.getString(R.string.userIsWaitingForApprove)))
        // The search feed's header must not appear, which shows the search screen never opened.
        assertNull(findText(pending, "Popular right now"))
    }

    /**
     * Uses exact matching: `in` compares each whole line that AppHost.texts collects from a
     * showing dialog's decor view.
     */
    private fun dialogShows(text: String) =
        ShadowDialog.getShownDialogs().any { it.isShowing && text in AppHost.texts(it.window!!.decorView) }
}

/** Steps shared by FeedsTest and SectionsTest: find and tap what the screen shows, sign in. */
internal object BrowseSteps {
    /** The first shown TextView whose text is [text], or null. */
    fun findText(activity: Activity, text: String): TextView? = findText(activity.window.decorView, text)

    /**
     * Hidden views and their whole subtrees are skipped. Children are searched in order, so the
     * first match in layout order is returned.
     */
    private fun findText(view: View, text: String): TextView? = when {
        !view.isShown -> null
        view is TextView && view.text?.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    /** Waits until [activity] shows a text containing each of [texts]; on time-out tells what it shows. */
    fun waitFor(activity: Activity, vararg texts: String, timeoutMs: Long = 15_000) {
        try {
            // until needs a non-null value, so takeIf turns false into null. Each wanted text only
            // has to be contained in some shown text, not equal to it.
            AppHost.until(timeoutMs) { texts.all { t -> AppHost.texts(activity).any { t in it } }.takeIf { it } }
        } catch (e: AssertionError) {
            // Replaces until's bare time-out with a message listing what is shown.
            throw AssertionError("${texts.toList()} not all shown; shown: ${AppHost.texts(activity)}")
        }
    }

    /** Taps the shown text [text]: the nearest view from it upwards that has a click listener. */
    fun tap(activity: Activity, text: String) {
        var view: View = findText(activity, text) ?: throw AssertionError("\"$text\" is not shown")
        // Climbs to the first ancestor with a click listener. Climbing past the root fails with a
        // ClassCastException.
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
    }

    /** Builds the activity that [from] started last. */
    fun openNext(from: Activity): Activity {
        // nextStartedActivity takes the intent off the queue, so each started activity can be
        // opened only once.
        val intent = shadowOf(from).nextStartedActivity ?: throw AssertionError("no activity started")
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /**
     * Logs in with the SMS code through the stand-in's API as the app does and, when [activated],
     * completes the profile (which activates the user); then keeps the token and users/me as the
     * app's login does.
     */
    fun signIn(backend: Backend, phone: String, activated: Boolean = true) {
        // The activated path also completes the profile and uploads the ID image; returning its
        // Unit result ends this call.
        if (activated) return AppHost.signInActivatedUser(backend, phone)
        AppHost.await(api.auth.requestCode(phone))
        // The code is read from the backend's SMS record for this phone. The !! fails the test if
        // the check returns no data.
        storage.auth.accessToken = AppHost.await(api.auth.checkCode(phone, backend.sms().lastCode(phone)))!!.accessToken
        storage.user = AppHost.await(api.users.me())
    }
}
