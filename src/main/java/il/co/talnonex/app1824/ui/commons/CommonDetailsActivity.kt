/*
 * Shows the detail screen for one content item (study, event, benefit, coupon, job, magazine
 * article, product or usefulness entry) and runs the action on its sticky bottom button. onCreate
 * either binds a model passed in the intent or fetches it by id and type, while the loading and
 * loadingError setters drive the spinner and the error panel. bind builds the items array of row
 * view models for the item's type, sets applyAction, and hands the list to a ContentAdapter on a
 * two-column grid. The study, benefit, coupon and product actions go through checkUser, which may
 * send the user to login or signup and later replay the action through resultAction when
 * onActivityResult sees REQUEST_NEED_LOGIN_TO_APPLY succeed. applyTask and adding mark the button
 * as loading, and selectedItem, requiredOptions and version decide what is ordered or added to the
 * cart.
 */
package il.co.talnonex.app1824.ui.commons

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.storage
import il.co.talnonex.app1824.analytics.analytics
import il.co.talnonex.app1824.analytics.events.AddToCart
import il.co.talnonex.app1824.analytics.finishApplying
import il.co.talnonex.app1824.analytics.finishLead
import il.co.talnonex.app1824.analytics.startApplying
import il.co.talnonex.app1824.analytics.startLead
import il.co.talnonex.app1824.analytics.startPurchasing
import il.co.talnonex.app1824.api.ApiResponse
import il.co.talnonex.app1824.api.api
import il.co.talnonex.app1824.api.enqueue
import il.co.talnonex.app1824.api.joined
import il.co.talnonex.app1824.core.deeplink.DeepLinkHandler
import il.co.talnonex.app1824.databinding.ActivityContentBinding
import il.co.talnonex.app1824.extensions.base.BaseActivity
import il.co.talnonex.app1824.extensions.falseOrNull
import il.co.talnonex.app1824.extensions.getIntExtra
import il.co.talnonex.app1824.extensions.navigationBarHeight
import il.co.talnonex.app1824.extensions.otherwise
import il.co.talnonex.app1824.extensions.price
import il.co.talnonex.app1824.extensions.toast
import il.co.talnonex.app1824.extensions.views.onClick
import il.co.talnonex.app1824.extensions.views.span
import il.co.talnonex.app1824.models.articles.ArticleModel
import il.co.talnonex.app1824.models.benefits.BenefitModel
import il.co.talnonex.app1824.models.cart.CartModel
import il.co.talnonex.app1824.models.common.CommonDataModel
import il.co.talnonex.app1824.models.common.CommonDataType
import il.co.talnonex.app1824.models.coupons.CouponModel
import il.co.talnonex.app1824.models.educations.EducationModel
import il.co.talnonex.app1824.models.events.EventModel
import il.co.talnonex.app1824.models.jobs.JobModel
import il.co.talnonex.app1824.models.products.ProductModel
import il.co.talnonex.app1824.models.products.ProductOptionModel
import il.co.talnonex.app1824.models.products.ProductOptionVariationModel
import il.co.talnonex.app1824.models.products.ProductVersion
import il.co.talnonex.app1824.models.UserStatus
import il.co.talnonex.app1824.ui.ContentAdapter
import il.co.talnonex.app1824.ui.commons.jobs.UnauthorizedJobApplyDialog
import il.co.talnonex.app1824.ui.components.Address
import il.co.talnonex.app1824.ui.components.BigHeader
import il.co.talnonex.app1824.ui.components.Contacts
import il.co.talnonex.app1824.ui.components.ContentFinishActionViewHolder
import il.co.talnonex.app1824.ui.components.Counters
import il.co.talnonex.app1824.ui.components.Divider
import il.co.talnonex.app1824.ui.components.Finish
import il.co.talnonex.app1824.ui.components.Image
import il.co.talnonex.app1824.ui.components.ImagesSlider
import il.co.talnonex.app1824.ui.components.InstituteHeader
import il.co.talnonex.app1824.ui.components.ProductItemViewModel
import il.co.talnonex.app1824.ui.components.ProductOptionViewModel
import il.co.talnonex.app1824.ui.components.RowButtonViewModel
import il.co.talnonex.app1824.ui.components.Text
import il.co.talnonex.app1824.ui.components.TextsSlider
import il.co.talnonex.app1824.ui.components.ViewModel
import il.co.talnonex.app1824.ui.membership.MembershipAlert
import il.co.talnonex.app1824.ui.screens.cart.details.components.CartGroupSummaryViewModel
import il.co.talnonex.app1824.ui.screens.orders.OrderActivity
import il.co.talnonex.app1824.ui.screens.purchases.PurchasedActivity
import il.co.talnonex.app1824.ui.screens.signup.SignupActivity
import il.co.talnonex.app1824.ui.screens.welcome.verification.PhoneVerificationActivity
import il.co.talnonex.app1824.ui.views.LoginNeededDialog
import il.co.talnonex.app1824.ui.views.SingleButtonDialog
import il.co.talnonex.app1824.ui.views.SuccessAlertDialog
import il.co.talnonex.app1824.utils.Ploni
import il.co.talnonex.app1824.views.BlurredDialogBuilder
import retrofit2.Call

