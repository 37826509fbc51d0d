/*
 * Builds the side navigation menu as a list of view models shown in a RecyclerView, and rebuilds
 * it whenever the fragment resumes or a UserUpdate event arrives. createMenu assembles the rows in
 * a fixed order: a profile header, the logged-in options, the general information links, a logout
 * row for logged-in users and, in non-release builds, two debug rows. Most rows pass a MenuItemId
 * to the hosting MainActivity, while others open activities, dialogs or the Intercom messenger
 * themselves. The fragment listens on the default EventBus only between onStart and onStop, so a
 * user change missed while stopped is picked up by the rebuild in onResume.
 */
package il.co.talnonex.app1824.ui.navigation

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.storage
import il.co.talnonex.app1824.databinding.FragmentNavigationBinding
import il.co.talnonex.app1824.extensions.base.BindingFragment
import il.co.talnonex.app1824.models.common.CommonDataType
import il.co.talnonex.app1824.state.UserUpdate
import il.co.talnonex.app1824.ui.ContentAdapter
import il.co.talnonex.app1824.ui.components.ViewModel
import il.co.talnonex.app1824.ui.screens.MenuProfileViewModel
import il.co.talnonex.app1824.ui.screens.NavigationItemViewModel
import il.co.talnonex.app1824.ui.screens.debug.EnvironmentPicker
import il.co.talnonex.app1824.ui.screens.home.MainActivity
import il.co.talnonex.app1824.ui.screens.profile.ProfileEditActivity
import il.co.talnonex.app1824.ui.screens.vouchers.VoucherActivity
import il.co.talnonex.app1824.ui.screens.welcome.WelcomeLoginActivity
import il.co.talnonex.app1824.ui.views.MembershipDialog
import il.co.talnonex.app1824.ui.views.SingleButtonDialog
import il.co.talnonex.app1824.utils.Environment
import io.intercom.android.sdk.Intercom
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MenuFragment : BindingFragment<FragmentNavigationBinding>() {
    /**
     * Destination ids that menu rows hand to MainActivity.onNavigationItemSelected; this menu uses
     * only some of them.
     */
    enum class MenuItemId {
        Profile,
        Feed,
        MyOrders,
        MyCoupons,
        MyBenefits,
        MyJobs,
        MyStudies,
        MyEvents,
        Home,
        Shops,
        Benefits,
        Coupons,
        Jobs,
        Products,
        Education,
        Events,
        Magazine,
        Usefulness,
        Pazam,
        AboutUs,
        Terms,
        Policy,
        Contact,
        Chat,
        ForBusiness,
        ApiUrlSwitch,
        Menu,
        Exit,
        Search,
        Cart,
        CreditCard,
        CartPayment,
        Accessibility,
        Cancelation,
        MembershipTerms,
        ;

        companion object {
            /**
             * Maps a content type to its listing destination, with Study mapping to Education; a
             * null or unlisted type gives null, so callers must handle having no destination.
             */
            fun fromType(t: CommonDataType?): MenuItemId? {
                return when (t) {
                    CommonDataType.Benefit -> Benefits
                    CommonDataType.Coupon -> Coupons
                    CommonDataType.Job -> Jobs
                    CommonDataType.Event -> Events
                    CommonDataType.Study -> Education
                    CommonDataType.Magazine -> Magazine
                    CommonDataType.Product -> Products
                    else -> {
                        null
                    }
                }
            }
        }
    }

    var selected: MenuItemId? = null

    /**
     * Starts empty; rows only ever reach it through setItems.
     */
    val adapter by lazy {
        ContentAdapter(
            emptyList(),
            0,
            false
        )
    }

    /**
     * The root view must itself be the RecyclerView; otherwise the cast gives null and both
     * onViewCreated and updateNavigationItems quietly do nothing.
     */
    val recycler: RecyclerView?
        get() {
            return view as? RecyclerView
        }

    private var items = emptyArray<ViewModel>()

    /**
     * Keeps the items array and the adapter list in step. createMenu appends to items, so every
     * call must pass the whole array, and every call redraws the full list.
     */
    private fun setItems(value: Array<ViewModel>) {
        this.items = value
        adapter.items = value.toList()
        adapter.notifyDataSetChanged()
    }

    /**
     * Lazy so that context is read only after the fragment is attached and the view is being set
     * up.
     */
    val dividers by lazy { DividerItemDecoration(context, DividerItemDecoration.VERTICAL) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        recycler?.let {

            it.adapter = this.adapter

            val linear = LinearLayoutManager(activity)
            it.layoutManager = linear

            // If the drawable cannot be loaded, the decoration keeps its default divider.
            context?.getDrawable(R.drawable.menu_divider)?.let { drawable -> dividers.setDrawable(drawable) }
            it.addItemDecoration(dividers)
        }
    }

    override fun onResume() {
        super.onResume()
        createMenu()
    }

    override fun onStart() {
        super.onStart()
        // Paired with the unregister call in onStop, so the fragment is registered at most once
        // per start.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread because createMenu changes the adapter. The event's content is
     * ignored and the whole menu is rebuilt from storage.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("UNUSED_PARAMETER")
    fun onMessageEvent(event: UserUpdate) {
        createMenu()
    }

    fun createMenu() {
        // Curried: callback(id) returns a click handler that passes id to the host only when
        // tapped. If the host is not a MainActivity, the tap does nothing.
        val callback: (MenuItemId) -> () -> Unit = { { (activity as? MainActivity)?.onNavigationItemSelected(it) } }

        // The user is read once, so every section of this build agrees on whether someone is
        // logged in.
        val loggedIn = storage.user
        val anonymous = loggedIn == null

        // Starting from a fresh one-row array drops the rows of any earlier build, so repeated
        // rebuilds never duplicate entries. A logged-in user in a release build gets 1 + 5 + 7 + 1
        // = 14 rows, and an anonymous user gets 1 + 7 = 8.
        setItems(
            arrayOf(
                MenuProfileViewModel(loggedIn)
            )
        )

        // If user is logged in, add his options
        if (!anonymous) {
            setItems(
                items +
                        arrayOf(
                            NavigationItemViewModel(
                                context?.getString(R.string.menuProfile),
                                R.drawable.menu_profile
                            ) {
                                // Opens the editor directly instead of going through MainActivity.
                                startActivity(Intent(requireContext(), ProfileEditActivity::class.java))
                            },

                            NavigationItemViewModel(
                                context?.getString(R.string.menuOrders),
                                R.drawable.menu_history,
                                callback(MenuItemId.MyOrders)
                            ),

                            NavigationItemViewModel(
                                context?.getString(R.string.menuCoupons),
                                R.drawable.menu_coupons,
                                callback(MenuItemId.MyCoupons)
                            ),

                            NavigationItemViewModel(
                                context?.getString(R.string.menuVoucher),
                                R.drawable.menu_voucher
                            ) {
                                // If the fragment has no context when tapped, the tap is ignored.
                                context?.let {   VoucherActivity.show(it) }

                            },

                            NavigationItemViewModel(
                                context?.getString(R.string.menuChat),
                                R.drawable.menu_chat
                            ) { Intercom.client().present() }
                        )
            )
        }

        // Add default menu items
        setItems(
            items +
                    arrayOf(
                        NavigationItemViewModel(
                            context?.getString(R.string.menuAbout),
                            null,
                            callback(MenuItemId.AboutUs)
                        ),
                        NavigationItemViewModel(
                            context?.getString(R.string.termsNavigationButtonTitle),
                            null,
                            callback(MenuItemId.Terms)
                        ),
                        NavigationItemViewModel(
                            context?.getString(R.string.menuPolicy),
                            null,
                            callback(MenuItemId.Policy)
                        ),

                        NavigationItemViewModel(
                            context?.getString(R.string.menu1824terms),
                            null,
                            callback(MenuItemId.MembershipTerms)
                        ),

                        NavigationItemViewModel(
                            context?.getString(R.string.menuBusiness),
                            null,
                            callback(MenuItemId.ForBusiness)
                        ),

                        NavigationItemViewModel(
                            context?.getString(R.string.menuAccessibility),
                            null,
                            callback(MenuItemId.Accessibility)
                        ),

                        NavigationItemViewModel(
                            context?.getString(R.string.menuCancelation),
                            null,
                            callback(MenuItemId.Cancelation)
                        )
                    )

        )

        // Add log out item
        if (!anonymous) {
            // Logout is offered only when a user was found at the start of this build.
            setItems(
                items +
                        arrayOf(
                            NavigationItemViewModel(
                                context?.getString(R.string.menuLogout),
                                null
                            ) {
                                // requireActivity throws if the fragment has been detached by the
                                // time the row is tapped.
                                val dialog =
                                    SingleButtonDialog(requireActivity())
                                dialog.show(
                                    context?.getString(R.string.exitNavigationDialogTitle),
                                    context?.getString(R.string.exitNavigationDialogButtonText),
                                    resources.getDrawable(R.drawable.logo),
                                    resources.getColor(R.color.lightGold)
                                )
                                {
                                    // Log out
                                    storage.user = null
                                    // The stored user and access token are cleared before the
                                    // Intercom logout and the switch to the welcome screen, so the
                                    // next screen starts logged out.
                                    storage.auth.accessToken = null
                                    Intercom.client().logout()
                                    startActivity(
                                        WelcomeLoginActivity.create(
                                            requireView().context
                                        )
                                    )
                                    // Finishing the host activity removes the logged-in screen
                                    // from the back stack.
                                    activity?.finish()
                                }
                            }
                        )
            )
        }

        // Debug-only items
        if (!Environment.isRelease) {
            // Debug rows are added only when Environment.isRelease is false.
            setItems(items + arrayOf(
                NavigationItemViewModel("Membership Dialog") {
                    MembershipDialog.show(requireActivity()){}
                }
            ))
            // The environment name is read when the menu is built, so after a change the label
            // updates on the next rebuild.
            setItems(
                items +
                        arrayOf(
                            NavigationItemViewModel(
                                "You are on <b>${storage.env.name}</b>. <br/> Click to change environment",
                                null
                            ) {
                                val picker = EnvironmentPicker()
                                // When the picker finishes, MainActivity is started from the
                                // picker's own view context and the picker's activity is finished.
                                picker.onFinish {
                                    picker.startActivity(
                                        MainActivity.create(
                                            picker.requireView().context
                                        )
                                    )
                                    picker.activity?.finish()
                                }
                                // showNow adds the dialog fragment at once instead of scheduling
                                // it.
                                picker.showNow(parentFragmentManager, "Environment")
                            }
                        )
            )
        }

        // Notifies through the recycler's current adapter, so nothing happens if the root view is
        // not a RecyclerView.
        updateNavigationItems()
    }

    fun updateNavigationItems() {
        recycler?.let {
            it.adapter?.notifyDataSetChanged()
        }
    }
}
