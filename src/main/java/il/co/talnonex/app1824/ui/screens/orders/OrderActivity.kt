/*
 * Runs a checkout screen for a coupon, event or product. It reads the item and the chosen offer
 * from the launching Intent and stacks row models into a RecyclerView: a header with a quantity
 * picker, gift options, an optional credit-account toggle, card input and a price summary. A
 * finish button is pinned below the list. Every row reports edits through onChange, which
 * recomputes the total from quantity, unit price, gift cost and credits, then refreshes the
 * summary and the button. Tapping the enabled button runs purchase, which stores the in-flight
 * call in purchasing; its setter locks the button and card input until a callback clears it.
 */
package il.co.talnonex.app1824.ui.screens.orders

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.storage
import il.co.talnonex.app1824.analytics.AnalyticsCoreEvent
import il.co.talnonex.app1824.analytics.AnalyticsCoreKeyValue
import il.co.talnonex.app1824.analytics.finishPurchasing
import il.co.talnonex.app1824.analytics.analytics
import il.co.talnonex.app1824.api.LegacyCouponPurchase
import il.co.talnonex.app1824.api.LegacyCouponPurchaseWithSavedCardRequest
import il.co.talnonex.app1824.api.enqueue
import il.co.talnonex.app1824.api.api
import il.co.talnonex.app1824.api.orders.GiftDetailsRequestModel
import il.co.talnonex.app1824.databinding.ActivityBuyBinding
import il.co.talnonex.app1824.extensions.navigationBarHeight
import il.co.talnonex.app1824.extensions.prettyAmount
import il.co.talnonex.app1824.extensions.greaterThan
import il.co.talnonex.app1824.extensions.toInt
import il.co.talnonex.app1824.extensions.toast
import il.co.talnonex.app1824.extensions.trim
import il.co.talnonex.app1824.extensions.base.BaseActivity
import il.co.talnonex.app1824.extensions.views.span
import il.co.talnonex.app1824.models.CreditCardType
import il.co.talnonex.app1824.models.common.CommonDataModel
import il.co.talnonex.app1824.models.common.CommonDataType
import il.co.talnonex.app1824.models.gifts.GiftType
import il.co.talnonex.app1824.models.products.ProductOptionVariationModel
import il.co.talnonex.app1824.ui.ContentAdapter
import il.co.talnonex.app1824.ui.components.BuyingHeader
import il.co.talnonex.app1824.ui.components.BuyingSummary
import il.co.talnonex.app1824.ui.components.ContentFinishActionViewHolder
import il.co.talnonex.app1824.ui.components.CreditsViewModel
import il.co.talnonex.app1824.ui.components.Divider
import il.co.talnonex.app1824.ui.components.Finish
import il.co.talnonex.app1824.ui.components.ViewModel
import il.co.talnonex.app1824.ui.components.cart.payment.CartPaymentDetailsViewModel
import il.co.talnonex.app1824.ui.components.gifts.GiftViewModel
import il.co.talnonex.app1824.ui.navigation.MenuFragment
import il.co.talnonex.app1824.ui.screens.home.MainActivity
import il.co.talnonex.app1824.ui.views.SuccessAlertDialog
import retrofit2.Call

class OrderActivity : BaseActivity<ActivityBuyBinding>() {

    companion object {
        /**
         * Builds the launch Intent under the keys "data", "sub" and "variations", which onCreate
         * reads back, so both sides must keep the same keys. The variations array is copied into
         * an ArrayList because putParcelableArrayListExtra only accepts that type; a null array
         * stays null.
         */
        fun create(
            ctx: Context,
            data: CommonDataModel,
            subData: CommonDataModel?,
            variations: Array<ProductOptionVariationModel>? = null
        ) =
            Intent(ctx, OrderActivity::class.java)
                .putExtra("data", data)
                .putExtra("sub", subData)
                .putParcelableArrayListExtra("variations", variations?.toCollection(ArrayList()))
    }

