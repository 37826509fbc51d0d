/*
 * Walks the shop flow end to end under Robolectric against a local backend. It covers products
 * from a shop link and their options, the cart with its per-shop shipping groups, the payment
 * screen with gifts, installments and saved cards, and the orders list. Each test signs in through
 * signIn, which can also claim a voucher, add a product version and choose shipping through the
 * API before storing the user. Card charges go to the callback given to the backend. Every
 * activity is built through build, so stop can tear it down. await, nextStarted and click wait
 * through AppHost.until before the test goes on.
 */
package il.co.talnonex.app1824

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import il.co.talnonex.app1824.api.ApiResponse
import il.co.talnonex.app1824.api.api
import il.co.talnonex.app1824.api.enqueue
import il.co.talnonex.app1824.core.deeplink.DeepLinkHandler
import il.co.talnonex.app1824.ui.commons.CommonDetailsActivity
import il.co.talnonex.app1824.ui.components.gifts.GiftCreateScreen
import il.co.talnonex.app1824.ui.screens.ProductsListFragment
import il.co.talnonex.app1824.ui.screens.cart.payment.CartPaymentActivity
import il.co.talnonex.app1824.ui.screens.cart.payment.CartPaymentViewModel
import il.co.talnonex.app1824.ui.screens.cart.preview.CartPreviewActivity
import il.co.talnonex.app1824.ui.screens.home.MainActivity
import il.co.talnonex.app1824.ui.screens.orders.success.OrderDetailsActivity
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import retrofit2.Call

