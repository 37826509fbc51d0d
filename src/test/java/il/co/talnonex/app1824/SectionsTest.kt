/*
 * Drives the coupons, benefits, events and magazine sections and the content pages through
 * MainActivity against a local backend, with a user signed in before each test. The four section
 * tests share browse: it opens a section, waits for all its items, filters by a category, opens
 * one item and checks its details screen. One content-page test stops the backend to force an
 * error, then starts a replacement on the same port and retries. stop shuts that replacement down
 * too. Another recreates the activity and expects the page to load again.
 */
package il.co.talnonex.app1824

import android.view.View
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import backend.DecliningBilling
import il.co.talnonex.app1824.BrowseSteps.findText
import il.co.talnonex.app1824.BrowseSteps.openNext
import il.co.talnonex.app1824.BrowseSteps.signIn
import il.co.talnonex.app1824.BrowseSteps.tap
import il.co.talnonex.app1824.BrowseSteps.waitFor
import il.co.talnonex.app1824.ui.commons.CommonDetailsActivity
import il.co.talnonex.app1824.ui.navigation.MenuFragment.MenuItemId
import il.co.talnonex.app1824.ui.screens.home.MainActivity
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** The coupons, benefits, events and magazine sections, item details, content pages. */
@RunWith(AppRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "h3000dp") // a tall screen lays out whole lists and detail pages
class SectionsTest {
    private val backend = AppHost.startBackend()
    /**
     * Set only by the retry test, when it starts a second backend on the old port; otherwise it
     * stays null and stop skips it.
     */
    private var restarted: Backend? = null
    private lateinit var app: App1824

    @Before
    fun start() {
        AppHost.pointAt(backend)
        app = ApplicationProvider.getApplicationContext()
        // BrowseSteps.signIn leaves a signed-in user in place for every test in this class.
        signIn(backend, "0501234568")
    }

    @After
    fun stop() {
        backend.stop()
        restarted?.stop()
    }

    /** Opens the section as a link does, waits for all its items (paged), filters by [category] and opens [item]. */
    private fun browse(section: MenuItemId, all: List<String>, category: String, item: String, vararg details: String) {
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.create(app, section)).setup().get()
        waitFor(main, *all.toTypedArray())
        tap(main, category)
        // The filter is done once item is shown and exactly one name from all is still visible,
        // which must then be item. For coupons filtered by Fashion, only Sneakers voucher stays.
        AppHost.until { findText(main, item)?.takeIf { all.count { findText(main, it) != null } == 1 } }
        tap(main, item)
        val screen = openNext(main)
        // Tapping a list item must open CommonDetailsActivity and no other type of screen.
        assertTrue(screen is CommonDetailsActivity)
        waitFor(screen, *details)
    }

    /**
     * Every text after the item name, from its description to 200 voucher, is expected on the
     * details screen.
     */
    @Test
    fun coupons() = browse(MenuItemId.Coupons, listOf("Coffee for two", "Sneakers voucher", "Dinner deal"),
        "Fashion", "Sneakers voucher", "Placeholder description of sneakers voucher.",
        "Members price", "Join the club for the members price", "200 voucher")

    @Test
    fun benefits() = browse(MenuItemId.Benefits, listOf("Free museum entry", "Course consultation", "Cinema discount"),
        "Studies", "Course consultation", "Placeholder description of course consultation.")

    @Test
    fun events() = browse(MenuItemId.Events, listOf("Rooftop party", "Jazz evening", "Beach festival"),
        "Concerts", "Jazz evening", "Placeholder description of jazz evening.")

    /**
     * A magazine article must show both its opening and its closing paragraph.
     */
    @Test
    fun magazine() = browse(MenuItemId.Magazine, listOf("How to write a CV", "Weekend ideas", "Interview tips"),
        "Lifestyle", "Weekend ideas", "Placeholder opening paragraph.", "Placeholder closing paragraph.")

    @Test
    fun contentPageShowsTheRetryBoxAfterAServerErrorAndRetryLoadsIt() {
        // The port is kept so that the replacement backend answers at the address the app already
        // points to.
        val port = backend.port()
        backend.stop()
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.create(app, MenuItemId.AboutUs)).setup().get()
        // The button counts only once it is shown, because it can sit in the layout while hidden.
        val retry = AppHost.until { main.findViewById<View>(R.id.contentErrorButton)?.takeIf { it.isShown } }

        // Started on the saved port and kept in restarted, so that stop shuts it down as well.
        restarted = Backend(null, DecliningBilling()).start(port)
        retry.performClick()
        waitFor(main, "Placeholder text of the page \"About us\"")
        // After a successful retry, the error box is hidden again.
        assertFalse(retry.isShown)
    }

    @Test
    fun contentPagesLoadAgainWhenTheSystemRecreatesTheScreen() {
        for ((page, text) in listOf(MenuItemId.AboutUs to "About us", MenuItemId.Terms to "Terms of use")) {
            val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.create(app, page)).setup()
            waitFor(main.get(), "Placeholder text of the page \"$text\"")
            // recreate runs the destroy-and-create cycle of a configuration change, and the same
            // page text must come back afterwards.
            main.recreate()
            waitFor(main.get(), "Placeholder text of the page \"$text\"")
        }
    }
}