    /**
     * Wraps the sticky finish bar. It is only created for Coupon, Event and Product, so every bind
     * goes through a safe call.
     */
    private var finishHolder: ContentFinishActionViewHolder? = null
    /**
     * Like cardInput, gift and action, this is only initialised in the Coupon/Event/Product branch
     * of onCreate, and onChange reads all of them. For that reason onCreate checks
     * ::gift.isInitialized before calling onChange.
     */
    lateinit var summary: BuyingSummary
    lateinit var cardInput: CartPaymentDetailsViewModel
    lateinit var gift: GiftViewModel
    /**
     * Null unless the user has an activated account with a positive balance. In that case no
     * credits row exists and onChange deducts nothing.
     */
    var creditsInput: CreditsViewModel? = null
    lateinit var action: Finish
    /**
     * Row order as first handed to ContentAdapter. onChange finds rows by type in this array to
     * get adapter positions, so the two orders must match.
     */
    private lateinit var items: Array<ViewModel>
    /**
     * Request code that onActivityResult matches to close this screen with RESULT_OK.
     */
    private val SUCCESS_REQUEST = 4009
    val recycler get() = binding?.buyingRecycler
    var variations: ArrayList<ProductOptionVariationModel>? = null
    /**
     * Starts at 1 to match the quantity given to BuyingHeader and BuyingSummary, and is updated by
     * the header's callback.
     */
    var selectedQuantity = 1
    var itemPrice = 0f

