/*
 * Runs the checkout payment screen: a list of sections (cart preview, payment details, gift,
 * shipping address, credits) above a summary bar with the finish button. All state lives in the
 * activity-scoped CartPaymentViewModel. Observers on gift, cart and syncing rebuild both the list
 * and the bar, while changes to the shipping address only refresh the bar. updateItems assigns a
 * fresh list to items, and its setter diffs that list against the old one. Tapping finish marks an
 * attempt, then either starts the purchase or scrolls to the first invalid section.
 */
package il.co.talnonex.app1824.ui.screens.cart.payment

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.storage
import il.co.talnonex.app1824.databinding.FragmentCartPaymentBinding
import il.co.talnonex.app1824.extensions.DisplayHelper
import il.co.talnonex.app1824.extensions.addAll
import il.co.talnonex.app1824.extensions.greaterThan
import il.co.talnonex.app1824.extensions.toast
import il.co.talnonex.app1824.extensions.base.BindingFragment
import il.co.talnonex.app1824.models.cart.CartModel
import il.co.talnonex.app1824.ui.ContentAdapter
import il.co.talnonex.app1824.ui.components.CreditsViewModel
import il.co.talnonex.app1824.ui.components.Divider
import il.co.talnonex.app1824.ui.components.ViewModel
import il.co.talnonex.app1824.ui.components.cart.payment.CartPaymentDetailsViewModel
import il.co.talnonex.app1824.ui.screens.cart.details.components.summary.CartSummaryHolder
import il.co.talnonex.app1824.ui.screens.cart.details.components.summary.CartSummaryViewModel
import il.co.talnonex.app1824.ui.screens.cart.payment.components.CartPaymentPreviewViewModel
import il.co.talnonex.app1824.ui.screens.cart.payment.components.CartShippingAddressViewModel
import il.co.talnonex.app1824.ui.screens.cart.payment.components.ShippingOptionAddress
import il.co.talnonex.app1824.ui.screens.orders.success.OrderDetailsActivity
import il.co.talnonex.app1824.ui.utils.calculateDiff

