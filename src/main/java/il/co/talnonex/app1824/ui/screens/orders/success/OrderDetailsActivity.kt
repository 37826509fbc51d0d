/*
 * Shows one order's details screen. create packs the order and a back-button flag into an Intent,
 * and onCreate reads them back. It then builds a flat array of row models in display order:
 * spacing, number/date/status rows, a separator line, the cart's rows and a paid-total summary.
 * That array is handed to a ContentAdapter on a vertical RecyclerView.
 */
package il.co.talnonex.app1824.ui.screens.orders.success

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.ColorRes
import androidx.recyclerview.widget.LinearLayoutManager
import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.databinding.ActivityOrderDetailsBinding
import il.co.talnonex.app1824.extensions.DisplayHelper
import il.co.talnonex.app1824.extensions.base.BaseActivity
import il.co.talnonex.app1824.extensions.toLocalDate
import il.co.talnonex.app1824.extensions.views.onClick
import il.co.talnonex.app1824.models.OrderModel
import il.co.talnonex.app1824.ui.ContentAdapter
import il.co.talnonex.app1824.ui.components.Divider
import il.co.talnonex.app1824.ui.components.ViewModel
import il.co.talnonex.app1824.ui.screens.cart.details.buildCartViewModels
import il.co.talnonex.app1824.ui.screens.cart.details.components.summary.CartSummaryViewModel

class OrderDetailsActivity: BaseActivity<ActivityOrderDetailsBinding>() {

    companion object {

        const val ORDER_ARG = "ORDER_ARG"
        const val SHOW_BACK_ARG = "SHOW_BACK_ARG"

        /**
         * Use this to start the screen, since onCreate requires ORDER_ARG to be present.
         */
        fun create(ctx: Context, order: OrderModel, showBack: Boolean) =
                Intent(ctx, OrderDetailsActivity::class.java)
                        .putExtra(ORDER_ARG, order)
                        .putExtra(SHOW_BACK_ARG, showBack)
    }

    private lateinit var order: OrderModel

    private var showBack = false

    /**
     * The adapter is lazy and copies items with toList() on first access, so every append in
     * onCreate must happen before the adapter is first read.
     */
    val adapter: ContentAdapter by lazy {
        ContentAdapter(items = items.toList(), accentColor = resources.getColor(accentColor))
    }

    @get:ColorRes val accentColor: Int by lazy {
        R.color.light_teal
    }

    var items = arrayOf<ViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws if the Intent has no ORDER_ARG extra.
        order = intent.getParcelableExtra(ORDER_ARG)!!
        // When the extra is missing, showBack stays false and the back button is hidden.
        showBack = intent.getBooleanExtra(SHOW_BACK_ARG, false)
        title = getString(R.string.orderDetailsTitle)

        //order status
        val divider = Divider(height = DisplayHelper.dp(20f), color = R.color.transparent, background = R.color.transparent)
        // The same transparent divider instance pads the top and bottom of the status block.
        items += divider
        items += OrderSummaryRow(title = getString(R.string.orderNumber), value = order.number)
        // A null createdTime or status gives a null value, which the row shows as empty text.
        items += OrderSummaryRow(title = getString(R.string.orderDate), value = order.createdTime?.toLocalDate())
        items += OrderSummaryRow(title = getString(R.string.orderStatus), value = order.status?.title)
        items += divider
        items += Divider(DisplayHelper.dp(1f), DisplayHelper.dp(10f), R.color.greyish_brown50, R.color.transparent)

        //order items
        items += buildCartViewModels(order.cart, true)

        //order payment total
        items += CartSummaryViewModel(
                getString(R.string.orderTotalPaid),
                null,
                false,
                false,
                order.payment?.amount,
                null
        )

        // GONE also removes the button's space from the layout, not just its visibility.
        binding?.orderSuccessBack?.visibility = if (showBack) View.VISIBLE else View.GONE
        binding?.orderSuccessBack?.text = getString(R.string.goBackToRealm)
        binding?.orderSuccessBack?.onClick {
            // RESULT_OK tells the launching screen that the user chose to go back.
            setResult(RESULT_OK)
            finish()
        }
        // This is the first read of adapter, so the snapshot contains every row appended above.
        binding?.orderSuccessRecycler?.adapter = adapter
        binding?.orderSuccessRecycler?.layoutManager = LinearLayoutManager(this)
    }

}