    /**
     * In-flight purchase call, or null when idle. Assigning it marks the finish action as loading,
     * rebinds it, disables the card input row while a call is out, and refreshes every row. Every
     * callback in purchase sets it back to null, which undoes all of this.
     */
    var purchasing: Call<*>? = null
        set(value) {
            field = value
            action.loading = value != null
            finishHolder?.bind(action)
            (items.firstOrNull { it is CartPaymentDetailsViewModel } as? CartPaymentDetailsViewModel)?.isEnabled =
                value == null
            binding?.buyingRecycler?.adapter?.notifyDataSetChanged()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        makeTransparentSystemBars()

        // The !! throws if the activity is started without extras; create always supplies them.
        val data = intent.extras!!.getParcelable<Parcelable>("data") as CommonDataModel
        // This offer model supplies the unit price and the summary title, and its id is what
        // purchase sends to the server.
        val subData = intent.extras!!.getParcelable<Parcelable>("sub") as CommonDataModel
        // The safe cast leaves variations null when the extra is absent.
        variations =
            intent.extras!!.getParcelableArrayList<Parcelable>("variations") as? ArrayList<ProductOptionVariationModel>

        // Accent colour by item type; Benefit shares Event's colour and any other type falls back
        // to a neutral colour. The same colour is later set as the adapter's accentColor.
        val headerColor = resources.getColor(
            when (data.type) {
                CommonDataType.Coupon -> R.color.couponAscent
                CommonDataType.Event, CommonDataType.Benefit -> R.color.warm_pink
                CommonDataType.Product -> R.color.light_teal
                else -> R.color.blacky
            }
        )

        // Initialised empty first so the array exists even when the type falls to the else branch,
        // where no rows are built.
        items = arrayOf()

        // The member price applies only to members and only when the offer has one; otherwise the
        // final price is used, then 0. Example: a member whose offer has no membershipPrice and a
        // finalPrice of 50 gets 50.
        itemPrice = (if (storage.isUserMember()) subData.membershipPrice else null)
            ?: subData.finalPrice ?: 0f

        // Only these three types build checkout rows and the finish bar. Any other type gets a
        // placeholder title and an empty list.
        when (data.type) {

            CommonDataType.Coupon,
            CommonDataType.Event,
            CommonDataType.Product -> {

                title = when (data.type) {
                    CommonDataType.Coupon -> getString(R.string.buyinToolbarTitleCoupon)
                    CommonDataType.Event -> getString(R.string.buyinToolbarTitleEvent)
                    CommonDataType.Product -> getString(R.string.buyinToolbarTitleShop)
                    else -> ""
                }

                finishHolder = binding?.buyingActionStickyFinish?.root.let(::ContentFinishActionViewHolder)

                // The card row reports its validity; storing it on the model before onChange lets
                // onChange enable the button from cardInput.valid. The number of payments defaults
                // to 1 when the data gives none.
                cardInput = CartPaymentDetailsViewModel(
                    paymentsAvailable = data.paymentsAvailable ?: false,
                    maximumPayments = data.maximumPaymentsNumber ?: 1,
                    onChange = {
                        cardInput.valid = it
                        onChange()
                    }
                )

                // Copying the saved card here lets purchase choose the shorter saved-card request.
                cardInput.savedCard = storage.user?.savedCard

                // Starts at quantity 1 and the unit price; onChange overwrites the quantity and
                // the final price on every change.
                summary =
                    BuyingSummary(1, itemPrice, data.dataSource?.title, subData.title)

                // Enabled at first only when a saved card exists, and onChange resets it
                // afterwards. The click lambda checks enabled again, so a tap on a disabled button
                // never starts a purchase.
                action = Finish(
                    title = getString(R.string.buyFinishButton),
                    summary = getString(R.string.shekelPrice, itemPrice.trim()),
                    false,
                    enabled = storage.user?.savedCard != null,
                    action = { if (action.enabled) purchase(data, subData, cardInput, summary) }
                ).apply {

                    // A tap on the disabled button runs the card input's validate callback, if one
                    // is set.
                    disabledAction = { cardInput.validate?.invoke() }
                }

                binding?.buyingActionStickyFinish?.root?.visibility = View.VISIBLE

                (binding?.buyingActionStickyFinish?.root as? LinearLayout)?.run {

                    // The cast requires the sticky bar's parent to be a RelativeLayout; any other
                    // parent throws ClassCastException. The bottom margin keeps the bar above the
                    // navigation bar.
                    layoutParams = (layoutParams as RelativeLayout.LayoutParams).apply {

                        bottomMargin = navigationBarHeight
                    }
                }

                finishHolder?.bind(action)

                // Starts disabled, of digital type, with no receiver, sender, message or contacts.
                // Its callback replaces both the field and the matching adapter row with the
                // edited model before recomputing.
                gift = GiftViewModel(
                    false,
                    GiftType.digital,
                    null,
                    null,
                    null,
                    null,
                    null,
                    onChange = {
                        gift = it
                        // The adapter holds its own copy of the rows, so the new gift goes there too.
                        (recycler?.adapter as? ContentAdapter)?.items = items.map { row -> if (row is GiftViewModel) it else row }
                        onChange()
                    }
                )

                // The lambda receives the newly picked quantity. It records it, logs an analytics
                // event with the item's id, type and title, recomputes the totals and returns true
                // to the header.
                val header =
                    BuyingHeader(
                        data,
                        subData,
                        headerColor,
                        1,
                        {
                            selectedQuantity = it
                            analytics.track(
                                AnalyticsCoreEvent.Custom(
                                    "Item Purchase Quantity Change",
                                    AnalyticsCoreKeyValue("Quantity", it.toString()),
                                    AnalyticsCoreKeyValue("Item ID", data.id.toString()),
                                    AnalyticsCoreKeyValue("Item Type", data.type?.title),
                                    AnalyticsCoreKeyValue("Item Title", data.title)
                                )
                            )
                            onChange()
                            true
                        }
                    )

                // Base rows. With credits, the final order is header, divider, gift, divider,
                // credits, divider, card, divider, summary (9 rows); without credits it is 7 rows.
                items = arrayOf(
                    header,
                    Divider(),
                    gift
                )

                // The credits row is added only when the account is activated and its balance is
                // greater than 0. Its toggle callback recomputes the totals.
                storage.user?.account?.takeIf {
                    it.activated == true && it.balance greaterThan 0
                }?.let { account ->
                    CreditsViewModel(account, true) { onChange() }.also { credits ->
                        creditsInput = credits
                        items += arrayOf(Divider(), credits)
                    }
                }

                items += arrayOf(Divider(), cardInput, Divider(), summary)
            }

            else -> title = "#BUYING ACTIVITY#${data.type?.name}"
        }

        // Runs once so the summary and button reflect the starting price before the first bind.
        // The guard skips it for types that never created gift.
        if (::gift.isInitialized) onChange()

        binding?.buyingRecycler?.run {

            // The adapter gets a copy of items made by toList. Later changes to items are not seen
            // by it, which is why the gift callback pushes a new list.
            adapter =
                ContentAdapter(
                    items.toList(),
                    0
                ).apply { accentColor = headerColor }

            layoutManager = LinearLayoutManager(this@OrderActivity)
        }
    }