class CartPaymentFragment : BindingFragment<FragmentCartPaymentBinding>() {
    companion object {
        const val TAG = "CartPaymentFragment"

        /**
         * The arguments bundle is empty, so the fragment takes everything from the shared view
         * model and storage rather than from arguments.
         */
        fun newInstance(): CartPaymentFragment {
            val args = Bundle()
            val fragment = CartPaymentFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * activityViewModels scopes this to the host activity, so other fragments in the same activity
     * see the same cart, gift, payment and shipping state.
     */
    val data: CartPaymentViewModel by activityViewModels()
    val cart: CartModel? get() = data.cart.value
    val syncing: Boolean get() = data.syncing.value == true
    private val finishEnabled: Boolean get() = data.finishEnabled
    /**
     * The old list is kept before assignment so the diff can compare the old and new lists. The
     * adapter gets the new list before the update calls are dispatched to it.
     */
    var items: List<ViewModel> = emptyList()
        set(value) {
            val old = field
            field = value
            content.items = value
            calculateDiff(old, value).dispatchUpdatesTo(content)
        }

    val content: ContentAdapter by lazy { ContentAdapter(emptyList(), 0, false) }

    /**
     * Each field falls back to an empty string when there is no user or the user lacks that value.
     */
    private fun getInitialAddressValue(): ShippingOptionAddress = ShippingOptionAddress(
        city = (storage.user?.userCity ?: ""),
        receiverName = (storage.user?.fullName ?: ""),
        receiverPhone = (storage.user?.phone ?: "")
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.cartPaymentRecycler?.adapter = content
        binding?.cartPaymentRecycler?.layoutManager = LinearLayoutManager(context)

        data.gift.observe(viewLifecycleOwner) {
            updateButton()
            updateItems()
        }

        //Credits
        val account = storage.user?.account
        // Credits are offered only for an activated account with a positive balance. The lambda
        // passed in calls updateButton so the total after credits follows any change. This
        // LiveData keeps a fixed value and is not observed here.
        if (account != null && account.activated == true && account.balance greaterThan 0) data.credits = object : LiveData<CreditsViewModel>(CreditsViewModel(account, true) {
            updateButton()
        }) {}

        //Cart
        data.cart.observe(viewLifecycleOwner) { cart ->
            val available = cart?.gift?.available == true
            // Through the safe call, a null gift value stays null, and an existing one is
            // refreshed from the cart's gift. An unavailable gift removes the section.
            if (available) data.gift.value = data.gift.value?.copyFrom(cart?.gift)
            else data.gift.value = null
            updateButton()
            updateItems()
        }
        data.syncing.observe(viewLifecycleOwner) {
            updateButton()
            updateItems()
        }

        //Payment
        data.payment = object : LiveData<CartPaymentDetailsViewModel>(
            CartPaymentDetailsViewModel(paymentsAvailable = cart?.paymentsNumber ?: 0 > 1,
                maximumPayments = (cart?.paymentsNumber ?: 0),
                savedCard = storage.user?.savedCard,
                onChange = { valid ->
                    data.payment?.value?.valid = valid
                    updateButton()
                })
        ) {}

        //Shipping
        data.shippingAddress.observe(viewLifecycleOwner) {
            updateButton()
        }

        //Attempt Purchase
        data.attempted.observe(viewLifecycleOwner) {
            // The attempted flag decides whether the payment section shows its validation errors.
            data.payment?.value?.showErrors = it
        }
    }

    /**
     * Sections are appended in a fixed order, each after a 16dp transparent spacer. A block that
     * yields null leaves its section out.
     */
    private fun updateItems() {

        //Dividers
        val dividerDp = DisplayHelper.dp(16f)
        val dividerViewModel = Divider(dividerDp, color = R.color.transparent, background = R.color.transparent)

        //Content
        var newItems = emptyList<ViewModel>()

        newItems = newItems.addAll {
            listOf(
                dividerViewModel,
                CartPaymentPreviewViewModel(cart)
            )
        }

        newItems = newItems.addAll {
            data.payment?.value?.let {
                listOf(dividerViewModel, it)
            }
        }

        newItems = newItems.addAll {
            data.gift.value?.let {
                listOf(dividerViewModel, it)
            }
        }

        newItems = newItems.addAll {
            if (data.cart.value?.requiresAddress == true) {
                // If no address has been entered yet, the section is seeded from the stored user.
                // Edits write to shippingAddress, whose observer only refreshes the button, so the
                // list is not rebuilt on each keystroke.
                listOf(dividerViewModel, CartShippingAddressViewModel(address = data.shippingAddress.value ?: getInitialAddressValue(),
                    showErrors = data.attempted.value ?: false,
                    onChange = { value ->
                        Log.d(TAG, "Shipping Details Changed ${value}")
                        data.shippingAddress.value = value

                    }))
            } else
                null
        }

        newItems = newItems.addAll {
            data.credits?.value?.let {
                listOf(dividerViewModel, it)
            }
        }

        items = newItems
    }

    /**
     * Example: a total of 100 with credits enabled and a balance of 30 gives 70; a balance of 150
     * is capped at 100 and gives 0; with credits disabled the total stays 100.
     */
    fun updateButton() {
        val total = cart?.totalAmount ?: 0
        val creditMax = data.credits?.value?.let {
            if (it.enabled) Math.min(total, it.accountModel.balance ?: 0) else 0
        } ?: 0
        val amountAfterCredits = (total - creditMax)

        // A new holder wraps the summary container on each call and rebinds it from scratch.
        val summaryHolder = CartSummaryHolder(binding?.cartSummaryContainer?.root)
        val summaryViewModel = CartSummaryViewModel(
            title = getString(R.string.cart_action_title),
            buttonTitle = getString(R.string.cartPaymentFinishButton),
            syncing = syncing,
            isEnabled = finishEnabled,
            totalAmount = amountAfterCredits,
            onClick = {
                data.attempted.value = true

                if (finishEnabled) {
                    // An order finishes this activity and opens the order details screen. An error
                    // only shows a toast, and the user stays on the form.
                    data.attemptPurchase { order, error ->
                        order?.let {
                            // The checkout activity is finished so it is not left beneath the
                            // order screen; RESULT_OK tells the cart that the order went through.
                            activity?.setResult(Activity.RESULT_OK)
                            activity?.finish()
                            startActivity(OrderDetailsActivity.create(requireContext(), it, true))
                        }
                        error?.let {
                            toast(it.message)
                        }
                    }

                } else {
                    //payment invalid
                    if (!data.paymentValid) {
                        // The index into items matches the adapter position because the adapter
                        // holds the same list. Rebuilding afterwards lets the sections pick up the
                        // attempted flag that was just set.
                        val index = items.indexOfFirst { it is CartPaymentDetailsViewModel }
                        if (index >= 0) {
                            binding?.cartPaymentRecycler?.smoothScrollToPosition(index)
                        }
                        updateItems()
                    }

                    //shipping invalid
                    else if (!data.shippingValid) {
                        // Shipping is checked only once payment is valid, so only the first
                        // invalid section is scrolled to.
                        val index = items.indexOfFirst { it is CartShippingAddressViewModel }
                        if (index >= 0) {
                            binding?.cartPaymentRecycler?.smoothScrollToPosition(index)
                        }
                        updateItems()
                    }

                }
            }
        )
        // Binding applies the title, the enabled state, the syncing state and the amount after
        // credits to the summary view.
        summaryHolder.bind(summaryViewModel)
    }
}