class CommonDetailsActivity : BaseActivity<ActivityContentBinding>() {

    /**
     * Row view models shown by the adapter, in the same order as adapter positions, so an index
     * into this array is also the row position passed to notifyItemChanged. It is lateinit: each
     * bind branch must assign it before anything reads it, including the selectedItem setter.
     */
    lateinit var items: Array<ViewModel>
    /**
     * Accent colour chosen per type in bind and passed to headers, contacts, dialogs and the
     * adapter. It stays 0 when a branch never sets it, as in the usefulness branch.
     */
    var dataAscentColor: Int = 0
    var dataMainColor: Int = 0
    var dataItemBackgroundColor: Int = 0
    private lateinit var layoutManager: GridLayoutManager
    /**
     * Model behind the sticky bottom button. It stays null for magazine, usefulness and
     * notification items, and bind only shows the sticky bar when it is set.
     */
    var applyAction: Finish? = null
    /**
     * Filled from the "filter" extra in bind. Its parent category and category ids are sent along
     * with study and job apply requests.
     */
    var filter: FilterData? = null
    /**
     * Wraps the sticky bar's view. Every change to applyAction's enabled or loading flag only
     * reaches the screen when this holder is bound again.
     */
    var applyHolder: ContentFinishActionViewHolder? = null

    /**
     * Holds whichever in-flight apply or purchase request the helpers' enqueue returned. Any
     * non-null value puts the button into its loading state and null clears it, and the holder is
     * rebound right away so the change shows.
     */
    var applyTask: Any? = null
        set(value) {
            field = value
            applyAction?.also { action ->
                action.loading = value != null
                applyHolder?.bind(action)
            }
        }

    /**
     * The pending fetch. While it is non-null the loading view is shown, and every assignment
     * hides the error panel, so pressing retry clears the old error before the new request runs.
     */
    var loading: Call<*>? = null
        set(value) {
            field = value
            binding?.contentLoading?.visibility = if (value != null) View.VISIBLE else View.GONE

            (binding?.contentError?.contentErrorMessage?.parent as? View)?.visibility = View.GONE
        }

    /**
     * Setting a message writes it into the error view and shows that view's parent panel. Setting
     * null hides the panel.
     */
    var loadingError: String? = null
        set(value) {
            field = value

            binding?.contentError?.contentErrorMessage?.text = value
            (binding?.contentError?.contentErrorMessage?.parent as? View)?.visibility = if (value != null) View.VISIBLE else View.GONE
        }

    // Refreshes the rows of the selectable items before switching the selection
    private var selectedItem: CommonDataModel? = null
        set(value) {
            // start and end bracket all product item rows, and the range between them also
            // includes the dividers. For example, rows at 4, 6 and 8 give
            // notifyItemRangeChanged(4, 5). indexOfFirst returns -1 when there are no such rows,
            // so the check skips the call. It is also skipped before an adapter is attached.
            val start = items.indexOfFirst { it is ProductItemViewModel }
            val end = items.indexOfLast { it is ProductItemViewModel }

            if (start > 0 && end > 0) {
                binding?.contentRecycler?.adapter?.notifyItemRangeChanged(start, end - start + 1)
            }

            field = value
        }

    /**
     * Product version matched by validate from the selected item and the chosen variations. add
     * sends its id to the cart, and null means nothing matched yet.
     */
    var version: ProductVersion? = null
    /**
     * Holds one key per product option, and each value stays null until the user picks a variation
     * for that option.
     */
    val requiredOptions = hashMapOf<ProductOptionModel, ProductOptionVariationModel?>()

    /**
     * Request codes that onActivityResult uses to tell an order result apart from a login or
     * signup result.
     */
    private val REQUEST_BUY = 400
    private val REQUEST_NEED_LOGIN_TO_APPLY = 401

    /**
     * Cart request in flight. Its setter toggles the same loading flag on applyAction that
     * applyTask does.
     */
    private var adding: Call<ApiResponse<CartModel>>? = null
        set(value) {
            field = value
            applyAction?.also { action ->
                action.loading = value != null
                applyHolder?.bind(action)
            }
        }

    /**
     * Set by checkUser when nobody is logged in. onActivityResult runs it after a successful
     * login, which calls checkUser again so the user's status is checked before the action runs.
     */
    private var resultAction: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSupportActionBar(toolbar)
        toolbar?.also { it.setPadding(it.paddingLeft, 100, it.paddingRight, it.paddingBottom) }
        makeTransparentSystemBars()

        // getIntExtra here is the project extension and can return null. The id is turned into a
        // String because the API get calls take string ids.
        val id = intent.getIntExtra("id")?.toString()
        val type = CommonDataType.parse(intent.getStringExtra("type") ?: "")
        val titleExtra = intent.getStringExtra("title")

        // Android 13 (TIRAMISU) added the class-typed getParcelableExtra, and older versions fall
        // back to the untyped call.
        val data = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getParcelableExtra("data", CommonDataModel::class.java) else intent.getParcelableExtra<CommonDataModel>("data")