/** Shop products, cart, checkout and orders against the backend stand-in. */
@RunWith(AppRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h2000dp") // tall enough that every row of a screen is laid out
class ShopTest {
    /** Card charges are declined unless a test sets [paying]; those paid are kept as "amount card". */
    private var paying = false
    /**
     * A CopyOnWriteArrayList, so the billing callback can append from whichever thread the backend
     * serves on.
     */
    private val charged = java.util.concurrent.CopyOnWriteArrayList<String>()
    /**
     * The callback answers with paying, and only when that is true does it append "amount card".
     * That format is what charged is compared to in the saved-card test.
     */
    private val backend = AppHost.startBackend { _, amount, card -> paying.also { if (it) charged += "$amount $card" } }
    private lateinit var app: Application
    /**
     * Every controller built in a test, kept so that stop can pause, stop and destroy each one.
     */
    private val started = mutableListOf<ActivityController<*>>()

    @Before
    fun start() {
        AppHost.pointAt(backend)
        app = ApplicationProvider.getApplicationContext()
        storage.user = null
        storage.auth.accessToken = null
    }

    @After
    fun stop() {
        // The activities observe storage.cart, which outlives the test
        started.forEach { it.pause().stop().destroy() }
        backend.stop()
    }

    @Test
    fun productFromAShopLinkIsBoughtWithCreditsAndListedInOrders() {
        signIn("0521111111", voucher = "GIFT100")
        val main = build(MainActivity::class.java,
            DeepLinkHandler.handleLink("https://shop.example/?realm=fashion&shop=main&company_id=1")).setup().get()

        // The shop's products of company 1 (the cap of company 8 is filtered out); a card opens the product
        val list = AppHost.until { main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<ProductsListFragment>().firstOrNull()?.takeIf { it.items.isNotEmpty() } }
        assertEquals(listOf("Classic T-shirt"), list.items.map { it.title })
        click(main, "Classic T-shirt")
        val details = build(CommonDetailsActivity::class.java, nextStarted(main, CommonDetailsActivity::class.java)).setup().get()

        // Options S + Black give version 1001; add to cart
        pickOption(details, "Size", "S")
        pickOption(details, "Color", "Black")
        // Gives the option picks time to apply before the sticky add-to-cart button is pressed.
        AppHost.settle(100)
        details.findViewById<View>(R.id.contentActionStickyFinish).performClick()
        AppHost.until { storage.cart.value?.groups?.firstOrNull() }
        // The cart badge on the bottom navigation must count exactly one item.
        assertEquals(1, AppHost.until { main.findViewById<BottomNavigationView>(R.id.bottomNav).getBadge(R.id.cart) }.number)

        // The cart; pick the courier (an address is then required), then continue
        main.findViewById<View>(R.id.cart).performClick()
        AppHost.until { findText(main.window.decorView, "Classic T-shirt") }
        pickShipping(main, "Courier to your door")
        // Waits until the first group holds the chosen shipping option.
        AppHost.until { storage.cart.value?.groups?.first()?.selectedOption }
        AppHost.settle(100)
        main.findViewById<View>(R.id.cartSummaryButton).performClick()
        val checkout = nextStarted(main, CartPaymentActivity::class.java)
        val payment = build(CartPaymentActivity::class.java, checkout).setup().get()

        // The preview; a card and the address are needed to finish; the credits (100) cover the total (74.90)
        click(payment, app.getString(R.string.cartPreviewTitle))
        val preview = build(CartPreviewActivity::class.java, nextStarted(payment, CartPreviewActivity::class.java)).setup().get()
        AppHost.until { findText(preview.window.decorView, "Classic T-shirt") }
        payment.findViewById<EditText>(R.id.shippingInfoHomeAddress).setText("Herzl")
        payment.findViewById<EditText>(R.id.shippingInfoHomeNumber).setText("10")
        fillCard(payment)
        payment.findViewById<View>(R.id.cartSummaryButton).performClick()
        val orderIntent = nextStarted(payment, OrderDetailsActivity::class.java)
        // A paid checkout finishes the payment screen and leaves the cart with no groups.
        assertTrue(payment.isFinishing)
        assertEquals(0, storage.cart.value?.groups?.size)
        // The paid checkout returns the cart tab to home
        shadowOf(main).receiveResult(checkout, shadowOf(payment).resultCode, shadowOf(payment).resultIntent)
        assertEquals(R.id.home, main.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId)
        val order = build(OrderDetailsActivity::class.java, orderIntent).setup().get()
        AppHost.settle(100)
        val shown = AppHost.texts(order)
        // The order number is the text made of A and digits, and it is used later to find the
        // order in the list.
        val number = shown.first { it.matches(Regex("A\\d+")) }
        assertTrue(shown.toString(), shown.containsAll(listOf("Paid", "Classic T-shirt")))
        // The total is matched as part of a text, so surrounding characters such as a currency
        // sign do not matter.
        assertTrue(shown.toString(), shown.any { it.contains("74.9") })

        // Menu > Orders lists it; the card opens the order
        main.findViewById<View>(R.id.menu).performClick()
        AppHost.settle(100)
        click(main, app.getString(R.string.menuOrders))
        AppHost.until { findText(main.window.decorView, number) }
        click(main, number)
        // The test passes once clicking the order starts OrderDetailsActivity.
        nextStarted(main, OrderDetailsActivity::class.java)
    }

    @Test
    fun continueIsHeldBackWhileAGroupLacksAShippingOption() {
        // Version 1001 is the T-shirt in size S and black, and no shipping is chosen for it.
        signIn("0522222222", cartVersion = 1001)
        await(api.cart.addToCart(2001)) // a cap from a second shop
        storage.user = await(api.users.me())
        val main = build(MainActivity::class.java, MainActivity.create(app)).setup().get()
        main.findViewById<View>(R.id.cart).performClick()
        AppHost.until { findText(main.window.decorView, "Canvas cap") }
        // Each shop's group has its own Items and Shipping rows; the cart-wide Total shows once, last
        val texts = AppHost.texts(main.findViewById(R.id.cartRecycler))
        // The counts are taken over every text in the recycler, and the expected result is 3
        // Items, 3 Shipping and 1 Total.
        assertEquals(texts.toString(), listOf(3, 3, 1), listOf("Items", "Shipping", "Total").map { t -> texts.count { it == t } })
        assertEquals("Total", texts.filter { it in listOf("Items", "Shipping", "Total") }.last())

        main.findViewById<View>(R.id.cartSummaryButton).performClick()
        AppHost.settle(100)
        // Drains the whole started-activity queue, and none of its entries may be the payment
        // screen.
        assertTrue(generateSequence { shadowOf(main).nextStartedActivity }.none { it.component?.className == CartPaymentActivity::class.java.name })
        assertTrue("the group's shipping picker is flagged", main.findViewById<View>(R.id.select).isActivated)
    }

    @Test
    fun aRefusedCardChargeIsShownAndKeepsTheCart() {
        // The cart is complete, with group 1 shipped by option 12, so only the card charge can
        // fail. paying stays false, so the charge is declined.
        signIn("0523333333", cartVersion = 1001, shippingGroup = 1, shippingOption = 12)
        val payment = build(CartPaymentActivity::class.java, CartPaymentActivity.create(app)).setup().get()
        fillCard(payment)
        payment.findViewById<View>(R.id.cartSummaryButton).performClick()

        AppHost.until { findText(payment.window.decorView, "The card payment was declined") } // the snackbar
        // No order screen opens, the payment screen stays open and the cart keeps its single
        // group.
        assertNull(shadowOf(payment).nextStartedActivity)
        assertFalse(payment.isFinishing)
        assertEquals(1, storage.cart.value?.groups?.size)
    }

    @Test
    fun quantityChangeAndRemovalReachTheStandInAndTheTotal() {
        signIn("0524444444", cartVersion = 1001)
        val main = build(MainActivity::class.java, MainActivity.create(app)).setup().get()
        main.findViewById<View>(R.id.cart).performClick()
        AppHost.until { findText(main.window.decorView, "Classic T-shirt") }
        // The row's price and the summary's amounts all show the 49.90 in full agorot
        assertEquals(listOf("₪49.9"), AppHost.texts(main).filter { it.startsWith("₪4") }.distinct())

        main.findViewById<View>(R.id.quantitySelectorPlus).performClick()
        // One press of plus doubles 49.90 to 99.80, which is shown as ₪99.8.
        AppHost.until { main.findViewById<TextView>(R.id.cartSummaryAmount).text?.toString()?.takeIf { it == "₪99.8" } }
        // Reads the cart back from the backend to prove the new quantity reached it and not only
        // the screen.
        assertEquals(2, await(api.users.me()).cart?.groups?.single()?.products?.single()?.quantity)

        main.findViewById<View>(R.id.remove).performClick()
        AppHost.until { main.findViewById<View>(R.id.emptyContainer).takeIf { it.isShown } }
        // With an empty cart the bottom navigation shows no cart badge at all.
        assertNull(main.findViewById<BottomNavigationView>(R.id.bottomNav).getBadge(R.id.cart))
        assertEquals(0, await(api.users.me()).cart?.groups?.size)
    }

    @Test
    fun aGiftChangedWhileTheLastChangeSyncsIsSentAfterIt() {
        signIn("0525555556", cartVersion = 1001, shippingGroup = 1, shippingOption = 12)
        val payment = build(CartPaymentActivity::class.java, CartPaymentActivity.create(app)).setup().get()
        AppHost.until { payment.findViewById<View>(R.id.giftItemEnableButton) }
        // ViewModelProvider scoped to the activity returns the same view model the screen uses.
        val data = ViewModelProvider(payment)[CartPaymentViewModel::class.java]
        val gift = data.gift.value!!
        // Turned on, then off again before the stand-in has answered the first change
        gift.onChange(gift.copy(enabled = true, sender = "Dana", receiver = "Noa", message = "Hi"))
        // The second change is made before the first has been answered, and the test passes only
        // if this one is what the backend ends up holding.
        gift.onChange(gift.copy(enabled = false))
        // Waits until syncing reads false.
        AppHost.until { data.syncing.value?.takeIf { !it } }
        // The final state on the backend must be the second change, with the gift off.
        assertFalse(await(api.users.me()).cart?.gift?.enabled == true)
        // With the gift off, the total stays at 49.90 without the 15 for the gift box.
        AppHost.until { AppHost.texts(payment).takeIf { "₪49.9" in it } }
    }

    @Test
    fun cardSavedOnAGiftOrderInThreePaymentsPaysTheNextOrder() {
        paying = true
        signIn("0525555555", cartVersion = 1001, shippingGroup = 1, shippingOption = 12)
        val payment = build(CartPaymentActivity::class.java, CartPaymentActivity.create(app)).setup().get()

        // The gift box (cart/gift.change) adds its 15 to the 49.90
        AppHost.until { payment.findViewById<View>(R.id.giftItemEnableButton) }.performClick()
        // The gift form is a fragment that the enable button opens, found by its GiftTag tag.
        val sheet = AppHost.until { payment.supportFragmentManager.findFragmentByTag("GiftTag") as? GiftCreateScreen }
        sheet.binding.giftScreenSenderNameField.setText("Dana")
        sheet.binding.giftScreenReceiverNameField.setText("Noa")
        sheet.binding.giftScreenMessageField.setText("Happy birthday")
        AppHost.settle(100)
        sheet.binding.giftScreenSubmitButton.performClick()
        // 49.90 plus 15 for the gift makes 64.90, which is shown as ₪64.9.
        AppHost.until { AppHost.texts(payment).takeIf { "₪64.9" in it } }

        // Three payments, a new card kept for next time
        payment.findViewById<View>(R.id.paymentInfoPaymentsSelector).performClick()
        // Picks 3 from the installments dropdown, which is the latest popup window.
        popupRow("3").performClick()
        fillCard(payment)
        // Ticks the box that keeps the new card for later orders.
        payment.findViewById<View>(R.id.paymentInfoCreditSaveCheckbox).performClick()
        payment.findViewById<View>(R.id.cartSummaryButton).performClick()
        nextStarted(payment, OrderDetailsActivity::class.java)

        // The next order (the user as the startup users/me brings it) is paid with the saved card
        await(api.cart.addToCart(1002))
        await(api.cart.changeShipping(1, 12))
        storage.user = await(api.users.me())
        val again = build(CartPaymentActivity::class.java, CartPaymentActivity.create(app)).setup().get()
        // The saved card is shown masked, with only its last four digits.
        AppHost.until { findText(again.window.decorView, "**** **** **** 4580") }
        again.findViewById<View>(R.id.cartSummaryButton).performClick()
        nextStarted(again, OrderDetailsActivity::class.java)

        // Both charges are on the same card, in minor units: 6490 for the gift order, then 4990
        // for the plain one.
        assertEquals(listOf("6490 visa ****4580", "4990 visa ****4580"), charged)
        // The orders are read straight from the backend over HTTP with the stored access token,
        // outside the app's API client.
        val orders = okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(backend.baseUrl() + "orders")
            .header("Authorization", "Bearer ${storage.auth.accessToken}").build()).execute().body!!.string()
        // The list is newest first, so last() is the earlier gift order, the one paid in three
        // payments.
        val first = com.google.gson.JsonParser.parseString(orders).asJsonObject.getAsJsonArray("data").last().asJsonObject // newest first
        assertEquals(3, first.getAsJsonObject("payment").get("payments_number").asInt)
    }

    // ---- helpers ----

    /** Logs in through verify/sendSms + verify/confirm, completes the profile, stores token and user as the app does. */
    private fun signIn(phone: String, voucher: String? = null, cartVersion: Int? = null, shippingGroup: Int? = null, shippingOption: Int? = null) {
        // Each optional step runs only when its argument is given, and shipping is chosen only
        // when both group and option are given.
        AppHost.signInActivatedUser(backend, phone)
        voucher?.let { await(api.vouchers.claim(it)) }
        cartVersion?.let { await(api.cart.addToCart(it)) }
        if (shippingGroup != null && shippingOption != null) await(api.cart.changeShipping(shippingGroup, shippingOption))
        // The user is reloaded last, so the stored user already holds the credits, cart and
        // shipping set above.
        storage.user = await(api.users.me())
    }

    /**
     * Each controller is recorded in started so that stop tears it down.
     */
    private fun <A : Activity> build(type: Class<A>, intent: Intent): ActivityController<A> =
        Robolectric.buildActivity(type, intent).also { started += it }

    /**
     * Turns an enqueued call into a return value. The callback stores either the data or a failure
     * message, and the wait ends by returning the data or throwing the message as an
     * AssertionError. A response with no data and no error fails as "no data".
     */
    private fun <T : Any> await(call: Call<ApiResponse<T>>): T {
        var result: T? = null
        var failure: String? = null
        call.enqueue { _, response, error -> result = response?.body()?.data; failure = error?.message ?: if (result == null) "no data" else null }
        return AppHost.until { result ?: failure?.let { throw AssertionError(it) } }
    }

    /** The next activity of that type that [activity] started (others, like the permission request, are passed over). */
    private fun nextStarted(activity: Activity, type: Class<*>): Intent =
        AppHost.until { generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.component?.className == type.name } }

    /**
     * Depth-first search of shown views for a TextView whose text equals the given text exactly.
     * Hidden subtrees are skipped whole, and the first match in child order wins.
     */
    private fun findText(root: View, text: String): View? = when {
        !root.isShown -> null
        root is TextView && root.text?.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { findText(root.getChildAt(it), text) }
        else -> null
    }

    /** Clicks the clickable view around the text (a card, a row, a button). */
    private fun click(activity: Activity, text: String) {
        var v: View? = AppHost.until { findText(activity.window.decorView, text) }
        // Climbs through the parents to the first clickable view. If there is none, v ends up null
        // and !! fails.
        while (v != null && !v.isClickable) v = v.parent as? View
        v!!.performClick()
        AppHost.settle(100)
    }

    /**
     * Looks in the newest popup window that Robolectric recorded, then climbs to the nearest view
     * with a click listener, since the text itself may have none.
     */
    private fun popupRow(text: String): View {
        val content = shadowOf(app).latestPopupWindow.contentView
        // On a miss, the error lists every text in the dropdown, showing what was offered.
        var v: View? = findText(content, text) ?: throw AssertionError("no \"$text\" in the dropdown: ${AppHost.texts(content)}")
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        return v!!
    }

    private fun pickOption(details: Activity, option: String, variation: String) {
        // All option fields share one id, so each is told apart by its hint, which holds the
        // option name, such as Size.
        val field = AppHost.until { allViews(details.window.decorView).filterIsInstance<TextView>()
            .firstOrNull { it.id == R.id.contentOptionVariations && it.hint?.toString() == option } }
        field.performClick()
        popupRow(variation).performClick()
    }

    private fun pickShipping(main: Activity, title: String) {
        main.findViewById<View>(R.id.select).performClick()
        popupRow(title).performClick()
    }

    /**
     * Lists the view and all its descendants depth-first, hidden ones included, unlike findText.
     */
    private fun allViews(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { allViews(v.getChildAt(it)) } else emptyList()

    private fun fillCard(payment: Activity) {
        // Each field is awaited before its text is set, because the payment form may still be
        // laying out its rows.
        fun field(id: Int, text: String) = AppHost.until { payment.findViewById<EditText>(id) }.setText(text)
        field(R.id.paymentInfoCreditHolderID, "123456782")
        field(R.id.paymentInfoCreditNumber, "4580458045804580")
        field(R.id.paymentInfoCreditExpire, "12/30")
        field(R.id.paymentInfoCreditCVV, "123")
        // Gives the typed card details time to be taken in before the caller presses the summary
        // button.
        AppHost.settle(100)
    }
}
