/*
 * Holds the cart payment screen's state and sends its two server calls: gift changes and order
 * creation. Both share the syncing flag. Gift updates made while it is set wait in pendingGift,
 * and a purchase attempt made while it is set is dropped. Successful responses replace the shared
 * storage cart, and a failed gift change puts back the previous gift.
 */
package il.co.talnonex.app1824.ui.screens.cart.payment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import il.co.talnonex.app1824.storage
import il.co.talnonex.app1824.analytics.analytics
import il.co.talnonex.app1824.analytics.events.CartPurchaseFinish
import il.co.talnonex.app1824.api.api
import il.co.talnonex.app1824.api.enqueue
import il.co.talnonex.app1824.api.orders.GiftDetailsRequestModel
import il.co.talnonex.app1824.api.orders.NewLegacyCreditCardDetails
import il.co.talnonex.app1824.api.orders.OrderCreateRequest
import il.co.talnonex.app1824.api.orders.PaymentMethod
import il.co.talnonex.app1824.api.orders.SavedLegacyCardDetails
import il.co.talnonex.app1824.api.orders.ShippingAddressDetails
import il.co.talnonex.app1824.extensions.otherwise
import il.co.talnonex.app1824.models.OrderModel
import il.co.talnonex.app1824.models.cart.CartModel
import il.co.talnonex.app1824.models.cart.CartProductsGroup
import il.co.talnonex.app1824.models.gifts.GiftType
import il.co.talnonex.app1824.ui.components.CreditsViewModel
import il.co.talnonex.app1824.ui.components.cart.payment.CartPaymentDetailsViewModel
import il.co.talnonex.app1824.ui.components.gifts.GiftViewModel
import il.co.talnonex.app1824.ui.screens.cart.payment.components.ShippingOptionAddress

class CartPaymentViewModel : ViewModel() {

    val attempted = MutableLiveData(false)
    val syncing = MutableLiveData(false)
    val gift = MutableLiveData<GiftViewModel>()
    /**
     * Both are assigned from outside; a null reference counts as credits off and payment invalid.
     */
    var credits: LiveData<CreditsViewModel>? = null
    var payment: LiveData<CartPaymentDetailsViewModel>? = null
    var shippingAddress = MutableLiveData<ShippingOptionAddress>()
    val cart = storage.cart
    /**
     * Holds only the latest gift set during a sync, since earlier ones are overwritten.
     */
    private var pendingGift: GiftViewModel? = null

    /**
     * Starts as a disabled box gift; each update is synced to the server, and updateGift stores
     * the new value.
     */
    init {
        gift.value = GiftViewModel(
            enabled = false,
            type = GiftType.box,
            onChange = {
                updateGift(it)
            }
        )
    }

    fun updateGift(giftViewModel: GiftViewModel) {
        // One gift request at a time; the latest call made during a sync is sent once it ends.
        if (syncing.value == true) {
            pendingGift = giftViewModel
            return
        }

        syncing.value = true
        // Cleared before sending so the retry at the end does not resend this same model.
        pendingGift = null

        // The new gift is shown at once, and the backup is restored if the response carries no
        // data.
        val backupViewModel = gift.value
        gift.value = giftViewModel

        // A disabled gift is sent with every field null and a false final argument.
        val giftDetailsRequest = if (giftViewModel.enabled) {
            GiftDetailsRequestModel(
                type = giftViewModel.type,
                sender = giftViewModel.sender,
                receiver = giftViewModel.receiver,
                message = giftViewModel.message,
                contacts = giftViewModel.contacts
            )
        } else GiftDetailsRequestModel(
            type = null,
            sender = null,
            receiver = null,
            message = null,
            contacts = null,
            false
        )

        api.cart.changeGift(giftDetailsRequest).enqueue { _, response, _ ->
            response?.body()?.data?.let {
                cart.value = it
            }.otherwise {
                backupViewModel?.let {
                    gift.value = it
                }
            }

            // Syncing must be cleared before the pending retry, or the recursive call would just
            // park the gift again.
            syncing.value = false
            pendingGift?.let { updateGift(it) }
        }
    }

    fun attemptPurchase(callback: (OrderModel?, Exception?) -> Unit) {
        // Returns without calling the callback while a gift or order request is running.
        if (syncing.value == true) return

        // Without a saved card, the typed card becomes new-card details with the chosen payments
        // count; with a saved card, an empty SavedLegacyCardDetails is sent. A null payment or
        // null card leaves paymentMethod null.
        val paymentMethod = payment?.value?.let {
            when (it.savedCard) {
                null -> it.card?.let { card ->
                    NewLegacyCreditCardDetails(selectedPaymentsNumber = it.selectedPaymentsAmount,
                        number = card.number,
                        expirationMonth = card.expirationMonth,
                        expirationYear = card.expirationYear,
                        cvv = card.cvv,
                        holderId = card.holderId,
                        holderFullName = card.holderName,
                        save = card.save,
                        holderEmail = card.email,
                        holderPhone = card.phone)
                }
                else -> SavedLegacyCardDetails()
            }
        }?.let { PaymentMethod(it) }

        val shippingAddress = shippingAddress.value?.let {
            ShippingAddressDetails(
                address = it.address,
                city = it.city,
                number = it.number,
                apartment = it.apartment,
                receiverName = it.receiverName,
                receiverPhone = it.receiverPhone
            )
        }

        // No order is sent without a payment method, and the callback is not called; a null
        // shipping address is still sent.
        if (paymentMethod == null) return

        OrderCreateRequest(
            card = paymentMethod,
            shippingAddress, this@CartPaymentViewModel.credits?.value?.enabled ?: false
        ).also { request ->
            syncing.value = true
            api.orders.create(request).enqueue { _, response, error ->
                syncing.value = false

                response?.body()?.data?.let {
                    // After an order the stored cart is replaced locally by an empty one instead
                    // of being refetched.
                    cart.value = CartModel(arrayOf<CartProductsGroup>(), null, null, null, null, null)

                    callback(it, null)

                    analytics.track(CartPurchaseFinish(it))
                }

                // If the response has no data and there is no error, the callback is never
                // invoked.
                error?.let {
                    callback(null, it)
                }
            }
        }
    }

    /**
     * False when payment is unset or holds no value.
     */
    val paymentValid: Boolean
        get() = payment?.value?.valid ?: false

    val shippingValid: Boolean
        get() = cart.value?.requiresAddress == false || shippingAddress.value?.valid == true

    val finishEnabled: Boolean
        get() = paymentValid && shippingValid

}