        // A passed model takes priority over id and type. With only id and type, the title comes
        // from the title extra or the type's localized name until bind replaces it with the item's
        // own title.
        if (data != null) {
            bind(data)
        } else if (type != null) {
            title = titleExtra ?: getString(type.localizedTypeName)

            // Without an id nothing is fetched and the screen stays empty. The error panel's retry
            // button sends the same fetch again.
            id?.also { id ->
                binding?.contentError?.contentErrorButton?.onClick {
                    fetch(id, type)
                }

                fetch(id, type)
            }
        }
    }

    /**
     * Maps each type to its API get call. A type with no endpoint, such as Notification, gives
     * null, so nothing is enqueued and loading is set to null.
     */
    fun fetch(id: String, type: CommonDataType) {
        loading = when (type) {
            CommonDataType.Study -> api.studies.get(id)
            CommonDataType.Event -> api.events.get(id)
            CommonDataType.Benefit -> api.benefits.get(id)
            CommonDataType.Coupon -> api.coupons.get(id)
            CommonDataType.Job -> api.jobs.get(id)
            CommonDataType.Magazine -> api.magazines.get(id)
            CommonDataType.Product -> api.products.get(id)
            CommonDataType.Usefulness -> api.usefullness.get(id)
            else -> null
        }?.enqueue { call, response, wrap ->

            loading = null

            // An error string, or the joined errors list, is shown through loadingError, but any
            // data in the same body is still bound. A non-null wrap is a failure whose
            // localizedMessage becomes the error text instead.
            response?.body()?.also { response ->
                (response.error?.toString() ?: response.errors?.joined)?.also { loadingError = it }

                response.data?.also { bind(it as CommonDataModel) }
            }

            wrap?.also {
                loadingError = it.localizedMessage
            }
        }
    }

    /**
     * Builds the whole screen for one model: it picks the rows, accent colour, title and bottom
     * action for the type, then installs the adapter and the grid layout.
     */
    private fun bind(data: CommonDataModel) {
        // The filter is read here rather than in onCreate, so fetched items also see it. It is
        // null when the screen was started through the id-based create.
        filter = intent.getParcelableExtra("filter")

        title = data.dataSource?.title

        toolbarBack?.setOnClickListener { onBackPressed() }

        // The holder is created before the type branches because the selection and option
        // callbacks rebind it later.
        binding?.contentActionStickyFinish?.root?.also { root ->
            applyHolder = ContentFinishActionViewHolder(root)
        }

        when (data.type) {
            null -> Unit
            CommonDataType.Study -> {
                // The cast narrows data for the rest of the branch, and a model of another class
                // would throw ClassCastException.
                data as EducationModel

                dataAscentColor = resources.getColor(R.color.studyAscent)

                items = arrayOf(
                        BigHeader(data, dataAscentColor))

                // The contacts row is added only when there is a phone or a navigation target. Its
                // message callback calls apply directly, while the bottom button goes through
                // checkUser first.
                if (data.phone != null || data.navigation != null) {
                    items += arrayOf(Divider(),
                            Contacts(data.phone, getString(R.string.contentContactsStudyMessageTemplate), data.email, data.navigation, dataAscentColor,
                                    true, data.isMessageEnabled()) { apply(data) })
                }

                val description = Text(this@CommonDetailsActivity.getString(R.string.contentInstituteAboutTitle), data.text)

                // Tab 0 shows data.text and the other tab shows text_2. The same description
                // object is changed in place, so indexOf finds its row and only that row is
                // redrawn.
                items += TextsSlider(getString(R.string.studiesTabMainInfo), 0, getString(R.string.studiesTabAdditional), dataAscentColor) { index ->
                    description.text = (if (index == 0) data.text else data.text_2).toString()

                    binding?.contentRecycler?.adapter?.notifyItemChanged(items.indexOf(description))
                }

                items += description
                items += Divider()

                // The photo slider and its divider are added only when the model returns a URL
                // list. requireNoNulls throws if any URL in it is null.
                data.getAdditionalImagesUrls()?.also { urls ->
                    items += ImagesSlider(getString(R.string.contentInstituteSeeWhatWeHavePhotos), urls.requireNoNulls(), 1.54f)
                    items += Divider()
                }

                // Locations are ordered by distance from the last location kept in storage.
                items += Address(data.dataSource?.title, data.dataSource?.avatarUrl, data.phone, data.openHours, data.website, data.locationsByDistance(storage.lastLocation))

                applyAction = Finish(getString(R.string.insituteContactMe), enabled = true) {
                    checkUser {
                        apply(data)
                    }
                }
            }

            CommonDataType.Event -> {
                data as EventModel

                applyAction = Finish(getString(R.string.buy_now), null, false, selectedItem != null) {
                    apply(data, selectedItem)
                }

                dataAscentColor = resources.getColor(R.color.eventAscent)

                items = arrayOf(
                        BigHeader(data, dataAscentColor, null, null),
                        Divider())

                // The counters row appears when there is an expiry time, when
                // hidePurchasesCounter.falseOrNull is false, or when there is a coupon discount.
                if (data.expireTime != null || !data.hidePurchasesCounter.falseOrNull || data.couponDiscount != null) {
                    items += arrayOf(Counters(data.expireTime, data.hidePurchasesCounter, data.purchasedCounter, data.couponDiscount), Divider())
                }

                title = data.company?.title ?: getString(R.string.event)

                // The first child is preselected. No item rows exist yet, so the selectedItem
                // setter finds nothing to refresh.
                selectedItem = data.children?.firstOrNull()

                applyAction?.enabled = true

                // Picker rows appear only when there are two or more children, and a single child
                // stays silently selected. A tap clears every row's selected flag, marks the
                // tapped row, rebinds the button, then the selectedItem setter redraws all item
                // rows so the old highlight goes away.
                if ((data.children?.size ?: 0) > 1) {
                    data.children?.forEach { item ->
                        items += ProductItemViewModel(item.id, item.title, item.originalPrice, item.finalPrice, item == selectedItem) {
                            items.filterIsInstance<ProductItemViewModel>().forEach { it.selected = false }
                            it.selected = true
                            applyAction?.enabled = true
                            applyHolder?.bind(applyAction!!)

                            selectedItem = item
                        }
                        items += Divider()
                    }
                }

                items += arrayOf(Text(getString(R.string.contentTextInfo), data.text_2), Text(getString(R.string.contentTextLittleChars), data.text),
                        Divider(),
                        Address(data.dataSource?.title, data.dataSource?.avatarUrl, data.phone, data.openHours, data.website, data.locationsByDistance(storage.lastLocation)))
            }

            CommonDataType.Benefit -> {
                data as BenefitModel

                title = data.company?.title ?: getString(R.string.benefit)

                dataAscentColor = resources.getColor(R.color.benefitAscent)

                items = arrayOf(
                        BigHeader(data, dataAscentColor, null, null),
                        Divider(),
                        Text(text = data.text),
                        Divider(),
                        Address(data.dataSource?.title, data.dataSource?.avatarUrl, data.phone, data.openHours, data.website, data.locationsByDistance(storage.lastLocation))
                )

                // With shouldSendForm the button asks to send the user's details, and
                // apply(benefit) takes the form path. Otherwise it buys the benefit directly.
                applyAction = Finish(getString(if (data.shouldSendForm) R.string.getBenefitSendMyInfo else R.string.getBenefit), enabled = true) {
                    checkUser {
                        apply(data)
                    }
                }
            }

            CommonDataType.Coupon -> {
                data as CouponModel

                applyAction = Finish(getString(R.string.buy_now), null, false, selectedItem != null) {
                    checkUser {
                        apply(data, selectedItem)
                    }
                }

                dataAscentColor = resources.getColor(R.color.couponAscent)

                items = arrayOf(
                        BigHeader(data, dataAscentColor, null, null),
                        Divider())

                // The price block uses only the first child, and only when it has a membership
                // price. Prices are passed in hundredths, so 12.5 becomes 1250. Members see the
                // final price struck and the membership price active, while non-members see the
                // final price active and the membership price disabled.
                data.children?.firstOrNull()?.also { child ->
                    child.membershipPrice?.toFloat()?.let { membershipPrice ->
                        val active = storage.isUserMember()

                        child.originalPrice?.toFloat()?.also { originalPrice ->
                            items += arrayOf(CartGroupSummaryViewModel("originalPrice", (child.originalPriceTitle).orEmpty(), (originalPrice * 100).toInt(),
                                    CartGroupSummaryViewModel.PriceStyle.striked, style = CartGroupSummaryViewModel.Style.compact),
                                    Divider())
                        }

                        child.finalPrice?.toFloat()?.also { finalPrice ->
                            items += arrayOf(CartGroupSummaryViewModel("finalPrice", (child.finalPriceTitle).orEmpty(), (finalPrice * 100).toInt(),
                                    if (active) CartGroupSummaryViewModel.PriceStyle.striked else CartGroupSummaryViewModel.PriceStyle.active, style = CartGroupSummaryViewModel.Style.compact),
                                    Divider())
                        }

                        items += arrayOf(CartGroupSummaryViewModel("membershipPrice", (child.membershipPriceTitle).orEmpty(), (membershipPrice * 100).toInt(),
                                if (active) CartGroupSummaryViewModel.PriceStyle.active else CartGroupSummaryViewModel.PriceStyle.disabled, style = CartGroupSummaryViewModel.Style.compact),
                                Divider())
                    }

                }

                // The membership offer row is shown only to non-members, and only when both a link
                // and a label exist. Tapping it opens the link through DeepLinkHandler.
                if (!storage.isUserMember()) {
                    data.membershipButtonLink?.also { link ->
                        data.membershipButtonText?.also { text ->
                            items += arrayOf(
                                    RowButtonViewModel("membershipOffer", text) {
                                        startActivity(DeepLinkHandler.handleLink(link))
                                    }, Divider())
                        }
                    }
                }

                // Unlike the event branch, this counters row never shows a discount, and it is
                // added when the hide flag is not set or when a purchase count exists.
                if (!data.hidePurchasesCounter.falseOrNull || data.purchasedCounter != null) {
                    items += arrayOf(Counters(data.expireTime, data.hidePurchasesCounter, data.purchasedCounter, null), Divider())
                }

                title = data.dataSource?.title ?: getString(R.string.coupon)

                // The button is enabled before selectedItem is set, so it stays enabled even when
                // the coupon has no children. In that case purchase finds no item and does
                // nothing.
                applyAction?.enabled = true

                // The first child is preselected, and a picker appears only for two or more
                // children, the same as for events.
                selectedItem = data.children?.firstOrNull()

                if ((data.children?.size ?: 0) > 1) {
                    data.children?.forEach { item ->
                        items += ProductItemViewModel(item.id, item.title, item.originalPrice, item.finalPrice, item == selectedItem) {
                            items.filterIsInstance<ProductItemViewModel>().forEach { it.selected = false }
                            it.selected = true
                            applyAction?.enabled = true
                            applyHolder?.bind(applyAction!!)

                            selectedItem = item
                        }
                        items += Divider()
                    }
                }

                items += arrayOf(Text(text = data.text_2),
                        Divider(),
                        Text(text = data.text),
                        Divider(),
                        Address(data.dataSource?.title, data.dataSource?.avatarUrl, data.phone, data.openHours, data.website, data.locationsByDistance(storage.lastLocation)))
            }

            CommonDataType.Job -> {
                data as JobModel

                dataAscentColor = resources.getColor(R.color.jobAscent)

                items = arrayOf(BigHeader(data, dataAscentColor))

                // For jobs, the contacts row takes the job location's address as its navigation
                // target, and the message template is filled with the job title.
                if (data.phone != null || data.navigation != null) {
                    items += arrayOf(Divider(),
                            Contacts(data.phone, getString(R.string.contentContactsJobMessageTemplate, data.title), data.email, data.location()?.address, dataAscentColor,
                                    true, data.isMessageEnabled()) { apply(data) })
                }

                items += arrayOf(
                        Divider(),
                        Text(text = data.specifications),
                        Divider(),
                        Address(data.dataSource?.title, data.dataSource?.avatarUrl, data.phone, null, null, data.location()?.let { arrayOf(it) }))

                // The sticky bar is made visible here as well as in the shared step after the
                // branches.
                binding?.contentActionStickyFinish?.root?.visibility = View.VISIBLE

                // The job action skips checkUser, because apply(job) itself branches on whether a
                // user is stored.
                applyAction = Finish(getString(R.string.insituteContactMe), enabled = true) {
                    apply(data)
                }
            }

            CommonDataType.Magazine -> {
                data as ArticleModel

                title = data.title

                dataAscentColor = resources.getColor(R.color.greyish)

                items = arrayOf(BigHeader(data, dataAscentColor, null, null))

                // Article parts are added in order: text parts become Text rows and every other
                // part becomes an Image built from the part's content.
                data.textParts.forEach { part ->
                    items += if (part.type == ArticleModel.MagazinePartType.Text) Text(text = part.content) else Image(part.content)
                }
            }

            CommonDataType.Product -> {
                data as ProductModel

                title = data.title

                dataAscentColor = resources.getColor(R.color.couponAscent)

                items = arrayOf(BigHeader(data, dataAscentColor))

                // validate is declared as a lateinit local so the option and item callbacks below
                // can call it. It picks the version whose item id equals the selected item's id
                // and whose sorted variation ids equal the sorted chosen ids. For example, with
                // item 5 and chosen variations 12 and 7, the chosen list is [7, 12], so a version
                // for item 5 with variations [12, 7] matches. Unpicked options drop out of the
                // chosen list. When no version matches, the button stays enabled.
                lateinit var validate: () -> Unit

                // Picks the version that matches the selected item and the chosen option variations
                validate = {
                    version = data.versions?.firstOrNull { version ->
                        version.item?.id == selectedItem?.id && version.variations?.mapNotNull(ProductOptionVariationModel::id)?.sorted() == requiredOptions.mapNotNull { it.value?.id }.sorted()
                    }

                    applyAction?.enabled = version?.available ?: true
                    applyAction?.also { action ->
                        applyHolder?.bind(action)
                    }
                }

                data.shortDescription?.also { text ->
                    items += arrayOf(
                            Divider(),
                            Text(text = text, font = Ploni.light))
                }

                if (data.appliedCounter != null || data.expireTime != null) {
                    items += arrayOf(Divider(), Counters(data.expireTime, false, data.appliedCounter))
                }

                // Each option is first registered as unpicked. Its row index is captured before
                // the row is appended, so the callback changes that exact row: it clears the
                // failed mark, redraws the row and revalidates.
                data.options?.forEach { option ->
                    requiredOptions[option] = null

                    val index = items.size

                    items += ProductOptionViewModel(option, null) { variation ->
                        requiredOptions[option] = variation
                        (items[index] as? ProductOptionViewModel)?.failed = false
                        binding?.contentRecycler?.adapter?.also { adapter ->
                            adapter.notifyItemChanged(index)
                        }

                        validate()
                    }
                }

                items += Divider()

                // The first item is preselected. Item rows appear only for two or more items, and
                // a tap changes the selection and revalidates without rebinding here, because
                // validate does the rebinding.
                selectedItem = data.items?.firstOrNull()

                if ((data.items?.size ?: 0) > 1) {
                    data.items?.forEach { item ->
                        items += ProductItemViewModel(item.id, item.title, item.originalPrice, item.finalPrice, item == selectedItem) {
                            items.filterIsInstance<ProductItemViewModel>().forEach { it.selected = false }
                            it.selected = true
                            selectedItem = item

                            validate()
                        }
                        items += Divider()
                    }
                }

                items += arrayOf(Text(getString(R.string.contentTextInfo), data.description),
                        Text(getString(R.string.contentTextLittleChars), data.terms),
                        Divider()
                )

                // Adding to the cart goes through checkUser and uses whichever version validate
                // matched most recently.
                applyAction = Finish(getString(R.string.productPageAddToCart), null, false, selectedItem != null) {
                    checkUser { add(version) }
                }

                // validate is posted so it runs after bind has finished. Its enabled state and
                // rebind then replace the generic binding done at the end of bind.
                binding?.contentActionStickyFinish?.root?.also { root ->
                    root.postDelayed({
                        validate()
                    }, 10)
                }
            }

            CommonDataType.Usefulness -> {
                title = data.title

                // The item's id picks one of three layouts: a titled text only, a header with text
                // and a contacts row whose action does nothing, or a big header with text.
                items = when (data.id) {
                    8, 9 ->
                        arrayOf(Text(data.title, data.text))

                    7, 10, 11 ->
                        arrayOf(InstituteHeader(data, 0),
                                Text(text = data.text),
                                Divider(),
                                Contacts(null, null, null, null,
                                        resources?.getColor(R.color.lightOrange),
                                        true,
                                        true) {},
                        )

                    else ->
                        arrayOf(BigHeader(data, 0, 0, -1),
                                Text(text = data.text))
                }
            }

            // Notification items add no rows and no action.
            CommonDataType.Notification -> Unit
        }

        // The bar's bottom margin is raised by the navigation bar height, because onCreate made
        // the system bars transparent. The cast requires the bar's root to be a LinearLayout
        // inside a RelativeLayout.
        applyAction?.also { action ->
            binding?.contentActionStickyFinish?.root?.visibility = View.VISIBLE
            (binding?.contentActionStickyFinish?.root as LinearLayout).updateLayoutParams<RelativeLayout.LayoutParams> {
                bottomMargin = navigationBarHeight
            }

            applyHolder?.bind(action)
        }
        // The adapter gets a list copy of items. Rows added to the array later would not show, but
        // changes to the row objects themselves are still seen.
        binding?.contentRecycler?.adapter = ContentAdapter(items.toList(), dataAscentColor, true)
        layoutManager = GridLayoutManager(this@CommonDetailsActivity, 2, RecyclerView.VERTICAL, false)
        binding?.contentRecycler?.layoutManager = layoutManager

        // Exactly two option pickers share a row, everything else spans the full width
        layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            // Two option rows each take one of the two spans and sit side by side. With one option
            // or with three, every option row takes the full width, like all other rows.
            override fun getSpanSize(position: Int) =
                    if (items[position] is ProductOptionViewModel && items.count { it is ProductOptionViewModel } == 2) 1 else 2
        })
    }

    /**
     * With a matched version id, this posts it to the cart. Returned cart data replaces
     * storage.cart, is tracked and confirmed with a toast. A null response or missing data shows
     * the error toast. Without a version id, every option row still unpicked is marked failed,
     * redrawn and scrolled to, and the last such row is the final scroll target.
     */
    private fun add(version: ProductVersion?) {
        version?.id?.let { id ->
            adding = api.cart
                    .addToCart(id).enqueue { call, response, wrap ->

                        adding = null

                        response?.body()?.data?.let { has ->
                            storage.cart.value = has

                            analytics.track(AddToCart(version))

                            toast(R.string.productPageAddToCartSuccess)
                        }.otherwise {
                            toast(R.string.productPageAddToCartError)
                        }
                    }
        }.otherwise {
            items.forEachIndexed { index, item ->
                if (item is ProductOptionViewModel && item.selected == null) {
                    item.failed = true
                    binding?.contentRecycler?.also { recycler ->
                        recycler.adapter?.notifyItemChanged(index)
                    }

                    binding?.contentRecycler?.smoothScrollToPosition(index)
                }
            }
        }
    }

    /**
     * An activated user runs the action at once. A pending user is sent to the signup screen with
     * a toast, and any other status only shows a toast, so the action is dropped. When nobody is
     * logged in, the action is stored in resultAction and the login dialog leads to phone
     * verification with the user's keepMe choice.
     */
    private fun checkUser(afterCheck: () -> Unit) {
        if (storage.isLoggedIn()) {
            when (storage.user?.status) {
                UserStatus.Pending -> {
                    startActivityForResult(SignupActivity.create(this, true), REQUEST_NEED_LOGIN_TO_APPLY)
                    toast(R.string.userDidntFinishSignup)
                }

                UserStatus.Activated -> {
                    afterCheck()
                }

                else -> toast(R.string.userIsWaitingForApproveYouStillCanLike, Toast.LENGTH_SHORT)
            }
        } else {
            resultAction = { checkUser(afterCheck) }
            // The dialog variable is declared before it is assigned so the dialog's own callback
            // can dismiss it.
            var loginNeededDialog: BlurredDialogBuilder? = null
            loginNeededDialog = LoginNeededDialog(this).show { keepMe ->
                loginNeededDialog?.dismiss()
                startActivityForResult(PhoneVerificationActivity.loginResultNeeded(this, keepMe), REQUEST_NEED_LOGIN_TO_APPLY)
            }.setCancelable(true)
        }
    }

    /**
     * This tracks the lead start, then asks for confirmation using the user's first name and the
     * institute title. Accepting tracks the finish and sends the apply request with the filter's
     * category ids. On success a dialog appears whose second line, when tapped, closes this
     * screen. On failure a toast appears and the confirm dialog stays open.
     */
    private fun apply(education: EducationModel) {
        analytics.track(startLead(education))

        var confirmDialog: BlurredDialogBuilder? = null
        confirmDialog = SingleButtonDialog(this).show(getString(R.string.sendMyInfoQuestion, storage.user?.firstName, education.dataSource?.title),
                getString(R.string.sendMyInfoAccept), null, dataAscentColor) {
            analytics.track(finishLead(education))
            applyTask = api.studies.apply(education.id, filter?.parentCategory?.id, filter?.category?.id).enqueue({ call, response ->

                applyTask = null

                SuccessAlertDialog(this@CommonDetailsActivity).show(R.drawable.confirmation_mail_send, dataAscentColor, span {
                    ploni(500, this@CommonDetailsActivity) {
                        +getString(R.string.sendInfoSuccessMessage)

                        foregroundColor(resources.getColor(R.color.colorPrimary)) {
                            clickable({ finish() }) {
                                +("\n" + getString(R.string.goBackToStudiesList))
                            }
                        }
                    }
                }.build())

                confirmDialog?.dismiss()
            }) { call, throwable ->

                toast(throwable.localizedMessage)

                applyTask = null
            }
        }
    }

    /**
     * The membership alert is shown only when the selected child has a membership link, a final
     * price and a membership price, and the user has no membership. It shows the difference, so a
     * final price of 100 and a membership price of 80 show 20. One choice opens the link and the
     * other continues with the purchase.
     */
    private fun apply(coupon: CouponModel, selectedSubcoupon: CommonDataModel?) {
        fun purchase() = this.purchase(coupon, selectedSubcoupon)

        val finalPrice = selectedSubcoupon?.finalPrice
        val membershipPrice = selectedSubcoupon?.membershipPrice
        val membershipLink = selectedSubcoupon?.membershipButtonLink

        if (membershipLink != null && finalPrice != null && membershipPrice != null) {
            if (storage.user?.hasMembership != true) {
                MembershipAlert.show(this, (finalPrice - membershipPrice).price, {
                    startActivity(DeepLinkHandler.handleLink(membershipLink))
                }, { purchase() })
                return
            }
        }

        purchase()
    }

    /**
     * Events skip confirmation and go straight to ordering the selected sub-event.
     */
    private fun apply(event: EventModel, selectedSubEvent: CommonDataModel?) {
        purchase(event, selectedSubEvent)
    }

    /**
     * The lead start is always tracked. Without a stored user, a dialog takes the applicant's
     * details instead of using the profile.
     */
    private fun apply(job: JobModel) {
        analytics.track(startLead(job))

        if (storage.user == null) {
            unauthorizedJobApply(job)
        } else {
            authorizedJobApply(job)
        }
    }

    /**
     * Once that dialog's callback runs, the lead finish is tracked and the same success message as
     * for studies appears, with a link back to the jobs list.
     */
    private fun unauthorizedJobApply(job: JobModel) {
        UnauthorizedJobApplyDialog(this).show(job.id, job.dataSource?.title) {
            analytics.track(finishLead(job))

            SuccessAlertDialog(this@CommonDetailsActivity).show(R.drawable.confirmation_mail_send, dataAscentColor, span {
                ploni(500, this@CommonDetailsActivity) {
                    +getString(R.string.sendInfoSuccessMessage)

                    foregroundColor(resources.getColor(R.color.colorPrimary)) {
                        clickable({ finish() }) {
                            +("\n" + getString(R.string.goBackToJobsList))
                        }
                    }
                }
            }.build())
        }
    }

    /**
     * This follows the same confirm, request and success sequence as apply(education), but calls
     * the jobs endpoint.
     */
    private fun authorizedJobApply(job: JobModel) {
        var confirmDialog: BlurredDialogBuilder? = null
        confirmDialog = SingleButtonDialog(this).show(resources.getString(R.string.sendMyInfoQuestion, storage.user?.firstName, job.dataSource?.title),
                getString(R.string.sendMyInfoAccept), null, dataAscentColor) {
            analytics.track(finishLead(job))

            applyTask = api.jobs.apply(job.id, filter?.parentCategory?.id, filter?.category?.id).enqueue({ call, response ->

                applyTask = null

                SuccessAlertDialog(this@CommonDetailsActivity).show(R.drawable.confirmation_mail_send, dataAscentColor, span {
                    ploni(500, this@CommonDetailsActivity) {
                        +getString(R.string.sendInfoSuccessMessage)

                        foregroundColor(resources.getColor(R.color.colorPrimary)) {
                            clickable({ finish() }) {
                                +("\n" + getString(R.string.goBackToJobsList))
                            }
                        }
                    }
                }.build())

                confirmDialog?.dismiss()
            }) { call, throwable ->

                toast(throwable.localizedMessage)

                applyTask = null
            }
        }
    }

    /**
     * With shouldSendForm, the user confirms sending their details and the benefit's purchase
     * endpoint is called, with a success dialog afterwards. Otherwise it is bought at once and a
     * non-empty result opens PurchasedActivity under REQUEST_BUY. Both paths throw if the benefit
     * id is null.
     */
    private fun apply(benefit: BenefitModel) {
        if (benefit.shouldSendForm) {
            analytics.track(startLead(benefit))

            var confirmDialog: BlurredDialogBuilder? = null
            confirmDialog = SingleButtonDialog(this).show(getString(R.string.sendMyInfoQuestion, storage.user?.firstName, benefit.dataSource?.title),
                    getString(R.string.sendMyInfoAccept), null, resources.getColor(R.color.colorPrimary)) {
                analytics.track(finishLead(benefit))
                applyTask = api.benefits.purchase(benefit.id!!).enqueue({ call, response ->

                    applyTask = null

                    confirmDialog?.dismiss()

                    SuccessAlertDialog(this@CommonDetailsActivity).show(R.drawable.confirmation_mail_send, dataAscentColor, span {
                        ploni(500, this@CommonDetailsActivity) {
                            +getString(R.string.sendInfoSuccessMessage)

                            foregroundColor(resources.getColor(R.color.colorPrimary)) {
                                clickable({ finish() }) {
                                    +("\n" + getString(R.string.goBackToBenefitsList))
                                }
                            }
                        }
                    }.build())
                }) { call, throwable ->

                    applyTask = null
                    toast(throwable.localizedMessage)
                }
            }
        } else {
            analytics.track(startApplying(benefit))
            // This request is stored in applyTask only after enqueue returns, and from then the
            // button shows loading until a callback clears it.
            val purchasing = api.benefits.purchase(benefit.id!!).enqueue({ call, response ->

                applyTask = null

                if (response.body()?.data?.isNotEmpty() == true) {
                    analytics.track(finishApplying(benefit))

                    startActivityForResult(PurchasedActivity.create(
                            this@CommonDetailsActivity,
                            response.body()?.data?.map { it.also { it.benefit = benefit } }!!.toTypedArray(),
                            false,
                            getString(R.string.goBackToBenefitsList),
                            true
                    ), REQUEST_BUY)
                } else {
                    toast("Cant purchase benefit")
                }
            }) { call, throwable ->

                applyTask = null

                toast(throwable.localizedMessage)
            }

            applyTask = purchasing
        }
    }

    /**
     * Uses the given variation, or else the current selectedItem, and does nothing if both are
     * null. The tracked price is the final price, then the original price, then 0. The order
     * screen is opened under REQUEST_BUY, so a successful order closes this screen too.
     */
    private fun purchase(data: CommonDataModel, selectedVariation: CommonDataModel? = null, options: Array<ProductOptionVariationModel>? = null) {
        (selectedVariation ?: selectedItem)?.also { item ->
            analytics.track(startPurchasing(data, item.finalPrice ?: item.originalPrice ?: 0f))

            startActivityForResult(OrderActivity.create(this@CommonDetailsActivity, data, item, options), REQUEST_BUY)
        }
    }

    companion object {

        /**
         * Starts the screen with a ready model, which onCreate binds without fetching.
         */
        fun create(ctx: Context, data: CommonDataModel, filter: FilterData? = null): Intent =
                Intent(ctx, CommonDetailsActivity::class.java)
                        .putExtra("data", data)
                        .putExtra("filter", filter)

        /**
         * Starts the screen by id and type. The type is stored as its serializedName, and onCreate
         * reads it back with CommonDataType.parse.
         */
        fun create(ctx: Context, id: Int, type: CommonDataType, title: String? = null): Intent =
                Intent(ctx, CommonDetailsActivity::class.java)
                        .putExtra("id", id)
                        .putExtra("type", type.serializedName)
                        .putExtra("title", title)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // A successful order passes its result intent up to the caller and closes this screen. A
        // successful login replays the stored action, and all other results, including
        // cancellations, go to the base class.
        if (requestCode == REQUEST_BUY && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data)
            finish()
            return
        } else if (requestCode == REQUEST_NEED_LOGIN_TO_APPLY && resultCode == Activity.RESULT_OK) {
            resultAction?.invoke()

            return
        }

        super.onActivityResult(requestCode, resultCode, data)
    }
}
