/*
 * Shows the cart as a vertical list built from the CartViewModel that the hosting activity owns.
 * Each cartLiveData emission calls updateItems, which rebuilds the whole row list through
 * buildCartViewModels. The items setter then updates the adapter with a diff. Row callbacks for
 * quantity, removal and shipping send the product version id or the group and option ids back to
 * the shared view model.
 */
package il.co.talnonex.app1824.ui.screens.cart.preview

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import il.co.talnonex.app1824.databinding.FragmentRecyclerBinding
import il.co.talnonex.app1824.extensions.base.BindingFragment
import il.co.talnonex.app1824.extensions.navigationBarHeight
import il.co.talnonex.app1824.models.cart.CartModel
import il.co.talnonex.app1824.ui.ContentAdapter
import il.co.talnonex.app1824.ui.components.ViewModel
import il.co.talnonex.app1824.ui.screens.cart.CartViewModel
import il.co.talnonex.app1824.ui.screens.cart.details.buildCartViewModels
import il.co.talnonex.app1824.ui.utils.calculateDiff
import il.co.talnonex.app1824.ui.utils.observe

class CartPreviewFragment : BindingFragment<FragmentRecyclerBinding>() {

    companion object {
        const val TAG = "CartScreen"

        fun create(): CartPreviewFragment = CartPreviewFragment()
    }

    var items: List<ViewModel> = emptyList()
        set(value) {
            // The old list is kept so calculateDiff can compare it with the new one. The adapter
            // gets the new list before the diff is dispatched, so the change notifications match
            // its contents.
            val oldValue = field
            field = value

            content.items = value
            calculateDiff(oldValue, value).dispatchUpdatesTo(content)
        }

    /**
     * Scoped to the activity, so every fragment in CartPreviewActivity shares one cart state.
     */
    val data: CartViewModel by activityViewModels()
    val content: ContentAdapter by lazy { ContentAdapter(emptyList(), 0, false) }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.recycler?.apply {
            adapter = content
            // Bottom padding equals the navigation bar height, which keeps the last rows from
            // sitting under the bar.
            setPadding(paddingLeft, paddingTop, paddingRight, requireContext().navigationBarHeight)
        }
        binding?.recycler?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        data.cartLiveData.observe(this) {
            Log.d(TAG, "Cart Updated")
            // Reads the cart through the cart property rather than the emitted value; both refer
            // to the same LiveData.
            updateItems()
        }

    }

    val cart: CartModel?
        get() = data.cartLiveData.value

    private fun updateItems() {
        items = buildCartViewModels(cart, true, false,
            onQuantityChange = { product, quantity ->
                data.changeQuantity(product.version?.id, quantity)
            },
            remove = { product ->
                data.removeItem(product.version?.id)
            },
            changeShipping = { group, option ->
                data.changeShipping(group.id, option.id)
            }
        )
    }
}
