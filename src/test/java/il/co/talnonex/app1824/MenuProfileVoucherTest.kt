/*
 * Drives a signed-in user through the menu, profile editing, avatar upload, voucher and logout
 * screens under Robolectric, and checks the screens, local storage and the server. Each test signs
 * a user in through AppHost against this instance's backend. It starts MainActivity or
 * ProfileActivity through `started`, then reaches later screens by tapping a menu row and building
 * the activity from the intent that MainActivity recorded. Compose forms are driven through the
 * empty compose rule and View screens through findViewById. AppHost.until polls until an
 * asynchronous result shows up. After each test, activities are ended first and the backend is
 * stopped second.
 */
package il.co.talnonex.app1824

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.esafirm.imagepicker.features.ImagePickerActivity
import il.co.talnonex.app1824.api.api
import il.co.talnonex.app1824.ui.ContentAdapter
import il.co.talnonex.app1824.ui.screens.NavigationItemViewModel
import il.co.talnonex.app1824.ui.screens.home.MainActivity
import il.co.talnonex.app1824.ui.screens.profile.ProfileActivity
import il.co.talnonex.app1824.ui.screens.profile.ProfileEditActivity
import il.co.talnonex.app1824.ui.screens.vouchers.VoucherActivity
import il.co.talnonex.app1824.ui.screens.welcome.WelcomeLoginActivity
import io.intercom.android.sdk.Intercom
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(AppRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp")
class MenuProfileVoucherTest {
    /**
     * JUnit makes a new instance per test, so each test gets its own backend. pointAt runs at
     * construction, before any test code signs in against it.
     */
    private val backend = AppHost.startBackend().also { AppHost.pointAt(it) }

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Activities built through `started.start` are kept here so that stop can end them all.
     */
    private val started = AppHost.StartedActivities()

    @After
    fun stop() {
        // Activities are ended while the backend they were started against is still up.
        started.endAll()
        backend.stop()
    }

    /**
     * This is a getter, not a stored value. With LazyApplication ON, the application is created on
     * first access, so each read goes through ApplicationProvider.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /** A logged-in activated user on the Menu tab. */
    private fun openMenu(): Pair<MainActivity, RecyclerView> {
        // Reading app here makes the lazily loaded application exist before sign-in touches
        // storage.
        app
        AppHost.signInActivatedUser(backend, "0507654321")
        val main = started.start(MainActivity::class.java, MainActivity.create(app))
        // Switches the bottom navigation to the menu tab. The settle lets its fragment and list
        // lay out.
        main.findViewById<View>(R.id.menu).performClick()
        AppHost.settle(200)
        val root = main.findViewById<View>(R.id.homeRoot)
        // The menu list is found by walking the view tree under homeRoot. until retries because
        // the list may not be attached yet.
        return main to AppHost.until { findRecycler(root) }
    }

    /**
     * Depth-first search that returns the view itself if it is a RecyclerView, else the first one
     * among its descendants, or null when the subtree has none.
     */
    private fun findRecycler(v: View): RecyclerView? =
        v as? RecyclerView ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findRecycler(g.getChildAt(it)) } }

    /**
     * The header text holds several lines. The tests read the first as the full name and the last
     * as the balance.
     */
    private fun header(menu: RecyclerView) = menu.findViewById<TextView>(R.id.navigationUserName).text.toString()

    /** Taps a menu item and builds the activity it starts. */
    private fun <A : Activity> tap(main: MainActivity, menu: RecyclerView, title: Int, type: Class<A>): A {
        menuItem(menu, title).performClick()
        // A click starts nothing under Robolectric. The intent is read back from the shadow,
        // checked against the expected class, and only then built into an activity.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(type.name, intent.component?.className)
        return started.start(type, intent)
    }

    /** The title of the menu item (scrolled into view), which takes the taps. */
    private fun menuItem(menu: RecyclerView, title: Int): TextView {
        // Matches the row by its localized title among NavigationItemViewModel items and skips
        // every other item type. With no match the index is -1, and the !! below fails the test.
        val index = (menu.adapter as ContentAdapter).items.indexOfFirst { (it as? NavigationItemViewModel)?.title == app.getString(title) }
        // Scrolling first is needed because findViewHolderForAdapterPosition only returns holders
        // that are laid out at the moment.
        menu.scrollToPosition(index)
        AppHost.settle(100)
        return menu.findViewHolderForAdapterPosition(index)!!.itemView.findViewById(R.id.navigationItemTitle)
    }

    @Test
    fun editingTheProfileThroughTheForm() {
        val (main, menu) = openMenu()
        tap(main, menu, R.string.menuProfile, ProfileEditActivity::class.java)
        // The extra matcher keeps only the editable field, so a plain label with the same text
        // does not make onNode find two nodes.
        val lastName = compose.onNode(hasText(app.getString(R.string.profileEditingPageLastName))
            and SemanticsMatcher.keyIsDefined(SemanticsProperties.EditableText))
        // The signed-in user starts out with last name Levi.
        lastName.assert(hasText("Levi"))
        // The test expects the form to accept typing only after the start-edit button.
        compose.onNodeWithText(app.getString(R.string.profileEditingPageStartEdit)).performClick()
        lastName.performTextReplacement("Cohen")
        compose.onNodeWithText(app.getString(R.string.profileEditingPageSave)).performClick()

        // The success toast marks the save as done. takeIf gives null for any other toast, so
        // until keeps polling.
        AppHost.until { ShadowToast.getTextOfLatestToast()?.takeIf { it == app.getString(R.string.profileEditingSuccess) } }
        // The new name must show up both in local storage and in the server's users/me.
        assertEquals("Cohen", storage.user?.lastName)
        assertEquals("Cohen", AppHost.await(api.users.me())?.lastName)
        AppHost.settle()
        // The menu stays open under the form and must refresh its header to Dana Cohen.
        assertEquals("Dana Cohen", header(menu).lines().first())
    }

    @Test
    fun profileAvatarIsPickedAfterTheStorageGrantAndUploaded() {
        app
        AppHost.signInActivatedUser(backend, "0507654322")
        val profile = started.start(ProfileActivity::class.java, ProfileActivity.create(app))
        assertEquals("Dana Levi", profile.findViewById<TextView>(R.id.profileMyName).text.toString())
        profile.findViewById<View>(R.id.profileMyAvatar).performClick()
        // The avatar tap requests a permission. Robolectric shows no prompt, so the test grants it
        // and calls onRequestPermissionsResult with that request's code by hand.
        val ask = shadowOf(profile).lastRequestedPermission
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        profile.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        // The grant is expected to launch ImagePickerActivity, and receiveFrom supplies the
        // picker's answer to the profile screen.
        AppHost.receiveFrom(profile, ImagePickerActivity::class.java)
        // The upload counts as done once the server's avatar contains profile_pic. The uploading
        // indicator must then be GONE.
        AppHost.until { AppHost.await(api.users.me())?.avatar?.takeIf { "profile_pic" in it } }
        AppHost.until { profile.findViewById<View>(R.id.profileMyAvatarUploading).takeIf { it.visibility == View.GONE } }
    }

    @Test
    fun claimingAVoucherShowsTheBalanceInTheMenuHeader() {
        val (main, menu) = openMenu()
        // Before any claim, the last header line reads ₪0 followed by the balance label.
        assertEquals("₪0 " + app.getString(R.string.profileAccountBalance), header(menu).lines().last())
        val voucher = tap(main, menu, R.string.menuVoucher, VoucherActivity::class.java)
        // onNode needs exactly one match, so the voucher form must have a single text field.
        compose.onNode(hasSetTextAction()).performTextInput("WELCOME50")
        compose.onNodeWithText(app.getString(R.string.voucherAdd_Submit)).performClick()

        // A successful claim finishes the voucher screen.
        AppHost.until { voucher.takeIf { it.isFinishing } }
        assertEquals(app.getString(R.string.voucherAdd_Success), ShadowToast.getTextOfLatestToast())
        // WELCOME50 shows as ₪50 in the header while storage holds 5000, so the stored balance is
        // 100 times the shown amount.
        AppHost.until { header(menu).takeIf { it.endsWith("₪50 " + app.getString(R.string.profileAccountBalance)) } }
        assertEquals(5000, storage.user?.account?.balance)
    }

    @Test
    fun anUnknownVoucherCodeShowsTheServersError() {
        val (main, menu) = openMenu()
        val voucher = tap(main, menu, R.string.menuVoucher, VoucherActivity::class.java)
        compose.onNode(hasSetTextAction()).performTextInput("NOSUCHCODE")
        compose.onNodeWithText(app.getString(R.string.voucherAdd_Submit)).performClick()

        // The server's own error text is shown in the form. fetchSemanticsNodes is empty until it
        // appears, and firstOrNull turns that into null so until keeps polling.
        AppHost.until { compose.onAllNodesWithText("This code does not exist").fetchSemanticsNodes().firstOrNull() }
        // A refused code leaves the screen open and the balance at 0.
        assertFalse(voucher.isFinishing)
        assertEquals(0, storage.user?.account?.balance)
    }

    @Test
    fun logoutClearsTheSessionAndOpensTheLoginChoice() {
        val (main, menu) = openMenu()
        // Sign-in leaves an Intercom user id set, and logout must clear it.
        assertNotNull(Intercom.client().userId)
        menuItem(menu, R.string.menuLogout).performClick()
        // Other dialogs may have been shown earlier, so the last one whose view tree carries the
        // exit title is picked.
        val dialog = ShadowDialog.getShownDialogs()
            .last { app.getString(R.string.exitNavigationDialogTitle) in AppHost.texts(it.window!!.decorView) }
        dialog.findViewById<View>(R.id.singleButtonButton).performClick()

        // Confirming clears the stored user and token and the Intercom id. It also starts the
        // login choice and finishes MainActivity.
        assertNull(storage.user)
        assertNull(storage.auth.accessToken)
        assertNull(Intercom.client().userId)
        assertEquals(WelcomeLoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        assertTrue(main.isFinishing)
    }
}
