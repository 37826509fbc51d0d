/*
 * Runs purchase flows end to end under Robolectric: coupons paid by credits or card, gifts, saved
 * cards, benefits, event tickets, the My Coupons lists and membership subscription. Top-level
 * helpers sign a user in through AppHost and call the app's Retrofit API synchronously through
 * data. They build activities with Robolectric, follow each screen's last started intent to the
 * next screen, and find bound view holders by scrolling lists. Each test points the app at its
 * backend itself, and @After stops it. Tests that need a card charge to pass start a backend whose
 * billing callback returns true.
 */
package il.co.talnonex.app1824

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Parcel
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import backend.Billing
import il.co.talnonex.app1824.api.ApiResponse
import il.co.talnonex.app1824.api.CommonsService
import il.co.talnonex.app1824.api.LegacyCouponPurchase
import il.co.talnonex.app1824.api.api
import il.co.talnonex.app1824.api.enqueue
import il.co.talnonex.app1824.extensions.views.errorHint
import il.co.talnonex.app1824.models.CreditCardType
import il.co.talnonex.app1824.models.UserMembershipType
import il.co.talnonex.app1824.models.UserModel
import il.co.talnonex.app1824.models.common.CommonDataType
import il.co.talnonex.app1824.models.coupons.CouponModel
import il.co.talnonex.app1824.ui.commons.CommonDetailsActivity
import il.co.talnonex.app1824.ui.commons.CommonListFragment
import il.co.talnonex.app1824.ui.commons.MyCommonsFragment
import il.co.talnonex.app1824.ui.components.HeaderViewHolder
import il.co.talnonex.app1824.ui.components.PurchasedHeaderViewHolder
import il.co.talnonex.app1824.ui.components.gifts.GiftCreateScreen
import il.co.talnonex.app1824.ui.components.gifts.GiftViewHolder
import il.co.talnonex.app1824.ui.components.PurchasedCodeInfoViewHolder
import il.co.talnonex.app1824.ui.components.cart.payment.CartPaymentDetailsViewHolder
import il.co.talnonex.app1824.ui.navigation.MenuFragment
import il.co.talnonex.app1824.ui.screens.EventPurchasedViewHolder
import il.co.talnonex.app1824.ui.screens.home.FeedFragment
import il.co.talnonex.app1824.ui.screens.home.MainActivity
import il.co.talnonex.app1824.ui.screens.membership.MembershipSubscriptionActivity
import il.co.talnonex.app1824.ui.screens.orders.OrderActivity
import il.co.talnonex.app1824.ui.screens.purchases.PurchasedActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import retrofit2.Call
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// Shared steps of the purchase tests: a logged-in activated user made through the stand-in's HTTP
// API (as the app's login and signup screens do), credits from a voucher, and screen helpers.

private val app get() = ApplicationProvider.getApplicationContext<Application>()

/** Runs one call of the app's API and gives its data (fails on an error answer). */
private fun <T : Any> data(call: Call<ApiResponse<T>>): T {
    // The enqueue callback fills either out or failure. until polls while both are null, then
    // rethrows failure on the test thread or returns the data.
    var out: T? = null
    var failure: Throwable? = null
    call.enqueue { _, response, error ->
        out = response?.body()?.data
        // A missing body or null data counts as a failure even when error is null, and the
        // AssertionError names the body.
        if (out == null) failure = error ?: AssertionError("no data in ${response?.body()}")
    }
    return AppHost.until { failure?.let { throw it }; out }
}

/** SMS login, a complete profile and ID image, then token and user stored as the app stores them. */
private fun logInActivatedUser(backend: Backend, phone: String): UserModel {
    // Fails early unless the runner installed the app's own Application class.
    assertTrue(app is App1824)
    // The old session is cleared first, so the user read back below is the one just signed in.
    storage.user = null
    storage.auth.accessToken = null
    AppHost.signInActivatedUser(backend, phone)
    return storage.user!!
}

/** Claims a voucher code from the stand-in's data file, then refreshes the user, as VoucherViewModel does. */
private fun claimCredits(code: String) {
    // The claim's own data is dropped. users/me is read again because the claim changes the
    // balance, and storing it lets screens show the new one.
    data(api.vouchers.claim(code))
    storage.user = data(api.users.me())
}

