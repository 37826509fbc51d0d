/*
 * Shows the purchased codes for one coupon, benefit or event in a vertical list with a sticky
 * finish button at the bottom. Callers build the launching Intent with create, and onCreate reads
 * the same extra keys back. The first element of the code array supplies the shared model, and
 * that model's type picks a branch. Each branch stores the first code on the model, sets the title
 * and accent color, builds its rows, wires the finish button and pulls the list's bottom margin
 * in. ContentAdapter then renders the rows with that accent color.
 */
package il.co.talnonex.app1824.ui.screens.purchases

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager

import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.storage
import il.co.talnonex.app1824.analytics.analytics
import il.co.talnonex.app1824.analytics.finishApplying
import il.co.talnonex.app1824.databinding.ActivityContentBinding
import il.co.talnonex.app1824.extensions.navigationBarHeight
import il.co.talnonex.app1824.extensions.DisplayHelper
import il.co.talnonex.app1824.extensions.base.BaseActivity
import il.co.talnonex.app1824.models.PurchasedCodeModel
import il.co.talnonex.app1824.models.benefits.BenefitModel
import il.co.talnonex.app1824.models.benefits.BenefitPurchasedCodeModel
import il.co.talnonex.app1824.models.common.CommonDataModel
import il.co.talnonex.app1824.models.common.CommonDataType
import il.co.talnonex.app1824.models.coupons.CouponModel
import il.co.talnonex.app1824.models.coupons.CouponPurchasedCodeModel
import il.co.talnonex.app1824.models.events.EventModel
import il.co.talnonex.app1824.models.events.EventPurchasedCodeModel
import il.co.talnonex.app1824.ui.ContentAdapter
import il.co.talnonex.app1824.ui.components.Address
import il.co.talnonex.app1824.ui.components.ContentFinishActionViewHolder
import il.co.talnonex.app1824.ui.components.Divider
import il.co.talnonex.app1824.ui.components.Finish
import il.co.talnonex.app1824.ui.components.PurchasedCodeInfo
import il.co.talnonex.app1824.ui.components.PurchasedHeaderViewModel
import il.co.talnonex.app1824.ui.components.Text
import il.co.talnonex.app1824.ui.components.ViewModel

class PurchasedActivity : BaseActivity<ActivityContentBinding>() {

