/*
 * Shows a content feed whose ID comes from the fragment arguments, and adds two circular-reveal
 * helpers for showing and hiding views. onViewCreated sets up the recycler and calls attemptFetch,
 * which picks a collection name from the feed ID and the stored membership, then makes an API
 * call. The result goes into `feed`, whose setter sets the activity title and rebuilds the adapter
 * through buildItems and prepare. The `fetching` and `error` setters switch between the loading
 * indicator and the message with its retry button. Row, header, story and card click handlers log
 * analytics, then open deep links or details screens, with login, approval and membership checks
 * first.
 */
package il.co.talnonex.app1824.ui.screens.home

import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.storage
import il.co.talnonex.app1824.analytics.AnalyticsCoreEvent
import il.co.talnonex.app1824.analytics.analytics
import il.co.talnonex.app1824.api.api
import il.co.talnonex.app1824.api.enqueue
import il.co.talnonex.app1824.core.deeplink.DeepLinkHandler
import il.co.talnonex.app1824.databinding.FragmentFeedBinding
import il.co.talnonex.app1824.extensions.DisplayHelper
import il.co.talnonex.app1824.extensions.addText
import il.co.talnonex.app1824.extensions.base.BindingFragment
import il.co.talnonex.app1824.extensions.navigationBarHeight
import il.co.talnonex.app1824.extensions.views.onClick
import il.co.talnonex.app1824.extensions.views.removeAll
import il.co.talnonex.app1824.models.FeedCardModel
import il.co.talnonex.app1824.models.FeedSliderModel
import il.co.talnonex.app1824.models.FeedSliderType
import il.co.talnonex.app1824.models.UserMembershipType
import il.co.talnonex.app1824.models.common.CommonDataModel
import il.co.talnonex.app1824.models.feeds.FeedModel
import il.co.talnonex.app1824.ui.ContentAdapter
import il.co.talnonex.app1824.ui.commons.CommonDetailsActivity
import il.co.talnonex.app1824.ui.components.Divider
import il.co.talnonex.app1824.ui.components.HeaderItemViewModel
import il.co.talnonex.app1824.ui.components.RowButtonViewModel
import il.co.talnonex.app1824.ui.components.StoriesViewModel
import il.co.talnonex.app1824.ui.components.StoryViewModel
import il.co.talnonex.app1824.ui.components.Text
import il.co.talnonex.app1824.ui.components.ViewModel
import il.co.talnonex.app1824.ui.navigation.MenuFragment
import il.co.talnonex.app1824.ui.screens.welcome.verification.PhoneVerificationActivity
import il.co.talnonex.app1824.ui.utils.NegativeMargins
import il.co.talnonex.app1824.ui.views.AwaitingActivationDialog
import il.co.talnonex.app1824.ui.views.LoginNeededDialog
import il.co.talnonex.app1824.ui.views.MembershipDialog
import il.co.talnonex.app1824.utils.Ploni
import io.intercom.android.sdk.Intercom
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.ViewAnimationUtils
import com.google.android.material.circularreveal.CircularRevealWidget
import kotlin.math.hypot

open class FeedFragment : BindingFragment<FragmentFeedBinding>(), MenuProvider {
    companion object {
        val FEED_ID_ARG = "FEED_ID_ARG"
        /**
         * Stores the ID under FEED_ID_ARG so that `feedID` can read it back after the fragment is
         * recreated.
         */
        fun create(feedID: String): FeedFragment {
            val fragment = FeedFragment()
            fragment.arguments = bundleOf(
                FEED_ID_ARG to feedID
            )
            return fragment
        }
    }

    /**
     * Lazy because requireContext() throws before the fragment is attached; updateItems guards
     * against that case before touching the adapter.
     */
    val adapter: ContentAdapter by lazy {
        ContentAdapter(listOf(), requireContext().resources.getColor(R.color.blacky))
    }
    private val commonsNegativeMargins: NegativeMargins by lazy {
        NegativeMargins(12f)
    }