    /**
     * Recomputes the payable total: quantity times unit price, plus the gift's price when the gift
     * is enabled, minus the credit amount when credits are enabled, never below 0. Example: 2 × 30
     * = 60, plus a gift of 10 = 70; with credits contributing 100 this gives -30, which becomes 0;
     * without credits it stays 70.
     */
    fun onChange() {

        // сколько спишем с кредитного счёта
        val total = creditsInput?.let { credits ->
            if (credits.enabled) {
                // A disabled credits toggle or a missing balance contributes 0.
                credits.accountModel?.balance?.prettyAmount ?: 0f
            } else null
        } ?: 0f

        // посчитаем что до скидок по кредиту
        val priceWithoutAccount = selectedQuantity * itemPrice

        // учтём цену с отправкой подарка, если есть такое дело
        val giftWithSending = priceWithoutAccount + if (gift.enabled) {
            gift.price?.prettyAmount ?: 0f
        } else 0f

        // отнимем бабки по кредиту
        val priceWithAccount = giftWithSending - total

        // если кредита больше чем цена переходим в минус, то применим ноль
        val newFinalPrice = if (priceWithAccount < 0f)
            // Credits larger than the price do not give a negative total.
            0f else priceWithAccount

        // The notifications are posted, so they run after this method has written the new summary
        // values. They also avoid notifying while RecyclerView may be computing a layout.
        recycler?.post {
            recycler?.adapter?.notifyItemChanged(items.indexOfFirst { it is GiftViewModel })
        }

        recycler?.post {
            recycler?.adapter?.notifyItemChanged(items.indexOfFirst { it is BuyingSummary })
        }

        // The summary is changed in place; the posted notifyItemChanged rebinds it with these
        // values.
        summary.selectedQuantity = selectedQuantity
        summary.finalPrice = newFinalPrice
        action.summary = getString(R.string.shekelPrice, newFinalPrice.trim())
        // The button works only when no call is in flight and the card input is valid.
        action.enabled = purchasing == null && cardInput.valid
        finishHolder?.bind(action)
    }

