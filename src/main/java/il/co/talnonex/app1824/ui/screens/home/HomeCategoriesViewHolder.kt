/*
 * Wires the home screen's fixed category tiles to navigation. On each bind, seven tile views are
 * looked up and each is paired with a content type and a menu entry. Each tile's click listener
 * logs an analytics event for its type, then asks the hosting MainActivity to open that menu
 * entry. The bound data is not read.
 */
package il.co.talnonex.app1824.ui.screens.home

import android.view.View
import android.widget.LinearLayout
import il.co.talnonex.app1824.databinding.ItemHomeCategoriesBinding
import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.analytics.analytics
import il.co.talnonex.app1824.analytics.openHomeCategory
import il.co.talnonex.app1824.extensions.base.BaseHolder
import il.co.talnonex.app1824.models.common.CommonDataType
import il.co.talnonex.app1824.ui.navigation.MenuFragment

class HomeCategoriesViewHolder(itemView: View? = null) : BaseHolder<Any,ItemHomeCategoriesBinding>(itemView) {
    override fun bind(data: Any) {
        // Pairs a category's data type with the menu entry it opens
        class HomeCategoryItem(
            val type: CommonDataType,
            var navItem: MenuFragment.MenuItemId
        )

        val map = hashMapOf(
            findViewById<LinearLayout>(R.id.homeCategoryCoupons) to HomeCategoryItem(CommonDataType.Coupon, MenuFragment.MenuItemId.Coupons),
            findViewById<LinearLayout>(R.id.homeCategoryBenefits) to HomeCategoryItem(CommonDataType.Benefit, MenuFragment.MenuItemId.Benefits),
            findViewById<LinearLayout>(R.id.homeCategoryJobs) to HomeCategoryItem(CommonDataType.Job, MenuFragment.MenuItemId.Jobs),
            findViewById<LinearLayout>(R.id.homeCategoryStudy) to HomeCategoryItem(CommonDataType.Study, MenuFragment.MenuItemId.Education),
            findViewById<LinearLayout>(R.id.homeCategoryEvents) to HomeCategoryItem(CommonDataType.Event, MenuFragment.MenuItemId.Events),
            findViewById<LinearLayout>(R.id.homeCategoryMagazine) to HomeCategoryItem(CommonDataType.Magazine, MenuFragment.MenuItemId.Magazine),
            findViewById<LinearLayout>(R.id.homeCategoryShop) to HomeCategoryItem(CommonDataType.Product, MenuFragment.MenuItemId.Products),
        ).entries
        // A tile missing from the layout comes back null and the safe call skips it. Rebinding
        // sets a new listener that replaces the previous one, so listeners do not pile up.
        for( (key, value) in map ){
            key?.setOnClickListener {
                analytics.track(openHomeCategory(value.type))
                // When the context is not a MainActivity, the click is still tracked but no
                // navigation happens.
                val activity = context as? MainActivity
                activity?.navigationClicked(value.navItem)
            }
        }

    }
}