    companion object {
        /**
         * The extra keys written here must match the ones onCreate reads. The backButtonTitle
         * default is resolved from the caller's context at call time, so onCreate's fallback only
         * applies when the extra is absent.
         */
        fun create(context: Context, data: Array<PurchasedCodeModel<*>>, showFullInfo: Boolean = false, backButtonTitle: String = context.getString(R.string.back), afterPurchase: Boolean = false) =
            Intent(context, PurchasedActivity::class.java)
                .putExtra("data", data)
                .putExtra("showFullInfo", showFullInfo)
                .putExtra("backButtonTitle", backButtonTitle)
                .putExtra("afterPurchase", afterPurchase)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        makeTransparentSystemBars()

        // Because of the safe call, no listener is attached when toolbarBack is null.
        toolbarBack?.setOnClickListener { onBackPressed() }

        // The generic cast is unchecked because of type erasure, so a wrong model type only fails
        // later at the typed casts in each branch. A missing "data" extra throws here.
        val data = intent.getParcelableArrayExtra("data")!!.map { it as PurchasedCodeModel<CommonDataModel> }.toTypedArray()
        // Only the first code's common model decides the branch and the content shown. An empty
        // array throws an index error, and a null common throws a null-pointer error.
        val common = data[0].common!!

        val backButtonTitle = intent.getStringExtra("backButtonTitle") ?: getString(R.string.back)
        val showFullInfo = intent.getBooleanExtra("showFullInfo", false)
        val afterPurchase = intent.getBooleanExtra("afterPurchase", false)

        // This stays 0 for unhandled types, so the adapter then receives 0, which as a color int
        // is fully transparent.
        var toolbarColor = 0

        val viewModels: Array<ViewModel?> = when (common.type) {
            CommonDataType.Coupon -> {
                val c = common as CouponModel

                // Only the first code is attached to the model, yet all codes are shown below.
                // Codes A1 and B2 are joined as "A1, B2", and any null coupon_code throws.
                c.purchasedCode = data[0] as CouponPurchasedCodeModel

                title = c.dataSource?.title ?: getString(R.string.purchasedCouponToolbarTitle)

                toolbarColor = resources.getColor(R.color.couponAscent)

                arrayOf<ViewModel?>(
                    PurchasedHeaderViewModel(c, afterPurchase, toolbarColor),
                    PurchasedCodeInfo(c, data.joinToString(", ") { it.coupon_code!! })
                ).let {
                    // Without full info the list has just the header and code rows. With full
                    // info, four more rows follow: two texts, a divider and the address.
                    if (!showFullInfo) it
                    else {
                        it + arrayOf(
                            Text(getString(R.string.contentTextInfo), c.text_2),
                            Text(getString(R.string.contentTextLittleChars), c.text),
                            Divider(),
                            Address(c.dataSource?.title, c.dataSource?.avatarUrl, c.phone, c.openHours, c.website, c.locationsByDistance(storage.lastLocation)),
                        )
                    }
                }.also {
                    // The cast requires contentRecycler to sit in a RelativeLayout. The negative
                    // 10dp margin lets the list run 10dp past its bottom edge.
                    val contentRecyclerParams = binding?.contentRecycler?.layoutParams as RelativeLayout.LayoutParams
                    contentRecyclerParams.bottomMargin = DisplayHelper.dp(-10f).toInt()

                    binding?.contentRecycler?.layoutParams = contentRecyclerParams

                    // Lift the sticky finish button above the navigation bar
                    binding?.contentActionStickyFinish?.root?.let { stickyRoot ->
                        val stickyContentActionFinishParams = stickyRoot.layoutParams as RelativeLayout.LayoutParams
                        // The bar height is needed because makeTransparentSystemBars lets content
                        // draw under the navigation bar. Only the coupon branch applies this
                        // offset.
                        stickyContentActionFinishParams.bottomMargin = navigationBarHeight

                        stickyRoot.layoutParams = stickyContentActionFinishParams
                    }

                    binding?.contentActionStickyFinish?.run {
                        // The sticky finish view is shown with a transparent background so the
                        // list beneath stays visible.
                        root?.visibility = View.VISIBLE
                        root?.setBackgroundColor(Color.TRANSPARENT)

                        ContentFinishActionViewHolder(root).bind(
                            Finish(backButtonTitle, null, false, true) {
                                // The finish event is tracked before leaving, so it fires once for
                                // each press.
                                analytics.track(finishApplying(c))
                                onBackPressed()
                            }
                        )
                    }
                }
            }
            CommonDataType.Benefit -> {
                val c = common as BenefitModel

                c.purchasedCode = data[0] as BenefitPurchasedCodeModel

                // Unlike the coupon and event branches, there is no fallback string here, so a
                // missing data source sets a null title.
                setTitle(c.dataSource?.title)

                toolbarColor = resources.getColor(R.color.benefitAscent)

                arrayOf<ViewModel?>(
                    PurchasedHeaderViewModel(c, afterPurchase, resources.getColor(R.color.benefitAscent)),
                    PurchasedCodeInfo(c, data.joinToString(", ") { it.coupon_code!! })
                ).let {
                    if (!showFullInfo) it
                    else {
                        it + arrayOf(
                            Divider(),
                            Text(null, c.text),
                            Divider(),
                            Address(c.dataSource?.title, c.dataSource?.avatarUrl, c.phone, c.openHours, c.website, c.locationsByDistance(storage.lastLocation)),
                        )
                    }
                }.also {
                    binding?.contentActionStickyFinish?.run {
                        root?.visibility = View.VISIBLE
                        root?.setBackgroundColor(Color.TRANSPARENT)

                        ContentFinishActionViewHolder(root).bind(
                            Finish(backButtonTitle, null, false, true) {
                                // The benefit finish button returns RESULT_OK to the caller and
                                // closes the screen, with no analytics call. The coupon and event
                                // buttons instead track the event and go back.
                                setResult(Activity.RESULT_OK)
                                finish()
                            }
                        )
                    }

                    // This branch sets the recycler margin after binding the button and gives the
                    // sticky button no navigation-bar offset.
                    val contentRecyclerParams = binding?.contentRecycler?.layoutParams as RelativeLayout.LayoutParams
                    contentRecyclerParams.bottomMargin = DisplayHelper.dp(-10f).toInt()

                    binding?.contentRecycler?.layoutParams = contentRecyclerParams
                }
            }
            CommonDataType.Event -> {
                val c = common as EventModel

                c.purchasedCode = data[0] as EventPurchasedCodeModel

                title = c.dataSource?.title ?: getString(R.string.purchasedCouponToolbarTitle)

                toolbarColor = resources.getColor(R.color.eventAscent)

                // Events ignore showFullInfo and always show the info text, the small-print text,
                // a divider and the address.
                arrayOf<ViewModel?>(
                    PurchasedHeaderViewModel(c, afterPurchase, toolbarColor),
                    PurchasedCodeInfo(c, data.joinToString(", ") { it.coupon_code!! }),
                    Text(getString(R.string.contentTextInfo), c.text_2),
                    Text(getString(R.string.contentTextLittleChars), c.text),
                    Divider(),
                    Address(c.dataSource?.title, c.dataSource?.avatarUrl, c.phone, c.openHours, c.website, c.locationsByDistance(storage.lastLocation)),
                ).also {
                    // The finish button is bound the same way as for coupons: it tracks
                    // finishApplying and then goes back.
                    binding?.contentActionStickyFinish?.run {
                        root?.visibility = View.VISIBLE
                        root?.setBackgroundColor(Color.TRANSPARENT)

                        ContentFinishActionViewHolder(root).bind(
                            Finish(backButtonTitle, null, false, true) {
                                analytics.track(finishApplying(c))
                                onBackPressed()
                            }
                        )
                    }

                    val contentRecyclerParams = binding?.contentRecycler?.layoutParams as RelativeLayout.LayoutParams
                    contentRecyclerParams.bottomMargin = DisplayHelper.dp(-10f).toInt()

                    binding?.contentRecycler?.layoutParams = contentRecyclerParams
                }
            }
            else -> arrayOf()
        }

        // filterNotNull drops any null rows before they reach the adapter, and toolbarColor gives
        // the rows the branch's accent color.
        binding?.contentRecycler?.adapter = ContentAdapter(viewModels.filterNotNull(), toolbarColor)
        // A LinearLayoutManager lays the rows out in a single vertical list in array order.
        binding?.contentRecycler?.layoutManager = LinearLayoutManager(this)
    }
}