    /**
     * Only the retry button and message follow this value: a non-null string shows both with the
     * text, and null hides both. Either way the spinner is turned off.
     */
    var error: String? = null
        set(value) {
            field = value
            binding?.feedLoadingIndicator?.isVisible = false
            binding?.feedLoadingMessage?.isVisible = value != null
            binding?.feedLoadingRetryButton?.isVisible = value != null
            binding?.feedLoadingMessage?.text = value
        }

    /**
     * Holds the handle returned by enqueue while a request is in flight. attemptFetch treats any
     * non-null value as "busy", which stops the retry button from starting duplicate requests.
     */
    var fetching: Any? = null
        set(value) {
            field = value
            binding?.feedLoadingIndicator?.isVisible = value != null
            binding?.feedLoadingMessage?.isVisible = false
            binding?.feedLoadingRetryButton?.isVisible = false
        }

    /**
     * Every assignment, including null, resets the activity title and rebuilds the whole list.
     */
    protected var feed: FeedModel? = null
        set(value) {
            field = value
            activity?.setTitle(value?.title)
            updateItems()
        }

    /**
     * Null when no arguments were set; attemptFetch then requests the "" collection.
     */
    val feedID get() = arguments?.getString(FEED_ID_ARG)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Clears any title left from a previous screen; the feed setter puts the feed title back
        // once data arrives.
        activity?.title = null
        (requireActivity() as MenuHost).addMenuProvider(
            this,
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )
        binding?.feedRecycler?.layoutManager = LinearLayoutManager(view.context)
        binding?.feedRecycler?.adapter = adapter
        binding?.feedRecycler?.addItemDecoration(commonsNegativeMargins)
        binding?.feedRecycler?.clipToPadding = false
        // Bottom padding of the navigation bar height, with clipToPadding off, lets the last rows
        // scroll clear of the system bar while content still draws behind it.
        binding?.feedRecycler?.setPadding(0, 0, 0, view.context.navigationBarHeight)

        // A feed kept in the fragment field survives view recreation, so no new request is made in
        // that case.
        if (feed == null) attemptFetch()

