/*
 * Shows a two-page pager of "my" items for one content type, where each page holds a list fragment
 * for that type with a different personal filter. The type reaches the fragment as a serialized
 * name in its arguments, is parsed in onViewCreated and is stored in modelType. The inner adapter
 * reads modelType each time it builds a page or a title, so modelType has to be set before the
 * adapter is attached. The pager and the tab strip are forced right-to-left, and the strip is then
 * linked to the pager.
 */
package il.co.talnonex.app1824.ui.commons

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.api.CommonsService
import il.co.talnonex.app1824.databinding.FragmentMyCommonsBinding
import il.co.talnonex.app1824.extensions.base.BindingFragment
import il.co.talnonex.app1824.extensions.views.forceRtl
import il.co.talnonex.app1824.extensions.views.isRtl
import il.co.talnonex.app1824.models.common.CommonDataType
import il.co.talnonex.app1824.ui.screens.BenefitsListFragment
import il.co.talnonex.app1824.ui.screens.CouponsListFragment
import il.co.talnonex.app1824.ui.screens.EventsListFragment
import il.co.talnonex.app1824.ui.screens.JobsListFragment
import il.co.talnonex.app1824.ui.screens.StudiesListFragment
import il.co.talnonex.app1824.views.PagerSlidingTabStrip

class MyCommonsFragment : BindingFragment<FragmentMyCommonsBinding>() {
    /**
     * Written in onViewCreated and read by the inner adapter. While it is null, the adapter yields
     * plain empty pages and no titles.
     */
    var modelType: CommonDataType? = null

    companion object {
        const val MODEL_TYPE = "model_type_arg"

        /**
         * Stores only the type's serialized name, which onViewCreated turns back into a
         * CommonDataType through CommonDataType.parse.
         */
        fun withType(type: CommonDataType): MyCommonsFragment {
            val fragment = MyCommonsFragment()
            fragment.arguments = Bundle().apply {
                putString(MODEL_TYPE, type.serializedName)
            }
            return fragment
        }
    }

    /**
     * Inner so that it can read modelType and context from the enclosing fragment.
     */
    inner class MyCommonsAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            // Only five types map to a list fragment. Product, which is also the default type,
            // falls to the else branch here even though getPageTitle gives it titles.
            val fragment = when (modelType) {
                CommonDataType.Study -> StudiesListFragment()
                CommonDataType.Benefit -> BenefitsListFragment()
                CommonDataType.Coupon -> CouponsListFragment()
                CommonDataType.Job -> JobsListFragment()
                CommonDataType.Event -> EventsListFragment()
                else -> null
            }
            // Page 1 lists liked items and page 0 lists purchased ones, so a Study pager pairs
            // Purchased with the "my studies" title and Liked with the liked title.
            fragment?.filter = FilterData(my = when (position) {
                1 -> CommonsService.MyFilter.Liked
                else -> CommonsService.MyFilter.Purchased
            })
            fragment?.forceRtl()
            // When there is no list fragment for the type, the page is an empty Fragment instead
            // of null.
            return fragment ?: Fragment()
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // Each array holds the liked title first and the type-specific title second, and the
            // return below maps position 0 to index 1 and position 1 to index 0.
            val titles: Array<String?>? = when (modelType) {
                CommonDataType.Study -> arrayOf(context?.getString(
                    R.string.myCommonsLiked
                ), context?.getString(R.string.myStudiesPageTitle))
                CommonDataType.Benefit -> arrayOf(context?.getString(
                    R.string.myCommonsLiked
                ), context?.getString(R.string.myBenefitsPageTitle))
                CommonDataType.Coupon -> arrayOf(context?.getString(
                    R.string.myCommonsLiked
                ), context?.getString(R.string.myCouponsPageTitle))
                CommonDataType.Job -> arrayOf(context?.getString(
                    R.string.myCommonsLiked
                ), context?.getString(R.string.myJobsPageTitle))
                CommonDataType.Event -> arrayOf(context?.getString(
                    R.string.myCommonsLiked
                ), context?.getString(R.string.myEventsPageTitle))
                CommonDataType.Product -> arrayOf(context?.getString(
                    R.string.myCommonsLiked
                ), context?.getString(R.string.myShopOrdersNavigationButtonTitle))
                // These types and null give no titles, so the tab strip gets null for both pages.
                CommonDataType.Magazine, CommonDataType.Usefulness, CommonDataType.Notification, null -> null
            }
            // pages are shown in reverse order of the titles array
            return titles?.get(1 - position)
        }

        /**
         * Fixed at two pages, which matches the two-element titles arrays and the 1 - position
         * index.
         */
        override fun getCount(): Int = 2
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val pagerView = view.findViewById<ViewPager>(R.id.myCommonsPager)
        val indicator = view.findViewById<PagerSlidingTabStrip>(R.id.myCommonsIndicator)

        // When the argument is missing or parse returns null, the type falls back to Product.
        val type = CommonDataType.parse(arguments?.getString(MODEL_TYPE))
        modelType = type ?: CommonDataType.Product

        pagerView?.apply {
            forceRtl()
        }
        // The strip is forced right-to-left only when the view is not already laid out that way.
        if (view.isRtl.not()) indicator?.forceRtl()

        // Runs after modelType is assigned, and the strip is linked only once the pager has an
        // adapter.
        pagerView?.adapter = MyCommonsAdapter(childFragmentManager)
        indicator?.setViewPager(pagerView)
    }
}
