/*
 * Shows the cart as a list of row view models plus a summary bar, and rebuilds both whenever the
 * shared CartViewModel's cart or syncing flag changes. Row callbacks for quantity, removal and
 * shipping go straight to the view model, and its responses come back through the same observers.
 * The summary button opens the payment activity; a successful result switches the main screen to
 * Home. When checkout is blocked, the button instead rebuilds the rows with failures shown and
 * scrolls to the first blocking row. An empty cart hides the summary and offers a button to the
 * Shops screen.
 */
package il.co.talnonex.app1824.ui.screens.cart.details

import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import androidx.core.view.MenuProvider
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.databinding.FragmentCartBinding
import il.co.talnonex.app1824.extensions.base.BindingFragment
import il.co.talnonex.app1824.extensions.falseOrNull
import il.co.talnonex.app1824.extensions.views.onClick
import il.co.talnonex.app1824.extensions.views.removeAll
import il.co.talnonex.app1824.ui.ContentAdapter
import il.co.talnonex.app1824.ui.components.ViewModel
import il.co.talnonex.app1824.ui.navigation.MenuFragment
import il.co.talnonex.app1824.ui.screens.cart.CartViewModel
import il.co.talnonex.app1824.ui.screens.cart.details.components.CartGroupShippingViewModel
import il.co.talnonex.app1824.ui.screens.cart.details.components.CartProductItemViewModel
import il.co.talnonex.app1824.ui.screens.cart.details.components.summary.CartSummaryHolder
import il.co.talnonex.app1824.ui.screens.cart.details.components.summary.CartSummaryViewModel
import il.co.talnonex.app1824.ui.screens.cart.payment.CartPaymentActivity
import il.co.talnonex.app1824.ui.screens.home.MainActivity
import il.co.talnonex.app1824.ui.utils.calculateDiff
import il.co.talnonex.app1824.ui.utils.observe

import il.co.talnonex.app1824.models.cart.CartModel

class CartFragment : BindingFragment<FragmentCartBinding>(), MenuProvider {

    companion object {
        const val TAG = "CartScreen"

        fun create() = CartFragment()
    }

    /**
     * Registered as a field so it exists before the fragment is created, as the result API
     * requires; it is launched with null input.
     */
    private val paymentActivity =
        registerForActivityResult(CartPaymentActivity.contract()) { success ->
            if (success) (activity as? MainActivity)?.changeScreen(MenuFragment.MenuItemId.Home)
        }

    /**
     * The adapter's list is replaced before the diff is dispatched, so the adapter already reports
     * the new rows when the change notifications arrive.
     */
    var items: List<ViewModel> = emptyList()
        set(value) {
            val old = items
            field = value
            content.items = value
            calculateDiff(old, value).dispatchUpdatesTo(content)
        }

    /**
     * Activity-scoped, so the cart and syncing state are shared with other fragments of the same
     * activity.
     */
    val data by activityViewModels<CartViewModel>()

    val content by lazy { ContentAdapter(emptyList(), 0, false) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireActivity().addMenuProvider(
            this,
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )
        binding?.cartRecycler?.adapter = content
        binding?.cartRecycler?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // Both observers rebuild rows and summary, because both depend on the cart and on whether
        // a request is running.
        data.cartLiveData.observe(viewLifecycleOwner) {
            Log.d(TAG, "Cart Updated")
            updateItems()
            updateButton()
        }
        data.syncing.observe(viewLifecycleOwner) {
            Log.d(TAG, "Cart Syncing=$it")
            updateItems()
            updateButton()
        }
    }

    private fun updateButton() {
        if (cart?.isEmpty() == true) {
            binding?.cartSummary?.root?.visibility = View.GONE
            binding?.emptyContainer?.visibility = View.VISIBLE
            binding?.cartEmptyButton?.isActivated = true
            binding?.cartEmptyButton?.onClick {
                (activity as? MainActivity)?.changeScreen(MenuFragment.MenuItemId.Shops)
            }
        } else {
            binding?.emptyContainer?.visibility = View.GONE
            binding?.cartSummary?.root?.visibility = View.VISIBLE
            binding?.cartSummary?.root?.let {
                CartSummaryHolder(it).bind(
                    CartSummaryViewModel(
                        title = this@CartFragment.getString(R.string.cart_action_title),
                        buttonTitle = this@CartFragment.getString(R.string.cart_continue),
                        syncing = syncing,
                        isEnabled = continueEnabled,
                        totalAmount = cart?.totalAmount ?: 0
                    ) {
                        if (continueEnabled) paymentActivity.launch(null)
                        else {
                            // Rows are rebuilt with failures shown before the search, so the index
                            // refers to the list now on screen.
                            updateItems(true)
                            // Scroll to the first item that blocks checkout
                            val index = this.items.indexOfFirst {
                                (it is CartProductItemViewModel && it.product.version?.available == false) ||
                                    (it is CartGroupShippingViewModel && (it.group.isOptionMissing() || it.group.containsMissingVersions))
                            }
                            // indexOfFirst returns -1 when no row blocks checkout, and then
                            // nothing scrolls.
                            if (index != -1) binding?.cartRecycler?.smoothScrollToPosition(index)
                        }
                    }
                )
            }
        }
    }

    val cart: CartModel?
        get() = data.cartLiveData.value

    private fun updateItems(showFailed: Boolean = false) {
        // Callbacks may pass null ids, which each view model method drops without sending a
        // request.
        items = buildCartViewModels(cart, false, showFailed, { item, qnt ->
            data.changeQuantity(item.version?.id, qnt)
        }, { item ->
            data.removeItem(item.version?.id)
        }, { group, opt ->
            data.changeShipping(group.id, opt.id)
        })
    }

    private val syncing: Boolean
        get() = data.syncing.value == true

    /**
     * Read at click time as well as when binding, so a click during a request does not launch
     * payment.
     */
    private val continueEnabled: Boolean
        get() = data.syncing.value.falseOrNull && data.continueEnabled

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        // Clears all menu items while the view is resumed; onMenuItemSelected returns false, so no
        // item selection is handled here.
        menu.removeAll()
    }

    override fun onMenuItemSelected(menuItem: MenuItem) = false
}