        binding?.feedLoadingRetryButton?.onClick { attemptFetch() }
    }

    open fun attemptFetch() {
        // A request is already running; its callback will update the screen.
        if (fetching != null) return

        var collection = feedID ?: ""
        // Members get a feed variant matching their membership type
        collection = when (collection) {
            "home" -> {
                // Example: "home" with an active membership whose type value is v becomes
                // "home_v". With an inactive membership or no type it stays "home".
                val type = storage.user?.membership?.type
                if (storage.user?.membership?.active == true && type != null) {
                    "${collection}_${type.value}"
                } else collection
            }
            "creditcard" -> {
                val type = storage.user?.membership?.type
                // Unlike "home", this uses a hyphen and ignores whether the membership is active.
                // Only CardHolder gets the suffixed name.
                if (type == UserMembershipType.CardHolder) {
                    "${collection}-${UserMembershipType.CardHolder.value}"
                } else collection
            }
            else -> collection
        }
        // The setter shows the spinner as soon as the handle is assigned. The callback clears the
        // handle first, so a retry is possible even if the later branches set nothing.
        fetching = api.feeds.get(collection).enqueue { call, response, throwable ->
            fetching = null
            (response?.body()?.data as? FeedModel)?.let {
                feed = it
                error = null
            }
            throwable?.let { error = it.message }
        }
    }

    fun scrollToStart() {
        binding?.feedRecycler?.smoothScrollToPosition(0)
    }

    protected fun updateItems() {
        // Skips rebuilding when the fragment isn't attached, for example when a response arrives
        // after the user has left the screen.
        if (isDetached || !isAdded) return

        adapter.items = buildItems().toList()
        adapter.notifyDataSetChanged()
    }

    /**
     * Only acts when hosted by MainActivity. The members-only check wins over guestEnabled, and
     * then only a CardHolder gets through.
     */
    fun openItem(
        item: CommonDataModel,
        guestEnabled: Boolean?,
        membersOnly: Boolean?,
        membersLink: String?
    ) {
        (activity as? MainActivity)?.apply {
            val closure = { this.startActivity(CommonDetailsActivity.create(this, item)) }
            if (membersOnly == true && storage.user?.membership?.type != UserMembershipType.CardHolder) {
                // Non-cardholders see the membership dialog, whose action opens membersLink; the
                // details screen is not opened.
                MembershipDialog.show(this) {
                    startActivity(DeepLinkHandler.handleLink(membersLink))
                }
                return
            }
            if (guestEnabled == true) {
                closure.invoke()
            } else {
                // Non-guest items hand the open action to the activity's checkUser instead of
                // starting the details screen directly.
                checkUser(closure)
            }
        }
    }

    /**
     * Returns a lambda, so the login and approval checks run on each click, not when the lambda is
     * built.
     */
    fun openHome(navigationId: MenuFragment.MenuItemId): () -> Unit = {
        val context = requireContext()
        if (!storage.isLoggedIn()) {
            // Not logged in: the dialog's callback value is passed to the phone verification
            // screen so the login result can be handled.
            LoginNeededDialog(context as FragmentActivity).show {
                (context as FragmentActivity).startActivity(
                    PhoneVerificationActivity.loginResultNeeded(
                        context,
                        it
                    )
                )
            }
        } else if (!storage.isUserApproved()) {
            // Logged in but not approved: only the waiting dialog is shown and no navigation
            // happens.
            AwaitingActivationDialog(context as FragmentActivity).show()
        } else {
            (activity as? MainActivity)?.navigationClicked(navigationId)
        }
    }

    /**
     * Each feed item adds its parts in a fixed order: slider rows, then text, then a button
     * followed by a divider. An item with several parts yields all of them.
     */
    open fun buildItems(): Array<ViewModel> {
        var list = arrayOf<ViewModel>()

        feed?.items?.forEach { item ->
            item.slider?.let {
                list += prepare(it)
            }
            item.text?.let { text ->
                list += Text(null, text.value)
            }
            item.button?.let { button ->
                list += RowButtonViewModel(button.id, button.text) {
                    // Logs the button's ID, text and link before the link is routed through the
                    // deep-link handler.
                    analytics.track(
                        "Row Button Clicked",
                        mapOf("ID" to button.id, "Text" to button.text, "Link" to button.link)
                    )
                    (activity as? MainActivity)?.handle(DeepLinkHandler.handleLink(button.link))
                }
                list += Divider()
            }
        }

        return list
    }

    /**
     * Turns one slider into rows: an optional header, then one stories row or one cards row
     * depending on the type.
     */
    fun prepare(slider: FeedSliderModel): Array<ViewModel> {
        var items = arrayOf<ViewModel>()

        // A header row is added only when the slider has a title. The button text falls back to a
        // string resource when openTitle is null.
        if (slider.title != null) {
            val title = slider.title
            val buttonTitle = slider.openTitle ?: getString(R.string.headerTitleGo)
            // Does nothing, not even logging, when the slider has no openLink.
            val closure: () -> Unit = {
                slider.openLink?.let { link ->
                    analytics.track(
                        AnalyticsCoreEvent.Custom(
                            "Slider Title Clicked", mapOf(
                                "Open Link" to link,
                                "Open Title" to slider.openTitle,
                                "Slider ID" to slider.id?.toString(),
                                "Slider Title" to slider.title
                            )
                        )
                    )
                    (activity as? MainActivity)?.handle(DeepLinkHandler.handleLink(link))
                }
            }
            // The header button's members-only gate uses storage.isUserMember(), not the
            // CardHolder type check that openItem uses.
            val buttonClosure: () -> Unit = {
                if (slider.membersOnly == true) {
                    if (storage.isUserMember()) {
                        closure()
                    } else {
                        MembershipDialog.show(requireActivity()) { (activity as? MainActivity)?.handle(DeepLinkHandler.handleLink(slider.membersDeeplink)) }
                    }
                } else closure()
            }

            items += HeaderItemViewModel(title, buttonTitle, buttonClosure)
        }

        // Slider types other than stories and cards add no rows beyond the optional header.
        when (slider.type) {
            FeedSliderType.stories -> {
                // Finds the tapped story by ID among the slider items and uses the first match. A
                // null story or no match does nothing.
                val closure: (StoryViewModel?) -> Unit = { story ->
                    slider.items?.find { it.id == story?.id }?.let { item ->
                        analytics.track(
                            AnalyticsCoreEvent.Custom(
                                "Stories Item Clicked", mapOf(
                                    "Story ID" to item.id?.toString(),
                                    "Open Link" to item.url
                                )
                            )
                        )
                        val url = item.url
                        val mainActivity = activity as? MainActivity
                        // A URL opens as a deep link; without a URL or MainActivity, the item's
                        // object goes through openItem and its membership checks.
                        if (url != null && mainActivity != null) {
                            mainActivity.handle(DeepLinkHandler.handleLink(url))
                        } else {
                            item.obj?.let {
                                openItem(
                                    it, item.guestEnabled, item.membersOnly, item.membersDeeplink
                                )
                            }
                        }
                    }
                }
                items += StoriesViewModel(
                    slider.items?.map {
                        // Title visibility and spacing come from the slider, so every story in one
                        // row shares them.
                        StoryViewModel(
                            it.id,
                            it.title,
                            slider.titleVisible,
                            slider.paddingBetween,
                            it.cover
                        )
                    }?.toTypedArray() ?: arrayOf(),
                    closure
                )
            }
            // A cards slider becomes a single FeedSliderViewModel row that gets the whole slider
            // plus the click handler.
            FeedSliderType.cards -> {
                val closure: (FeedCardModel) -> Unit = { item ->
                    val url = item.url
                    val mainActivity = activity as? MainActivity
                    if (url != null && mainActivity != null) {
                        // URL cards go through checkUser before opening. These clicks are not
                        // logged here; only object cards are logged.
                        mainActivity.checkUser {
                            (activity as? MainActivity)?.handle(DeepLinkHandler.handleLink(url))
                        }
                    } else {
                        item.obj?.let {
                            analytics.track(
                                AnalyticsCoreEvent.Custom(
                                    "Slider Item Clicked", mapOf(
                                        "Slider ID" to slider.id?.toString(),
                                        "Slider Title" to slider.title,
                                        "Slider Item ID" to item.id?.toString(),
                                        "Slider Item Title" to (item.title ?: it.title),
                                        "Slider Item Link" to item.url,
                                        "Slider Item Object ID" to it.id.toString(),
                                        "Slider Item Object Type" to it.type?.title
                                    )
                                )
                            )
                            openItem(it, item.guestEnabled, item.membersOnly, item.membersDeeplink)
                        }
                    }
                }

                items += FeedSliderViewModel(slider, closure)
            }
            else -> Unit
        }

        return items
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        // Clears items left by other providers before inflating, so this menu fully replaces them.
        menu.removeAll()
        menuInflater.inflate(R.menu.feed, menu)

        // Search is always hidden, cart appears only on the "shops" feed, support only on "home".
        // Items not in the map stay visible.
        val additionalVisibilityRules = mapOf(
            R.id.search to false,
            R.id.cart to (feedID == "shops"),
            R.id.support to (feedID == "home")
        )

        val cartItem = menu.findItem(R.id.cart)
        // A null cart value fails this check, so the non-empty icon is drawn with "0" as its badge
        // text.
        if (storage.cart.value?.isEmpty() == true) {
            cartItem.setIcon(R.drawable.tab_cart)
        } else {
            val drawable = resources.getDrawable(R.drawable.cart_not_empty)
            // Draws the item count near the top-right corner of the icon: 6dp in from the right
            // edge and 10dp down.
            cartItem.icon = drawable.addText(
                text = storage.cart.value?.getItemsCount()?.toString() ?: "0",
                color = Color.WHITE,
                x = drawable.intrinsicWidth - DisplayHelper.dp(6f),
                y = DisplayHelper.dp(10f),
                fontSize = DisplayHelper.sp(12f),
                font = Ploni.semibold
            )
        }

        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            item.isVisible = additionalVisibilityRules[item.itemId] ?: true
        }
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        (requireActivity() as? MainActivity)?.apply {
            // Unlisted IDs return false so other handlers can take them. If the activity isn't a
            // MainActivity, the block is skipped and true is still returned.
            when (menuItem.itemId) {
                R.id.cart -> navigationClicked(MenuFragment.MenuItemId.Cart)
                R.id.support -> Intercom.client().present()
                R.id.search -> navigationClicked(MenuFragment.MenuItemId.Search)
                else -> return false
            }
        }
        return true
    }
}

