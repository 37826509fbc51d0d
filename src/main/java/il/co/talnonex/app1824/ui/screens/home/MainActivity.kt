/*
 * Hosts the app's main screen: a bottom navigation bar and a toolbar over one content container
 * (R.id.homeRoot) whose fragment is swapped on each navigation request. Tab taps, the toolbar
 * search button, launch intents, onNewIntent and handle all end in navigationClicked. That method
 * first gates most screens behind login and approval, then either clears the back stack for root
 * tabs or pushes the new screen onto it. A back-stack listener switches the toolbar between search
 * and back buttons. Alongside, the activity keeps storage.lastLocation fed from fused location
 * updates and mirrors the cart size in a badge on the cart tab.
 */
package il.co.talnonex.app1824.ui.screens.home

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageButton
import androidx.core.app.ActivityCompat
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.api.CommonsService
import il.co.talnonex.app1824.databinding.ActivityMainBinding
import il.co.talnonex.app1824.extensions.base.BaseActivity
import il.co.talnonex.app1824.extensions.base.BindingFragment
import il.co.talnonex.app1824.extensions.greaterThan
import il.co.talnonex.app1824.extensions.views.isRtl
import il.co.talnonex.app1824.extensions.views.onClick
import il.co.talnonex.app1824.extensions.views.removeAll
import il.co.talnonex.app1824.extensions.views.updateNavigationPadding
import il.co.talnonex.app1824.models.common.CommonDataType
import il.co.talnonex.app1824.state.UserUpdate
import il.co.talnonex.app1824.storage
import il.co.talnonex.app1824.ui.commons.FilterData
import il.co.talnonex.app1824.ui.commons.MyCommonsFragment
import il.co.talnonex.app1824.ui.navigation.MenuFragment
import il.co.talnonex.app1824.ui.screens.BenefitsFragment
import il.co.talnonex.app1824.ui.screens.CouponsFragment
import il.co.talnonex.app1824.ui.screens.EducationsFragment
import il.co.talnonex.app1824.ui.screens.EventsFragment
import il.co.talnonex.app1824.ui.screens.MagazineFragment
import il.co.talnonex.app1824.ui.screens.ProductsFragment
import il.co.talnonex.app1824.ui.screens.ProductsListFragment
import il.co.talnonex.app1824.ui.screens.about.AboutFragment
import il.co.talnonex.app1824.ui.screens.about.TermsFragment
import il.co.talnonex.app1824.ui.screens.cart.details.CartFragment
import il.co.talnonex.app1824.ui.screens.search.SearchFragment
import il.co.talnonex.app1824.ui.screens.usefullness.UsefullnessFragment
import il.co.talnonex.app1824.ui.screens.welcome.verification.PhoneVerificationActivity
import il.co.talnonex.app1824.ui.views.AwaitingActivationDialog
import il.co.talnonex.app1824.ui.views.LoginNeededDialog
import il.co.talnonex.app1824.ui.views.SingleButtonDialog
import il.co.talnonex.app1824.utils.log
import java.io.Serializable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : BaseActivity<ActivityMainBinding>(), MenuProvider {

    /**
     * Runs on the main thread for every posted UserUpdate while the activity is registered, from
     * onCreate until onDestroy. It rebuilds the options menu and retries the location fetch, which
     * returns at once if updates are already running.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: UserUpdate) {
        invalidateOptionsMenu()
        fetchLocation()
    }

    companion object {
        const val TYPE_INTENT = "open_type"
        const val CATEGORY_ID_INTENT = "open_category"
        const val COMPANY_ID_INTENT = "open_company_id"
        const val COMPANY_INTENT = "open_company_id"
        const val REALM_INTENT = "open_realm_intent"
        const val SHOP_INTENT = "open_shop_intent"
        const val FEED_INTENT = "open_feed_intent"
        const val LOCATION_REQUEST = 309
        const val SIGNIN_REQUEST = 310

        /**
         * Builds the launch intent for this screen. Every key is written even when its value is
         * null, so the extras always hold six keys. FLAG_ACTIVITY_CLEAR_TOP removes any activities
         * above an existing MainActivity in the task.
         */
        fun create(
            ctx: Context,
            openType: MenuFragment.MenuItemId? = null,
            categoryId: Int? = null,
            companyID: Int? = null,
            realm: String? = null,
            shopID: String? = null,
            feed: String? = null
        ): Intent {
            // The casts to Serializable? make the nullable Int and enum values resolve to the
            // Serializable overload of putExtra.
            return Intent(ctx, MainActivity::class.java)
                .putExtra(TYPE_INTENT, openType as Serializable?)
                .putExtra(CATEGORY_ID_INTENT, categoryId as Serializable?)
                .putExtra(COMPANY_ID_INTENT, companyID as Serializable?)
                .putExtra(REALM_INTENT, realm)
                .putExtra(SHOP_INTENT, shopID)
                .putExtra(FEED_INTENT, feed)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
    }

    /**
     * The toolbar menu is emptied each time it is built, so the invalidateOptionsMenu calls
     * elsewhere always produce an empty options menu.
     */
    override fun onCreateMenu(menu: android.view.Menu, menuInflater: MenuInflater) {
        menu.removeAll()
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // Returning false reports the item as not handled, leaving other menu handling to run.
        return false
    }

    /**
     * Set once location updates are requested, so repeated fetchLocation calls do not register a
     * second callback. It is reset only when permission is missing.
     */
    var listeningForLocation = false
    /**
     * Kept so onDestroy can remove exactly the callback that was registered.
     */
    private var locationCallback: LocationCallback? = null

    /**
     * The platform title is always cleared and the text goes to the custom toolbarTitle view
     * instead. A null or blank title shows the logo; any other text hides the logo and shows the
     * title.
     */
    override fun setTitle(title: CharSequence?) {
        super.setTitle(null)
        toolbarTitle?.text = title
        if (title == null || title.isBlank()) {
            binding?.toolbarLogo?.visibility = View.VISIBLE
            toolbarTitle?.visibility = View.GONE
        } else {
            binding?.toolbarLogo?.visibility = View.GONE
            toolbarTitle?.visibility = View.VISIBLE
        }

    }

    private val SEARCH_REQUEST = 488
    var selectedCategory: MenuFragment.MenuItemId? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val search = findViewById<ImageButton>(R.id.toolbarSearch)
        setSupportActionBar(toolbar)
        title = null

        toolbarBack?.visibility = View.GONE
        search?.visibility = View.VISIBLE
        // Any back-stack depth above zero hides search and shows a back button wired to
        // onBackPressed. The back button's translation, alpha and running animation are reset
        // because an earlier slide-out may have left it offscreen or faded. At depth zero, search
        // comes back and the back button slides out.
        supportFragmentManager.addOnBackStackChangedListener {
            if (supportFragmentManager.backStackEntryCount > 0) {
                search!!.visibility = View.GONE
                toolbarBack?.onClick {
                    onBackPressed()
                }
                toolbarBack?.translationX = 0f
                toolbarBack?.alpha = 1f
                toolbarBack?.animation?.cancel()
                toolbarBack?.visibility = View.VISIBLE
            } else {
                search!!.reveal()
                toolbarBack?.setImageResource(R.drawable.navback_24_black)
                toolbarBack?.slideOut(SlideDirection.Right)
            }
        }
        makeTransparentSystemBars()
        binding?.bottomNav?.let { it.updateNavigationPadding() }
        binding?.bottomNav?.inflateMenu(R.menu.activity_main_tabs)
        binding?.bottomNav?.labelVisibilityMode = BottomNavigationView.LABEL_VISIBILITY_LABELED
        binding?.bottomNav?.itemIconTintList = resources.getColorStateList(R.color.navigation_icon_tint)
        binding?.bottomNav?.itemTextColor = resources.getColorStateList(R.color.navigation_icon_tint)
        // The listener returns true for every item, so the tapped tab is shown as selected even
        // when navigationClicked refuses the screen or the id is unmapped.
        binding?.bottomNav?.setOnNavigationItemSelectedListener {
            val id = when (it.itemId) {
                R.id.home -> MenuFragment.MenuItemId.Home
                R.id.search -> MenuFragment.MenuItemId.Search
                R.id.cart -> MenuFragment.MenuItemId.Cart
                R.id.creditCard -> MenuFragment.MenuItemId.CreditCard
                R.id.jobs -> MenuFragment.MenuItemId.Jobs
                R.id.education -> MenuFragment.MenuItemId.Education
                R.id.menu -> MenuFragment.MenuItemId.Menu
                else -> null
            }
            if (id != null) {
                navigationClicked(id)
            }
            true
        }

        // The bar is forced right-to-left whatever the device locale. The badge gravity below
        // reads isRtl to place the badge correctly.
        binding?.bottomNav?.layoutDirection = View.LAYOUT_DIRECTION_RTL
        val menu = binding?.bottomNav?.getChildAt(0) as BottomNavigationMenuView
        val swapPositions = mapOf(
            R.id.search to arrayOf(32, 32),
            R.id.education to arrayOf(30, 30)
        )
        for (i in 0 until menu.childCount) {
            val item = binding?.bottomNav?.menu?.getItem(i)
            val sizes = swapPositions[item?.itemId]
        }
        // The toolbar search button takes the same path as the search tab, including the login
        // gate.
        search!!.onClick {
            onNavigationItemSelected(MenuFragment.MenuItemId.Search)
        }

        // Order matters. Setting the Home tab in changeScreen fires the tab listener, which puts
        // the Home feed into the container first. An intent type is applied afterwards only when
        // it is not Home and the extras hold more than one key.
        fetchLocation()
        EventBus.getDefault().register(this)
        changeScreen(MenuFragment.MenuItemId.Home)
        val type = intent?.extras?.get(TYPE_INTENT) as? MenuFragment.MenuItemId
        if (type != null && type != MenuFragment.MenuItemId.Home && intent.extras?.keySet()?.size.greaterThan(1)) {
            navigationClicked(type, intent.extras)
        }

        // Sums product counts across every cart group. For example, groups holding 2 and 3
        // products give a badge of 5, while zero removes the badge. A null cart leaves the badge
        // as it was.
        storage.cart.observe(this) {
            if (it != null) {
                var cartCount = 0
                it.groups?.forEach { g -> cartCount += g.products?.size ?: 0 }
                if (cartCount > 0) {
                    val badge = binding?.bottomNav?.getOrCreateBadge(R.id.cart)
                    badge?.backgroundColor = resources.getColor(R.color.lightGold)
                    badge?.setBadgeGravity(
                        if (!binding?.bottomNav!!.isRtl) BadgeDrawable.TOP_START
                        else BadgeDrawable.TOP_END
                    )
                    badge?.badgeTextColor = resources.getColor(R.color.blacky)
                    badge?.number = cartCount
                } else {
                    binding?.bottomNav?.removeBadge(R.id.cart)
                }
            }
        }
        // Passing the activity as lifecycle owner ties the provider's registration to this
        // activity's lifecycle.
        addMenuProvider(this, this)
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Undoes the EventBus registration from onCreate and stops fused updates. Clearing the
     * reference keeps it from being removed a second time.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        locationCallback?.let { LocationServices.getFusedLocationProviderClient(this).removeLocationUpdates(it) }
        locationCallback = null
    }

    override fun onResume() {
        super.onResume()
        invalidateOptionsMenu()
    }

    /**
     * Unlike onCreate, any type present here navigates, Home included, with no check on how many
     * extras there are.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val type = intent.extras?.get(TYPE_INTENT) as? MenuFragment.MenuItemId
        type?.let {
            navigationClicked(it, intent.extras)
        }
    }

    /**
     * Each fragment attached to the activity rebinds the logo tap, so the latest attachment
     * decides. A feed scrolls to its start; any other screen sends the tap to Home.
     */
    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        if (fragment is FeedFragment) {
            binding?.toolbarLogo?.setOnClickListener {
                (fragment as? FeedFragment)?.scrollToStart()
            }
        } else {
            binding?.toolbarLogo?.setOnClickListener {
                navigationClicked(MenuFragment.MenuItemId.Home)
            }
        }
    }

    /**
     * Runs action only for a logged-in, approved user. Otherwise it shows the login prompt, whose
     * result returns under SIGNIN_REQUEST, or the awaiting-activation dialog, and action is
     * dropped.
     */
    fun checkUser(action: () -> Unit) {
        if (!storage.isLoggedIn()) {
            LoginNeededDialog(this).show { login ->
                startActivityForResult(
                    PhoneVerificationActivity.loginResultNeeded(
                        this,
                        login
                    ), SIGNIN_REQUEST
                )
            }
        } else if (!storage.isUserApproved()) {
            AwaitingActivationDialog(this).show()
        } else {
            action()
        }
    }

    fun onNavigationItemSelected(
        id: MenuFragment.MenuItemId
    ) {
        navigationClicked(id)
    }

    /**
     * Selects the matching tab, which fires the tab listener and so navigates. Jobs, Education and
     * every other id have no branch here, so nothing happens for them.
     */
    fun changeScreen(catId: MenuFragment.MenuItemId) {
        val id = when (catId) {
            MenuFragment.MenuItemId.Home -> R.id.home
            MenuFragment.MenuItemId.Search -> R.id.search
            MenuFragment.MenuItemId.Cart -> R.id.cart
            MenuFragment.MenuItemId.CreditCard -> R.id.creditCard
            MenuFragment.MenuItemId.Menu -> R.id.menu
            else -> null
        }
        if (id != null) {
            binding?.bottomNav?.selectedItemId = id
        }
    }

    /**
     * Returns the fragment placed in the container, or null when a gate dialog was shown or no
     * fragment exists for the id.
     */
    fun navigationClicked(catId: MenuFragment.MenuItemId, extras: Bundle? = null): Fragment? {
        // Screens that open without a logged-in, approved user
        val menu = catId == MenuFragment.MenuItemId.Menu
                || catId == MenuFragment.MenuItemId.AboutUs
                || catId == MenuFragment.MenuItemId.Terms
                || catId == MenuFragment.MenuItemId.Policy
                || catId == MenuFragment.MenuItemId.Contact
                || catId == MenuFragment.MenuItemId.Jobs
                || catId == MenuFragment.MenuItemId.ForBusiness
                || catId == MenuFragment.MenuItemId.Accessibility
                || catId == MenuFragment.MenuItemId.Cancelation

        // Home and the ids in menu skip both gates. Every other id needs a logged-in user first
        // and an approved one second.
        if (!storage.isLoggedIn() && catId != MenuFragment.MenuItemId.Home && !menu) {
            LoginNeededDialog(this).show { ok ->
                startActivityForResult(
                    PhoneVerificationActivity.loginResultNeeded(this, ok),
                    SIGNIN_REQUEST
                )
            }
            return null
        }
        if (!storage.isUserApproved() && catId != MenuFragment.MenuItemId.Home && !menu) {
            AwaitingActivationDialog(this).show()
            return null
        }
        // Set before the fragment is built, so it changes even when the Feed branch below yields
        // null and the method returns without navigating.
        selectedCategory = catId
        // The string passed with each About and Terms screen picks its content. Feed needs a
        // FEED_INTENT string in extras, otherwise it yields null. Education opens
        // EducationsFragment only when extras are given; without extras, for example from a tab
        // tap, it opens a feed instead.
        val fragment: BindingFragment<*> = when (catId) {
            MenuFragment.MenuItemId.Home -> FeedFragment.create("home")
            MenuFragment.MenuItemId.Search -> SearchFragment.create()
            MenuFragment.MenuItemId.Cart -> CartFragment.create()
            MenuFragment.MenuItemId.CreditCard -> FeedFragment.create("creditcard")
            MenuFragment.MenuItemId.Jobs -> FeedFragment.create("jobs")
            MenuFragment.MenuItemId.Menu -> MenuFragment()
            MenuFragment.MenuItemId.AboutUs -> AboutFragment.create(
                getString(R.string.menuAbout),
                "7"
            )
            MenuFragment.MenuItemId.Terms -> TermsFragment.create(
                getString(R.string.termsTitle),
                "8"
            )
            MenuFragment.MenuItemId.Policy -> TermsFragment.create(
                getString(R.string.menuPolicy),
                "9"
            )
            MenuFragment.MenuItemId.Magazine -> MagazineFragment.create(extras)
            MenuFragment.MenuItemId.Contact -> AboutFragment.create(
                getString(R.string.contactsNavigationButtonTitle), "11"
            )
            MenuFragment.MenuItemId.ForBusiness -> AboutFragment.create(
                getString(R.string.menuBusiness), "10"
            )
            MenuFragment.MenuItemId.Cancelation -> AboutFragment.create(
                getString(R.string.menuCancelation), "28"
            )
            MenuFragment.MenuItemId.Feed -> extras?.getString(FEED_INTENT)?.let { FeedFragment.create(it) }
            MenuFragment.MenuItemId.MyCoupons -> MyCommonsFragment.withType(CommonDataType.Coupon)
            MenuFragment.MenuItemId.MyOrders -> {
                val products = ProductsListFragment()
                products.filter = FilterData(my = CommonsService.MyFilter.Purchased)
                products
            }
            MenuFragment.MenuItemId.MyJobs -> MyCommonsFragment.withType(CommonDataType.Job)
            MenuFragment.MenuItemId.MyBenefits -> MyCommonsFragment.withType(CommonDataType.Benefit)
            MenuFragment.MenuItemId.MyStudies -> MyCommonsFragment.withType(CommonDataType.Study)
            MenuFragment.MenuItemId.MyEvents -> MyCommonsFragment.withType(CommonDataType.Event)
            MenuFragment.MenuItemId.Coupons -> CouponsFragment.create(extras)
            MenuFragment.MenuItemId.Products -> ProductsFragment.create(extras)
            MenuFragment.MenuItemId.Benefits -> BenefitsFragment.create(extras)
            MenuFragment.MenuItemId.Accessibility -> AboutFragment.create(
                getString(R.string.menuAccessibility), "27"
            )
            MenuFragment.MenuItemId.Education -> if (extras != null) EducationsFragment.create(extras) else FeedFragment.create("limudim")
            MenuFragment.MenuItemId.Events -> EventsFragment.create(extras)
            MenuFragment.MenuItemId.Usefulness -> UsefullnessFragment()
            MenuFragment.MenuItemId.MembershipTerms -> AboutFragment.create(
                getString(R.string.menu1824terms), "29"
            )
            else -> null
        } ?: return null

        // The four animations are enter, exit, pop-enter and pop-exit, so going back reverses the
        // slide.
        val transaction: FragmentTransaction =
            supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(
            R.anim.slide_in,
            R.anim.fade_out,
            R.anim.fade_in,
            R.anim.slide_out
        )
        transaction.replace(R.id.homeRoot, fragment)
        // Root screens clear the whole back stack instead of pushing. The pop is queued before
        // this transaction is committed, so it runs first, and the new root replaces whatever the
        // pop restored. For example, going to Home from a pushed screen leaves a depth of zero,
        // and the listener shows search again.
        when (catId) {
            MenuFragment.MenuItemId.Home,
            MenuFragment.MenuItemId.CreditCard,
            MenuFragment.MenuItemId.Menu,
            MenuFragment.MenuItemId.Jobs, MenuFragment.MenuItemId.Education -> {
                supportFragmentManager.popBackStack(
                    null,
                    FragmentManager.POP_BACK_STACK_INCLUSIVE
                )
            }
            else -> {
                transaction.addToBackStack()
            }
        }
        // Allows the commit even after state has been saved, for example when called from
        // onNewIntent or a result callback. The change can then be lost if the activity is
        // restored.
        transaction.commitAllowingStateLoss()
        return fragment
    }

    /**
     * A LOCATION_REQUEST result retries the fetch; other codes go to the default handling. The
     * answer to requestPermissions arrives here, not in onActivityResult.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // After a grant, fetchLocation starts updates. After a denial, it may ask again while the
        // ask counter allows.
        if (requestCode == LOCATION_REQUEST) {
            fetchLocation()
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    @SuppressLint("MissingPermission")
    fun fetchLocation() {
        log("Location", "Fetch location request")
        if (checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Makes the call idempotent while updates are active, since UserUpdate events and
            // permission results both call this.
            if (listeningForLocation) {
                return
            }
            listeningForLocation = true
            val locationRequest = LocationRequest().apply {
                priority = LocationRequest.PRIORITY_HIGH_ACCURACY
                interval = 5000
            }
            val fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
            // A one-shot read of the cached fix; it is stored only when non-null, so an older
            // stored location is not wiped.
            fusedLocationClient.lastLocation.addOnSuccessListener {
                log("Location", "Last location is $it")
                if (it != null) {
                    storage.lastLocation = it
                }
            }
            // With a null looper, callbacks are delivered on the calling thread's looper, which is
            // the main thread for every caller in this class.
            fusedLocationClient.requestLocationUpdates(locationRequest, object : LocationCallback() {
                override fun onLocationResult(locationResult: LocationResult?) {
                    if (locationResult != null) {
                        if (locationResult.lastLocation != null) {
                            storage.lastLocation = locationResult.lastLocation
                        } else if (locationResult.locations.isNotEmpty()) {
                            locationResult.locations[0]
                        }
                    }
                    log(
                        "Location",
                        "Found address! ${locationResult?.locations?.last()
                            ?.let { "${it.latitude}x${it.longitude}" }
                        } or ${
                            locationResult?.lastLocation?.let {
                                "${it.latitude}x${it.longitude}"
                            }
                        }"
                    )
                }

                override fun onLocationAvailability(p0: LocationAvailability?) {
                    super.onLocationAvailability(p0)
                    log("Location", "Location availability ${p0?.isLocationAvailable}")
                }
            }.also { locationCallback = it }, null).addOnFailureListener {
                log("Location", "Cant fetch location", it)
            }
        } else {
            // Cleared so that a later grant lets the next call register updates.
            listeningForLocation = false
            if (storage.locationsAsksCounter < 2) {
                // The dialog and the permission request are posted 100 ms later through the
                // toolbar. The counter is incremented immediately, not when the prompt appears.
                toolbar?.postDelayed({
                    SingleButtonDialog(this).show(
                        questionMessage = getString(R.string.locationDialogTitle),
                        buttonText = getString(R.string.locationDialogTitleButton),
                        image = resources.getDrawable(R.drawable.logo),
                        ascentColor = resources.getColor(R.color.lightGold)
                    ) {
                        it.dismiss()
                        log("Location", "No address permission :(")
                    }
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                        LOCATION_REQUEST
                    )
                }, 100)
                // Counts prompts scheduled, whether or not the user answers them.
                storage.locationsAsksCounter++
            }
        }
    }

    /**
     * Starts the intent itself when it is a view action or names a component. Separately, it
     * navigates when a TYPE_INTENT extra is present, so one intent can do both.
     */
    fun handle(intent: Intent?) {
        if (intent != null && (intent.action == Intent.ACTION_VIEW || intent.component != null)) {
            startActivity(intent)
        }
        val type = intent?.extras?.get(TYPE_INTENT) as? MenuFragment.MenuItemId
        type?.let {
            navigationClicked(it, intent?.extras)
        }
    }
}
