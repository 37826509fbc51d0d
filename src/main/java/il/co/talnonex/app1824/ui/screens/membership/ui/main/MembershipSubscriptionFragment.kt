/*
 * Shows a feed screen for a membership offer. It adds a payment form and compact summary rows
 * below the feed items, and it drives the host activity's purchase button. attemptFetch loads the
 * feed, requests the membership details, and calls updateItems when they arrive. Tapping the
 * button validates the form and asks the view model to subscribe. On success it shows a dialog
 * whose link opens a feed by deep link and closes the activity. The view model keeps the details,
 * the pending call and the success flag between these steps.
 */
package il.co.talnonex.app1824.ui.screens.membership.ui.main

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.core.deeplink.DeepLinkHandler
import il.co.talnonex.app1824.extensions.price
import il.co.talnonex.app1824.extensions.toast
import il.co.talnonex.app1824.extensions.views.scrollToEnd
import il.co.talnonex.app1824.extensions.views.span
import il.co.talnonex.app1824.ui.components.Finish
import il.co.talnonex.app1824.ui.components.ViewModel
import il.co.talnonex.app1824.ui.components.cart.payment.CartPaymentDetailsViewModel
import il.co.talnonex.app1824.ui.screens.cart.details.components.CartGroupSummaryViewModel
import il.co.talnonex.app1824.ui.screens.home.FeedFragment
import il.co.talnonex.app1824.ui.screens.membership.MembershipSubscriptionActivity
import il.co.talnonex.app1824.ui.views.SuccessAlertDialog

class MembershipSubscriptionFragment : FeedFragment() {

    private lateinit var viewModel: MembershipSubscriptionViewModel
    /**
     * Null when the fragment is detached, not added or hosted by another activity, so button
     * updates are skipped in those states.
     */
    private val parent
        get() =
            if (!isDetached && isAdded && activity is MembershipSubscriptionActivity) activity as MembershipSubscriptionActivity else null

    private var payment: CartPaymentDetailsViewModel? = null

    companion object {
        fun newInstance(): MembershipSubscriptionFragment {
            val fragment = MembershipSubscriptionFragment()
            fragment.arguments = Bundle()
            fragment.arguments?.putString(FeedFragment.FEED_ID_ARG, "membership-details")

            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to this fragment, so the details, loading call and success flag survive
        // configuration changes.
        viewModel = ViewModelProvider(this).get(MembershipSubscriptionViewModel::class.java)
    }

    /**
     * Sets the activity title from the feed, then returns no items until both the feed and the
     * membership details are loaded.
     */
    override fun buildItems() =
        feed?.let {
            activity?.setTitle(it.title)
        }.run {
            if (viewModel.membershipDetails == null || feed == null) return@run arrayOf<ViewModel>()

            var items = super.buildItems()

            // The form's validity callback stores the result on the form and refreshes the button.
            // Each rebuild creates a new form and replaces the payment reference.
            items += CartPaymentDetailsViewModel(false, 1, false, 1, true, null, null, false, null, false) { valid ->
                payment?.valid = valid
                updateButton()
            }.also {
                payment = it
            }

            // Adds one compact summary row for each payment detail of the offer, in order. The map
            // result is ignored.
            viewModel.membershipDetails?.offer?.paymentDetails?.map {
                items += CartGroupSummaryViewModel(
                    it.id,
                    it.title,
                    it.amount,
                    style = CartGroupSummaryViewModel.Style.compact
                )
            }

            if (viewModel.membershipDetails?.offer != null) {
                updateButton()
            }

            items
        } ?: arrayOf()

    /**
     * Builds a fresh Finish on each call and hands it to the activity. The button is enabled once
     * the subscription has succeeded or the form reports valid. It shows loading while a subscribe
     * call is pending.
     */
    private fun updateButton() {
        val offer = viewModel.membershipDetails?.offer ?: return

        // For example, success false with a form validity of null gives false, so the button is
        // disabled.
        val valid =
            viewModel.success || payment?.valid == true


        parent?.showButton(Finish(
            offer.actionLabel ?: getString(R.string.membershipPurchaseButtonTitle),
            offer.actionTotal?.price,
            false,
            valid,
            viewModel.loading != null,
            action = {
                if (!viewModel.success && viewModel.loading == null)
                    if (payment?.validate?.invoke() == true) {
                        // Only reached when there is no earlier success, no pending call, and the
                        // form validates. It sends the form's card.
                        viewModel.subscribe(
                            payment?.card
                        ) { response, error ->
                            viewModel.success = response?.data?.success == true

                            // The view model clears loading before this callback runs, so this
                            // refresh ends the loading state. Errors are shown as a toast.
                            updateButton()
                            error?.let { toast(it.message) }

                            response?.let {
                                // The dialog appears only when the server reports success and the
                                // fragment still has an activity.
                                getActivity()
                                    .takeIf { response.data?.success == true }
                                    ?.let { context ->
                                        SuccessAlertDialog(context).show(
                                            R.drawable.logo,
                                            null,
                                            span {
                                                ploni(500, context) {
                                                    + (response.data?.message ?: "")

                                                    foregroundColor(resources.getColor(R.color.colorPrimary)) {
                                                        clickable({
                                                            // Falls back to an empty string when the response
                                                            // names no feed. The intent is started only if
                                                            // openFeed returns one.
                                                            val startForm = response.data?.feed ?: ""
                                                            DeepLinkHandler.openFeed(startForm)
                                                            ?.let { startActivity(it) }
                                                            // Finishes the host activity whether or not a feed
                                                            // was opened.
                                                            context.finish()
                                                        }) {
                                                            + ("\n\n" + getString(R.string.goBackToHome))
                                                        }
                                                    }
                                                }
                                            }.build()
                                        )
                                    }
                            }
                        }.also {
                            // Runs right after subscribe has stored the pending call, so the
                            // button switches to loading at once.
                            updateButton()
                        }
                    } else {
                        // When the form is invalid, its errors are turned on and the list scrolls
                        // to the end, where the form and summary rows sit.
                        payment?.showErrors = true

                        binding?.feedRecycler?.scrollToEnd()
                    }
            }
        ).apply {
            // Tapping the disabled button still runs the form's validation.
            disabledAction = {
                payment?.validate?.invoke()
            }
        })
    }

    override fun attemptFetch() {
        super.attemptFetch()
        // Runs even when the request fails. In that case the details are null and buildItems
        // returns an empty list.
        viewModel.fetchMembershipDetails {
            updateItems()
        }
    }

    fun validate() {
        payment?.validate?.invoke()
    }
}