/**
 * Shrinks the view's visible circle from full size to zero around the chosen point. Without
 * onFinish, the view is made invisible at the end; with onFinish, visibility is left to the
 * caller.
 */
fun CircularRevealWidget.slideOut(position: RevealPosition? = null, onFinish: (() -> Unit)? = null) {
        // Does nothing if the widget isn't a View.
        val view = this as? View ?: return

        val callback = onFinish ?: { view.visibility = View.INVISIBLE }

        // A null position or null horizontal value starts from the left edge. Example: center on a
        // 400-wide view gives x = 200.
        val x = when (position?.horizontal) {
                null,
                RevealHorizontalPosition.left -> 0
                RevealHorizontalPosition.center -> view.width / 2
                RevealHorizontalPosition.right -> view.width
        }

        // Same rule vertically: null means top, and center on a 300-tall view gives 150. Together
        // with x = 200, the radius becomes hypot(200, 150) = 250.
        val y = when (position?.vertical) {
                null,
                RevealVericalPosition.top -> 0
                RevealVericalPosition.center -> view.height / 2
                RevealVericalPosition.bottom -> view.height
        }

        // Distance from the centre to the farthest corner; from the top-left on a 400x300
        // view, that is hypot(400, 300) = 500.
        val radius = hypot(maxOf(x, view.width - x).toFloat(), maxOf(y, view.height - y).toFloat())

        val animator = ViewAnimationUtils.createCircularReveal(
                view,
                x,
                y,
                radius,
                0f
        )

        // The callback runs only from onAnimationEnd, so anything the caller does afterward waits
        // for the shrink to finish.
        animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        callback.invoke()
                }
        })

        animator.start()

}