/**
 * setup brings the activity to resumed, then settle lets posted work and first loads run.
 */
private fun <A : Activity> start(cls: Class<A>, intent: Intent): A =
    Robolectric.buildActivity(cls, intent).setup().get().also { AppHost.settle(300) }

/** The intent the activity started last, as the next screen to build. */
private fun next(activity: Activity): Intent = AppHost.until { shadowOf(activity).nextStartedActivity }

/** Scrolls through the list until a holder of the given class is bound. */
private fun <H : RecyclerView.ViewHolder> holder(recycler: RecyclerView, cls: Class<H>): H =
    AppHost.until {
        (0 until (recycler.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { i ->
            recycler.scrollToPosition(i)
            // Each position is scrolled to and given time to bind. Unbound holders and holders of
            // other classes give null, so the search moves on, and until repeats the whole pass.
            AppHost.settle(40)
            recycler.findViewHolderForAdapterPosition(i)?.takeIf { cls.isInstance(it) }?.let { cls.cast(it) }
        }
    }

/** Types into a field and lets its (posted) watchers settle. */
private fun type(field: EditText?, text: String) {
    // setText fires the field's TextWatchers. The settle lets the work they post run.
    field!!.setText(text)
    AppHost.settle(60)
}

/**
 * Fills holder ID, number, expiry and CVV. The expiry is typed as MMyy digits, the same format the
 * bad-card test builds with SimpleDateFormat.
 */
private fun fillCard(form: CartPaymentDetailsViewHolder, number: String) {
    type(form.paymentInfoCreditHolderID, "123456782")
    type(form.paymentInfoCreditNumber, number)
    type(form.paymentInfoCreditExpire, "1230")
    type(form.paymentInfoCreditCVV, "123")
}

/** Clicks the link of the latest success dialog that shows [label]. */
private fun clickDialogLink(label: String) {
    // The message is a Spanned with clickable links. The span whose covered text contains label is
    // clicked with the message view, the way a tap on it would. first throws when no link matches.
    val message = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.successMessage)
    val text = message.text as Spanned
    val span = text.getSpans(0, text.length, ClickableSpan::class.java)
        .first { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString().contains(label) }
    span.onClick(message)
    AppHost.settle(300)
}

/** The coupon's details screen, bought through its buy button; a non-member skips the membership offer. */
private fun openOrder(compose: androidx.compose.ui.test.junit4.ComposeTestRule, couponId: Int): OrderActivity {
    val details = start(CommonDetailsActivity::class.java, CommonDetailsActivity.create(app, couponId, CommonDataType.Coupon))
    // The buy button is pressed only after the details screen has loaded its action.
    AppHost.until { details.applyAction }
    details.binding!!.contentActionStickyFinish.root.performClick()
    AppHost.settle()
    // Presses the membership offer's skip text. The caller must be a non-member, or there is no
    // offer and the node lookup fails.
    compose.onNodeWithText(app.getString(R.string.membeshipSkipText)).performClick()
    // The details screen's intent is parcelled and read back before OrderActivity is built, so its
    // extras go through marshalling as on a device.
    return start(OrderActivity::class.java, marshalled(next(details)))
}

/** The intent as Android hands it to the activity it starts: written to a parcel and read back. */
private fun marshalled(intent: Intent): Intent {
    // The parcel is rewound to position 0 before reading and recycled in finally, even if reading
    // throws. The app's class loader is set for the extras so its Parcelable types can be read
    // back.
    val parcel = Parcel.obtain()
    try {
        intent.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        return Intent.CREATOR.createFromParcel(parcel).apply { setExtrasClassLoader(app.classLoader) }
    } finally {
        parcel.recycle()
    }
}

@RunWith(AppRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CouponAndBenefitPurchaseTest {
    /**
     * Each test instance gets a fresh backend, and each test points the app at it itself.
     */
    private val backend = AppHost.startBackend()

    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun stop() = backend.stop()

    @Test
    fun couponPaidByCreditsShowsSuccessAndItsCode() {
        AppHost.pointAt(backend)
        logInActivatedUser(backend, "0521111111")
        // WELCOME50 puts 5000 on the balance before the coupon is bought.
        claimCredits("WELCOME50")

        val order = openOrder(compose, 1)
        fillCard(holder(order.recycler!!, CartPaymentDetailsViewHolder::class.java), "4111111111111111")
        order.binding!!.buyingActionStickyFinish.root.performClick()

        // Success shows a dialog whose text holds the link to My Coupons.
        assertTrue(AppHost.until { AppHost.latestDialogText() }.contains(app.getString(R.string.couponPurchasedGoToMyCoupons)))
        // 50 in credits less the coupon's 25, from users/me after the purchase
        AppHost.until { storage.user?.account?.balance?.takeIf { it == 2500 } }
        // The server holds exactly one code, with coupon_id 1001, though the details screen was
        // opened with id 1.
        val codes = data(api.coupons.purchased())
        assertEquals(1, codes.size)
        assertEquals(1001, codes[0].coupon_id)

        clickDialogLink(app.getString(R.string.couponPurchasedGoToMyCoupons))
        // Following the link asks MainActivity, through TYPE_INTENT, to open the MyCoupons menu
        // item.
        assertEquals(MenuFragment.MenuItemId.MyCoupons, next(order).extras?.get(MainActivity.TYPE_INTENT))
    }

    @Test
    fun giftMadeInItsScreenGoesWithThePurchaseAndShowsWithTheCode() {
        AppHost.pointAt(backend)
        logInActivatedUser(backend, "0529999999")
        claimCredits("WELCOME50")

        val order = openOrder(compose, 1)
        val giftRow = holder(order.recycler!!, GiftViewHolder::class.java)
        // Enabling the gift row opens GiftCreateScreen as a fragment tagged GiftTag.
        giftRow.itemView.findViewById<View>(R.id.giftItemEnableButton).performClick()
        AppHost.settle()
        val sheet = order.supportFragmentManager.findFragmentByTag("GiftTag") as GiftCreateScreen
        type(sheet.binding.giftScreenSenderNameField, "Dana")
        type(sheet.binding.giftScreenReceiverNameField, "Noa")
        type(sheet.binding.giftScreenMessageField, "Happy birthday")
        // The email field is filled only after its checkbox is ticked. The settle lets the field
        // take input.
        sheet.binding.giftScreenEmailCheckbox.performClick()
        AppHost.settle(100)
        type(sheet.binding.giftScreenEmailField, "noa@example.com")
        sheet.binding.giftScreenSubmitButton.performClick()
        AppHost.settle()
        // The gift row is looked up again after the sheet closes, and its summary must name the
        // receiver.
        val summary = holder(order.recycler!!, GiftViewHolder::class.java).itemView.findViewById<TextView>(R.id.giftItemSummary)
        assertTrue(summary.text.contains("Noa"))

        fillCard(holder(order.recycler!!, CartPaymentDetailsViewHolder::class.java), "4111111111111111")
        order.binding!!.buyingActionStickyFinish.root.performClick()
        AppHost.until { AppHost.latestDialogText() }
        // The gift row shows no price and the total adds none, so credits pay the coupon's ₪25 alone
        assertEquals(5000 - 2500, data(api.users.me()).account?.balance)
        // single fails unless exactly one code was bought. That code carries the gift's receiver
        // name and email.
        val code = data(api.coupons.purchased()).single()
        assertEquals("Noa", code.giftName)
        assertEquals("noa@example.com", code.gift_email)

        // PurchasedActivity is built from a parcelled intent holding this code, and its header
        // shows the receiver's name.
        val purchased = start(PurchasedActivity::class.java, marshalled(PurchasedActivity.create(app, arrayOf(code), true)))
        val header = holder(purchased.binding!!.contentRecycler, PurchasedHeaderViewHolder::class.java)
        assertEquals("Noa", header.itemCommonPurchaseName?.text.toString())
    }

    @Test
    fun cardPaymentRefusedByBillingShowsTheRefusal() {
        AppHost.pointAt(backend)
        logInActivatedUser(backend, "0522222222")

        // No credits are claimed, so the card alone has to pay for coupon 2, and this backend's
        // billing refuses it.
        val order = openOrder(compose, 2)
        fillCard(holder(order.recycler!!, CartPaymentDetailsViewHolder::class.java), "4111111111111111")
        order.binding!!.buyingActionStickyFinish.root.performClick()

        // The refusal shows as text on the order screen, not as a success dialog. The screen stays
        // open and nothing is bought.
        AppHost.until { AppHost.texts(order).takeIf { "The card payment was declined" in it } }
        assertNull(AppHost.latestDialogText())
        assertFalse(order.isFinishing)
        assertTrue(data(api.coupons.purchased()).isEmpty())
    }

    @Test
    fun savedCardPaysTheNextOrderAndCanBeRemoved() {
        // This billing callback returns true for every charge. try/finally stops this extra
        // backend even when an assertion fails.
        val paying = AppHost.startBackend { _, _, _ -> true }
        try {
            AppHost.pointAt(paying)
            logInActivatedUser(paying, "0520000003")
            val first = openOrder(compose, 2)
            val form = holder(first.recycler!!, CartPaymentDetailsViewHolder::class.java)
            fillCard(form, "4111111111111111")
            // Ticks the box that keeps the card for later orders.
            form.paymentInfoCreditSaveCheckbox!!.performClick()
            first.binding!!.buyingActionStickyFinish.root.performClick()
            // The first success dialog is kept so the second purchase's dialog can be told apart
            // from it by identity.
            val firstDialog = AppHost.until { AppHost.latestDialogText() }.let { ShadowDialog.getLatestDialog() }
            // The next order can only offer the card once the stored user carries it.
            AppHost.until { storage.user?.savedCard }

            // The next order offers the saved card; paying with it sends no card data.
            val second = openOrder(compose, 2)
            val saved = holder(second.recycler!!, CartPaymentDetailsViewHolder::class.java)
            // The saved card is shown masked, with only its last four digits.
            assertEquals("**** **** **** 1111", saved.paymentInfoSavedCardNumber?.text.toString())
            second.binding!!.buyingActionStickyFinish.root.performClick()
            AppHost.until { ShadowDialog.getLatestDialog().takeIf { it !== firstDialog && it.isShowing } }
            // Two codes, one for each order.
            assertEquals(2, data(api.coupons.purchased()).size)

            val third = openOrder(compose, 2)
            // Removing the card clears it in storage and on the server. The form then shows the
            // card entry box again.
            holder(third.recycler!!, CartPaymentDetailsViewHolder::class.java).paymentInfoSavedCardRemove!!.performClick()
            AppHost.until { storage.user?.takeIf { it.savedCard == null } }
            assertNull(data(api.users.me()).savedCard)
            assertTrue(holder(third.recycler!!, CartPaymentDetailsViewHolder::class.java).paymentInfoCreditBox!!.isShown)
        } finally {
            paying.stop()
        }
    }

    @Test
    fun badCardNumberIsCaughtBeforeSending() {
        AppHost.pointAt(backend)
        logInActivatedUser(backend, "0523333333")
        // Credits would cover the coupon, so anything sent would have been bought.
        claimCredits("GIFT100")

        val order = openOrder(compose, 1)
        val form = holder(order.recycler!!, CartPaymentDetailsViewHolder::class.java)
        // The number differs from the one the other tests use only in its last digit.
        fillCard(form, "4111111111111112")
        // A card is good to the end of its expiry month.
        type(form.paymentInfoCreditExpire, SimpleDateFormat("MMyy", Locale.US).format(Date()))
        order.binding!!.buyingActionStickyFinish.root.performClick()
        AppHost.settle()

        // Only the number field carries the not-valid error. No dialog appears, and nothing is
        // bought although credits would cover it.
        assertEquals(app.getString(R.string.fieldNotValid), form.paymentInfoCreditNumber?.error?.toString())
        assertNull(form.paymentInfoCreditExpire?.errorHint)
        assertNull(AppHost.latestDialogText())
        assertTrue(data(api.coupons.purchased()).isEmpty())
    }

    @Test
    fun membershipOfferClosesWhenTheSystemRecreatesTheScreen() {
        AppHost.pointAt(backend)
        logInActivatedUser(backend, "0526666666")

        // The controller is kept, not the activity, so recreate can be called. After it, get
        // returns the new instance.
        val details = Robolectric.buildActivity(CommonDetailsActivity::class.java,
            CommonDetailsActivity.create(app, 1, CommonDataType.Coupon)).setup()
        AppHost.until { details.get().applyAction }
        details.get().binding!!.contentActionStickyFinish.root.performClick()
        AppHost.settle()
        // A non-member's buy press shows the offer as a fragment tagged MembershipAlert.
        assertNotNull(details.get().supportFragmentManager.findFragmentByTag("MembershipAlert"))

        details.recreate()
        AppHost.settle()
        // After recreation the restored fragment manager must no longer hold the offer.
        assertNull(details.get().supportFragmentManager.findFragmentByTag("MembershipAlert"))
    }

    @Test
    fun redeemingABenefitOpensItsCode() {
        AppHost.pointAt(backend)
        logInActivatedUser(backend, "0524444444")

        val details = start(CommonDetailsActivity::class.java, CommonDetailsActivity.create(app, 1, CommonDataType.Benefit))
        AppHost.until { details.applyAction }
        // A benefit goes straight from the buy press to PurchasedActivity, with no order screen.
        details.binding!!.contentActionStickyFinish.root.performClick()

        val purchased = start(PurchasedActivity::class.java, next(details))
        // The code on screen must equal the one the server recorded for the user's single benefit.
        val code = data(api.benefits.purchased()).benefits!!.single().purchasedCode!!.coupon_code
        assertEquals(code, holder(purchased.binding!!.contentRecycler, PurchasedCodeInfoViewHolder::class.java)
            .itemView.findViewById<EditText>(R.id.purchasedCodeInfoField).text.toString())
    }

    @Test
    fun formBenefitConfirmsThenSendsTheUsersDetails() {
        AppHost.pointAt(backend)
        logInActivatedUser(backend, "0525555555")

        val details = start(CommonDetailsActivity::class.java, CommonDetailsActivity.create(app, 2, CommonDataType.Benefit))
        AppHost.until { details.applyAction }
        details.binding!!.contentActionStickyFinish.root.performClick()
        AppHost.settle()
        // Confirms sending the user's details in the single-button dialog.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.singleButtonButton).performClick()

        assertTrue(AppHost.until { AppHost.latestDialogText() }.contains(app.getString(R.string.sendInfoSuccessMessage)))
        // The server now lists exactly one benefit, id 2.
        assertEquals(2, data(api.benefits.purchased()).benefits!!.single().id)
    }
}

@RunWith(AppRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MyCommonsTest {
    /**
     * A fresh backend per test instance.
     */
    private val backend = AppHost.startBackend()

    @After
    fun stop() = backend.stop()

    /** MainActivity as WelcomeActivity opens it, then the menu tab's "Coupons" entry. */
    private fun openMyCoupons(): Pair<MainActivity, CommonListFragment> {
        val main = start(MainActivity::class.java, MainActivity.create(app))
        // Setting selectedItemId switches tabs as a tap on the menu item would.
        main.binding!!.bottomNav.selectedItemId = R.id.menu
        AppHost.settle()
        // single fails if the menu fragment is missing or present more than once.
        val menu = main.supportFragmentManager.fragments.filterIsInstance<MenuFragment>().single()
        // The Coupons entry is found by its exact visible text anywhere in the menu view, retried
        // until the list is bound.
        val entry = AppHost.until { findText(menu.requireView(), app.getString(R.string.menuCoupons)) }
        entry.performClick()
        AppHost.settle()
        val mine = main.supportFragmentManager.fragments.filterIsInstance<MyCommonsFragment>().single()
        // Among the pager's list fragments, takes the one filtered to purchased items that already
        // has a view.
        val purchased = AppHost.until {
            mine.childFragmentManager.fragments.filterIsInstance<CommonListFragment>()
                .firstOrNull { it.filter?.my == CommonsService.MyFilter.Purchased && it.view != null }
        }
        return main to purchased
    }

    /**
     * Depth-first search for the first TextView whose whole text equals text, or null.
     */
    private fun findText(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun purchasedCouponsShowInMyCouponsAndOpenTheirCode() {
        AppHost.pointAt(backend)
        logInActivatedUser(backend, "0526666666")
        claimCredits("GIFT100")
        // Three codes bought through the stand-in: more than one page of its purchase list.
        data(api.coupons.purchase(LegacyCouponPurchase(1001, 3, null, "", "", "", "", "", "", CreditCardType.Isracard,
            0, "", "", useCredits = true)))
        // The purchase list comes in pages. The second page is asked for with the first page's
        // last updatedTime, and the two joined give the codes in expected order.
        val codes = data(api.coupons.purchased()).map { it.coupon_code } +
            data(api.coupons.purchased(data(api.coupons.purchased()).last().updatedTime)).map { it.coupon_code }

        val (main, list) = openMyCoupons()
        val recycler = list.binding!!.commonsListRecycler
        // Scrolling to the end of the list makes the fragment load more. Polling stops once all
        // three codes are in.
        AppHost.until {
            recycler.scrollToPosition(list.items.size)
            list.items.size.takeIf { it == 3 }
        }
        // The list must show the codes in the same order as the API's pages.
        assertEquals(codes, list.items.map { (it as CouponModel).purchasedCode?.coupon_code })

        recycler.scrollToPosition(0)
        AppHost.settle()
        // Tapping the first row opens its code, and its QR image must be drawn.
        recycler.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val purchased = start(PurchasedActivity::class.java, next(main))
        val code = holder(purchased.binding!!.contentRecycler, PurchasedCodeInfoViewHolder::class.java)
        assertEquals(codes[0], code.itemView.findViewById<EditText>(R.id.purchasedCodeInfoField).text.toString())
        assertNotNull(code.purchasedCodeInfoQR?.drawable)
    }

    @Test
    fun eventTicketBoughtOpensFromMyEvents() {
        AppHost.pointAt(backend)
        logInActivatedUser(backend, "0520000001")
        claimCredits("WELCOME50")
        // Events are bought with no user check and no membership offer.
        val details = start(CommonDetailsActivity::class.java, CommonDetailsActivity.create(app, 2, CommonDataType.Event))
        AppHost.until { details.applyAction }
        details.binding!!.contentActionStickyFinish.root.performClick()
        // The next intent from the details screen is the order itself, with no membership screen
        // in between.
        val order = start(OrderActivity::class.java, next(details))
        fillCard(holder(order.recycler!!, CartPaymentDetailsViewHolder::class.java), "4111111111111111")
        order.binding!!.buyingActionStickyFinish.root.performClick()
        AppHost.until { AppHost.latestDialogText() }
        clickDialogLink(app.getString(R.string.eventPurchasedGoToMyEvents))

        // The link's intent starts MainActivity on My Commons, where the purchased list holds
        // events.
        val main = start(MainActivity::class.java, next(order))
        val mine = main.supportFragmentManager.fragments.filterIsInstance<MyCommonsFragment>().single()
        val list = AppHost.until {
            mine.childFragmentManager.fragments.filterIsInstance<CommonListFragment>()
                .firstOrNull { it.filter?.my == CommonsService.MyFilter.Purchased && it.items.isNotEmpty() }
        }
        // The purchased list for this purchase holds events, not coupons.
        assertEquals(CommonDataType.Event, list.modelType)
        holder(list.binding!!.commonsListRecycler, EventPurchasedViewHolder::class.java).itemView.performClick()
        val purchased = start(PurchasedActivity::class.java, next(main))
        assertEquals(data(api.events.purchased()).single().coupon_code,
            holder(purchased.binding!!.contentRecycler, PurchasedCodeInfoViewHolder::class.java)
                .itemView.findViewById<EditText>(R.id.purchasedCodeInfoField).text.toString())
    }

    @Test
    fun likedCouponShowsInTheLikedTab() {
        AppHost.pointAt(backend)
        logInActivatedUser(backend, "0520000002")
        // No screen of the app calls commons.like (no like control), so the like goes through its API.
        assertTrue(data(api.commons.like(3, CommonDataType.Coupon)).isLiked)

        val (main, _) = openMyCoupons()
        // The Liked tab is found by its text anywhere in the window and tapped, which moves the
        // pager to page 1.
        findText(main.window.decorView, app.getString(R.string.myCommonsLiked))!!.performClick()
        AppHost.settle()
        val mine = main.supportFragmentManager.fragments.filterIsInstance<MyCommonsFragment>().single()
        assertEquals(1, mine.requireView().findViewById<androidx.viewpager.widget.ViewPager>(R.id.myCommonsPager).currentItem)
        val liked = AppHost.until {
            mine.childFragmentManager.fragments.filterIsInstance<CommonListFragment>()
                .firstOrNull { it.filter?.my == CommonsService.MyFilter.Liked && it.items.isNotEmpty() }
        }
        // Only coupon 3 is liked, and its row shows Dinner deal.
        assertEquals(listOf(3), liked.items.map { it.id })
        assertTrue(AppHost.until { AppHost.texts(liked.requireView()).takeIf { "Dinner deal" in it } }.isNotEmpty())
    }

    @Test
    fun noPurchasesShowsTheEmptyList() {
        AppHost.pointAt(backend)
        logInActivatedUser(backend, "0527777777")

        val (_, list) = openMyCoupons()
        // With no purchases, the list shows its empty message and holds no items.
        val message = list.binding!!.commonsListMessage
        AppHost.until { message.takeIf { it.isShown } }
        assertEquals(app.getString(R.string.commonListEmpty), message.text.toString())
        assertTrue(list.items.isEmpty())
    }
}

@RunWith(AppRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MembershipSubscriptionTest {
    /**
     * Started lazily by subscribe, so stop checks for null in case a test ends before that.
     */
    private var backend: Backend? = null

    @After
    fun stop() {
        backend?.stop()
    }

    /** The membership screen, as app1824://vip opens it, with a valid card typed in and submitted. */
    private fun subscribe(billing: Billing?): MembershipSubscriptionActivity {
        // A null billing gives the default backend, and any other value gives one built with that
        // billing. It is stored for stop before any later step can fail.
        val b = (if (billing == null) AppHost.startBackend() else AppHost.startBackend(billing)).also { backend = it }
        AppHost.pointAt(b)
        logInActivatedUser(b, "0528888888")
        val screen = start(MembershipSubscriptionActivity::class.java,
            il.co.talnonex.app1824.core.deeplink.DeepLinkHandler.handleLink("app1824://vip"))
        val fragment = screen.fragment!!
        // Waits until the feed list has items before looking for the card form in it.
        AppHost.until { fragment.binding?.feedRecycler?.adapter?.itemCount?.takeIf { it > 0 } }
        fillCard(holder(fragment.binding!!.feedRecycler, CartPaymentDetailsViewHolder::class.java), "4111111111111111")
        screen.binding!!.purchaseButton.root.performClick()
        return screen
    }

    @Test
    fun subscriptionRefusedAsUnpaidKeepsTheGate() {
        val screen = subscribe(null)

        // The default billing refuses the card. The refusal shows on the screen, and the user
        // stays a non-member.
        AppHost.until { AppHost.texts(screen).takeIf { "The card payment was declined" in it } }
        assertNull(AppHost.latestDialogText())
        assertFalse(data(api.users.me()).hasMembership)
        // The members-only slider of the screen's feed still asks to join.
        holder(screen.fragment!!.binding!!.feedRecycler, HeaderViewHolder::class.java).itemView
            .findViewById<View>(R.id.homeHeaderGo).performClick()
        // Tapping the slider's button shows the dialog whose button asks to join.
        AppHost.settle()
        val gate = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.singleButtonButton)
        assertEquals(app.getString(R.string.membershipDialogButton), gate.text.toString())
    }

    @Test
    fun paidSubscriptionActivatesMembershipAndOpensTheMembersFeed() {
        // Billing that approves every charge.
        val screen = subscribe { _, _, _ -> true }

        assertTrue(AppHost.until { AppHost.latestDialogText() }.contains("Welcome to the club!"))
        val me = data(api.users.me())
        assertTrue(me.hasMembership)
        // A paid subscription gives membership of type CardHolder.
        assertEquals(UserMembershipType.CardHolder, me.membership?.type)

        clickDialogLink(app.getString(R.string.goBackToHome))
        assertTrue(screen.isFinishing)
        // The stored user is replaced by the server's, so MainActivity sees the membership.
        storage.user = me
        val main = start(MainActivity::class.java, next(screen))
        val feed = AppHost.until {
            // Waits for the feed fragment whose feedID is home_card_holder, then for its Members
            // only text.
            main.supportFragmentManager.fragments.filterIsInstance<FeedFragment>().firstOrNull { it.feedID == "home_card_holder" }
        }
        assertTrue(AppHost.until { AppHost.texts(feed.requireView()).takeIf { it.contains("Members only") } }.isNotEmpty())
    }
}