    /**
     * A result with SUCCESS_REQUEST is handled here and never reaches super. RESULT_OK is passed
     * on to the caller and closes this screen; any other result code is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        if (requestCode == SUCCESS_REQUEST) {

            if (resultCode == RESULT_OK) {

                setResult(RESULT_OK)
                finish()
            }

            return
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Sends the purchase for Coupon or Event, choosing the endpoint by data.type; coupon is the
     * offer, whose id is sent. Any other type, Product included, gives null, so no request is sent
     * and purchasing stays null.
     */
    private fun purchase(
        data: CommonDataModel,
        coupon: CommonDataModel,
        cardInput: CartPaymentDetailsViewModel,
        summary: BuyingSummary
    ) {

        // Stops a second request while one is in flight.
        if (purchasing != null) return

        // Gift details are sent only when the gift row is enabled; otherwise the request carries
        // null.
        val gift = gift.takeIf { it.enabled }?.let {
            GiftDetailsRequestModel(
                receiver = it.receiver,
                type = it.type,
                sender = it.sender,
                message = it.message,
                contacts = it.contacts
            )
        }

        // Assigning the call runs the purchasing setter, which puts the UI into its loading state.
        purchasing = when (data.type) {

            // With a saved card, only the id, quantity, gift and credits flag are sent. Otherwise
            // each card field is taken from the input and defaults to an empty string, with a
            // fixed default card type and a save flag of 0. coupon.id!! throws if the offer has no
            // id.
            CommonDataType.Coupon -> {

                (if (cardInput.savedCard != null) api.coupons.purchase(
                    LegacyCouponPurchaseWithSavedCardRequest(
                        id = coupon.id!!,
                        amount = summary.selectedQuantity ?: 1,
                        gift = gift,
                        savedCard = true,
                        useCredits = creditsInput?.enabled ?: false
                    )
                ) else api.coupons.purchase(
                    LegacyCouponPurchase(
                        id = coupon.id!!,
                        amount = summary.selectedQuantity ?: 1,
                        gift = gift,
                        cardNumber = cardInput.card?.number ?: "",
                        cardCvv = cardInput.card?.cvv ?: "",
                        cardExpirationYear = cardInput.card?.expirationYear ?: "",
                        cardExpirationMonth = cardInput.card?.expirationMonth ?: "",
                        cardHolderId = cardInput.card?.holderId ?: "",
                        cardholderFullName = cardInput.card?.holderName ?: "",
                        cardType = cardInput.card?.type ?: CreditCardType.Isracard,
                        cardSave = cardInput.card?.save.toInt() ?: 0,
                        cardHolderEmail = cardInput.card?.email ?: "",
                        cardHolderPhone = cardInput.card?.phone ?: "",
                        useCredits = creditsInput?.enabled ?: false
                    )
                )).enqueue(
                    { _, response ->

                        purchasing = null

                        // An HTTP success still needs the body's status to be 200. Any other
                        // status shows the body's error; a null body shows nothing. Any non-2xx
                        // reply shows a generic message.
                        when {

                            response.isSuccessful -> {

                                // тут перевод на страницы с моими купонами
                                response.body()?.let {

                                    when (it.status) {

                                        200 -> {

                                            // The logged price is summary.finalPrice, which is the
                                            // total after gift and credits as set by onChange.
                                            analytics.track(
                                                finishPurchasing(
                                                    data,
                                                    summary.finalPrice,
                                                    (summary.selectedQuantity ?: 1).toFloat()
                                                )
                                            )

                                            storage.updateUser()

                                            // Declared before assignment so the second link's
                                            // lambda can dismiss the dialog; it reads the variable
                                            // when clicked, by which time show has returned.
                                            var dialog: SuccessAlertDialog? = null
                                            dialog = SuccessAlertDialog(this).show(
                                                R.drawable.logo,
                                                null,
                                                span {
                                                    +getString(R.string.couponPurchasedGratz)
                                                    +"\n"
                                                    // Opens the main screen on the user's coupons but
                                                    // leaves this screen open.
                                                    clickable({
                                                        startActivity(
                                                            MainActivity.create(
                                                                baseContext,
                                                                MenuFragment.MenuItemId.MyCoupons
                                                            )
                                                        )
                                                    }) {
                                                        +getString(R.string.couponPurchasedGoToMyCoupons)
                                                    }
                                                    +"\n\n"
                                                    // Closes the dialog and returns RESULT_OK to the
                                                    // caller.
                                                    clickable({
                                                        dialog?.dismiss()
                                                        setResult(RESULT_OK)
                                                        finish()
                                                    }) {
                                                        +getString(R.string.couponPurchasedReturnToList)
                                                    }
                                                }.build()
                                            )
                                        }

                                        else -> {

                                            // "ErrorMessage" is shown when the body carries no
                                            // error.
                                            toast((it.error?.toString()) ?: "ErrorMessage")
                                        }
                                    }
                                }
                            }

                            else -> {

                                toast(R.string.requestException)
                            }
                        }
                    },
                    { _, throwable ->

                        purchasing = null

                        // Transport failure: the call is cleared so the button works again, and
                        // the throwable's message is shown.
                        toast(throwable.localizedMessage)
                    }
                )
            }

            // Same flow as Coupon, but it uses the events endpoint and its link opens the user's
            // events.
            CommonDataType.Event -> {

                (if (cardInput.savedCard != null) api.events.purchase(
                    LegacyCouponPurchaseWithSavedCardRequest(
                        id = coupon.id!!,
                        amount = summary.selectedQuantity ?: 1,
                        gift = gift,
                        savedCard = true,
                        useCredits = creditsInput?.enabled ?: false
                    )
                ) else api.events.purchase(
                    LegacyCouponPurchase(
                        id = coupon.id!!,
                        amount = summary.selectedQuantity ?: 1,
                        gift = gift,
                        cardNumber = cardInput.card?.number ?: "",
                        cardCvv = cardInput.card?.cvv ?: "",
                        cardExpirationYear = cardInput.card?.expirationYear ?: "",
                        cardExpirationMonth = cardInput.card?.expirationMonth ?: "",
                        cardHolderId = cardInput.card?.holderId ?: "",
                        cardholderFullName = cardInput.card?.holderName ?: "",
                        cardType = cardInput.card?.type ?: CreditCardType.Isracard,
                        cardSave = cardInput.card?.save.toInt() ?: 0,
                        cardHolderEmail = cardInput.card?.email ?: "",
                        cardHolderPhone = cardInput.card?.phone ?: "",
                        useCredits = creditsInput?.enabled ?: false
                    )
                )).enqueue(
                    { _, response ->

                        purchasing = null

                        action.loading = false

                        when {

                            response.isSuccessful -> {

                                response.body()?.let {

                                    when (it.status) {

                                        200 -> {

                                            analytics.track(
                                                finishPurchasing(
                                                    data,
                                                    summary.finalPrice,
                                                    (summary.selectedQuantity ?: 1).toFloat()
                                                )
                                            )

                                            storage.updateUser()

                                            var dialog: SuccessAlertDialog? = null
                                            dialog = SuccessAlertDialog(this).show(
                                                R.drawable.logo,
                                                null,
                                                span {
                                                    +getString(R.string.couponPurchasedGratz)
                                                    +"\n"
                                                    clickable({
                                                        // Opens the main screen on the user's events without
                                                        // closing this screen.
                                                        startActivity(
                                                            MainActivity.create(
                                                                baseContext,
                                                                MenuFragment.MenuItemId.MyEvents
                                                            )
                                                        )
                                                    }) {
                                                        +getString(R.string.eventPurchasedGoToMyEvents)
                                                    }
                                                    +"\n\n"
                                                    // Closes the dialog and returns RESULT_OK to the
                                                    // caller, as in the coupon branch.
                                                    clickable({
                                                        dialog?.dismiss()
                                                        setResult(RESULT_OK)
                                                        finish()
                                                    }) {
                                                        +getString(R.string.couponPurchasedReturnToList)
                                                    }
                                                }.build()
                                            )
                                        }

                                        else -> {

                                            // "ErrorMessage" is shown when the body carries no
                                            // error.
                                            toast((it.error?.toString()) ?: "ErrorMessage")
                                        }
                                    }
                                }
                            }

                            else -> {

                                // Any non-2xx reply gets the generic request-error message.
                                toast(R.string.requestException)
                            }
                        }
                    },
                    { _, throwable ->

                        purchasing = null

                        // Transport failure: the call is cleared and the throwable's message is
                        // shown.
                        toast(throwable.localizedMessage)
                    }
                )
            }

            else -> null
        }
    }

}