/**
 * Grows the visible circle from zero to the distance to the farthest corner around the chosen
 * point. It uses the same position rules as slideOut.
 */
fun CircularRevealWidget.slideIn(position: RevealPosition? = null) {
        val view = this as? View ?: return

        view.visibility = View.VISIBLE
        // Transparent until the reveal starts, so the view doesn't flash at full size before the
        // animation.
        view.alpha = 0f

        // The reveal starts once the view has been laid out and its size is known
        view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                        // Removes itself first so the reveal runs only on the next layout pass,
                        // not on every later resize.
                        v?.removeOnLayoutChangeListener(this)

                        view.alpha = 1f

                        var startX = when (position?.horizontal) {
                                null,
                                RevealHorizontalPosition.left -> 0
                                RevealHorizontalPosition.center -> view.width / 2
                                RevealHorizontalPosition.right -> view.width
                        }

                        var startY = when (position?.vertical) {
                                null,
                                RevealVericalPosition.top -> 0
                                RevealVericalPosition.center -> view.height / 2
                                RevealVericalPosition.bottom -> view.height
                        }

                        // The farthest corner decides the end radius; from the bottom-right of a
                        // 400x300 view it is hypot(400, 300) = 500.
                        val startRadius = hypot(maxOf(startX, view.width - startX).toFloat(), maxOf(startY, view.height - startY).toFloat())

                        val slideAnim = ViewAnimationUtils.createCircularReveal(
                                view,
                                startX,
                                startY,
                                0f,
                                startRadius
                        )

                        slideAnim.start()
                }
        })
        // Forces a layout pass so the listener fires even when the view's size hasn't changed.
        view.requestLayout()
}
