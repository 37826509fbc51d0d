/*
 * Supplies a helper that gives a view a drawn shadow, and the base holder behind every common item
 * card. The holder looks up its subviews once and reaches them with ?. calls, so a layout can
 * leave any of them out. The factory picks a concrete subclass for each item type and flags wide
 * and header cards. bind lays out the card, fills its text and photos and wires the open and share
 * taps. Subclasses then add colors, price, tags, distance or countdown. The color setters write
 * straight into the views, so changing a color restyles a card that is already bound.
 */
package il.co.talnonex.app1824.ui.components.common

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.location.Location
import android.os.Build
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.analytics.analytics
import il.co.talnonex.app1824.analytics.openItem
import il.co.talnonex.app1824.extensions.DisplayHelper
import il.co.talnonex.app1824.extensions.base.BaseHolder
import il.co.talnonex.app1824.extensions.price
import il.co.talnonex.app1824.extensions.smartCountDown
import il.co.talnonex.app1824.extensions.views.RatioView
import il.co.talnonex.app1824.extensions.views.load
import il.co.talnonex.app1824.extensions.views.compoundDrawablesTint
import il.co.talnonex.app1824.extensions.views.span
import il.co.talnonex.app1824.models.benefits.BenefitModel
import il.co.talnonex.app1824.models.common.CommonDataModel
import il.co.talnonex.app1824.models.common.CommonDataType
import il.co.talnonex.app1824.models.common.distanceFrom
import il.co.talnonex.app1824.models.coupons.CouponModel
import il.co.talnonex.app1824.models.events.EventModel
import il.co.talnonex.app1824.models.products.ProductModel
import il.co.talnonex.app1824.storage
import il.co.talnonex.app1824.ui.NotificationCardViewHolder
import il.co.talnonex.app1824.ui.commons.CommonDetailsActivity
import il.co.talnonex.app1824.ui.components.ImagesSliderAdapter
import il.co.talnonex.app1824.ui.components.common.traits.LocationHolderTrait
import il.co.talnonex.app1824.ui.components.common.traits.TagsHolderTrait
import il.co.talnonex.app1824.ui.components.common.wide.WideCouponViewHolder
import il.co.talnonex.app1824.ui.components.common.wide.WideEventViewHolder
import il.co.talnonex.app1824.ui.screens.welcome.verification.PhoneVerificationActivity
import il.co.talnonex.app1824.ui.views.AwaitingActivationDialog
import il.co.talnonex.app1824.ui.views.LoginNeededDialog
import il.co.talnonex.app1824.ui.views.RaisedCardView
import il.co.talnonex.app1824.utils.log

import java.net.URLEncoder
import java.util.Date

import me.relex.circleindicator.CircleIndicator2

/**
 * Replaces the view's background with a rounded shape in the view's fill color that casts a
 * shadow. The shape is inset so the shadow has room around it.
 */
fun View.setShadow(
    @ColorRes
    shadowColor: Int,
    @DimenRes
    cornerRadius: Int,
    @DimenRes
    elevation: Int,
    shadowGravity: Int = Gravity.BOTTOM,
    @ColorRes
    backgroundColorResource: Int = 0
) {
    val resources = context.resources
    // A fill color is required, either as a resource id or as an existing ColorDrawable
    // background; with neither, this throws.
    if (background == null && backgroundColorResource == 0) throw RuntimeException("Pass backgroundColorResource or use setBackground")
    // Any other existing background type throws, because only a ColorDrawable has a single color
    // to reuse.
    if (background != null && background !is ColorDrawable)
        throw RuntimeException(background.javaClass.name + " is not supported, set background as ColorDrawable or pass background as a resource")
    val cornerRadiusPx = resources.getDimension(cornerRadius)
    // Elevation is truncated to whole pixels, so the offsets below use integer division; for
    // example, 10 px gives offsets of 3.
    val elevationPx = resources.getDimension(elevation).toInt()

    val shadowColorInt = ContextCompat.getColor(context, shadowColor)

    // A passed resource wins over the current color. When no resource is given, the checks above
    // ensure the background is a ColorDrawable.
    val backgroundColor =
        if (backgroundColorResource != 0) ContextCompat.getColor(
            context,
            backgroundColorResource
        )
        else (background as ColorDrawable).color

    // RoundRectShape takes eight radii, an x and y pair for each corner; all of them get the same
    // corner radius.
    val cornerRadii = FloatArray(8)
    for (i in cornerRadii.indices)
        cornerRadii[i] = cornerRadiusPx

    // Offsets are a third of the elevation toward the gravity side. For example, elevation 12 with
    // LEFT gives dx -4 and, through the else branch below, dy 6.
    val dx: Int = when (shadowGravity) {
        Gravity.LEFT -> -elevationPx / 3
        Gravity.RIGHT -> elevationPx / 3
        else -> 0
    }

    val dy: Int = when (shadowGravity) {
        Gravity.CENTER -> 0
        Gravity.TOP -> -elevationPx / 3
        Gravity.BOTTOM -> elevationPx / 3
        else -> elevationPx / 2
    }

    val shapeDrawable = ShapeDrawable()
    shapeDrawable.paint.color = backgroundColor
    // The blur radius comes from the corner radius, not from the elevation.
    shapeDrawable.paint.setShadowLayer(cornerRadiusPx / 3, dx.toFloat(), dy.toFloat(), shadowColorInt)
    shapeDrawable.shape = RoundRectShape(cornerRadii, null, null)

    // Older versions draw the view's layer in software with this paint so the shape's shadow layer
    // is rendered.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P)
        setLayerType(View.LAYER_TYPE_SOFTWARE, shapeDrawable.paint)

    val drawables = arrayOf<Drawable>(shapeDrawable)
    val layerDrawable = LayerDrawable(drawables)
    // Elevation on the left and right, twice that on the top and bottom; 12 px gives insets of 12,
    // 24, 12, 24.
    layerDrawable.setLayerInset(0, elevationPx, elevationPx * 2, elevationPx, elevationPx * 2)
    background = layerDrawable
}

/**
 * A general view holder that represents all possible items
 */
abstract class CommonCardViewHolder<Data : CommonDataModel, Binding : ViewBinding>(
    itemView: View? = null
) :
    BaseHolder<Data, Binding>(itemView),
    LocationHolderTrait, CompanyHolderTrait, TagsHolderTrait {

    companion object {
        /**
         * The when has no else branch, so each CommonDataType value must map to a holder here; a
         * null type throws NotImplementedError.
         */
        fun createFor(type: CommonDataType?, itemView: View): CommonCardViewHolder<*, *> {
            return when (type) {
                null -> throw NotImplementedError()
                CommonDataType.Study -> StudyViewHolder(itemView)
                CommonDataType.Event -> EventViewHolder(itemView)
                CommonDataType.Benefit -> BenefitViewHolder(itemView)
                CommonDataType.Coupon -> CouponViewHolder(itemView)
                CommonDataType.Job -> JobViewHolder(itemView)
                CommonDataType.Magazine -> MagazineViewHolder(itemView)
                CommonDataType.Usefulness -> UsefulnessViewHolder(itemView)
                CommonDataType.Product -> ProductViewHolder(itemView)
                CommonDataType.Notification -> NotificationCardViewHolder(itemView)
            }
        }

        /**
         * Events and coupons get their own wide holders; other types fall back to createFor, where
         * null still throws. Every result is marked wide, which also drops the raised look, and
         * gets the header flag.
         */
        fun createWideFor(
            type: CommonDataType?,
            itemView: View,
            header: Boolean = false
        ): CommonCardViewHolder<*, *> {
            return when (type) {
                CommonDataType.Event -> WideEventViewHolder(itemView)
                CommonDataType.Coupon -> WideCouponViewHolder(itemView)
                else -> createFor(type, itemView)
            }.apply {
                wide = true
                this.header = header
            }
        }
    }


    /**
     * Together with wide, lets processLayout pull the splash box under the content; only
     * createWideFor sets it.
     */
    var header = false

    var wide = false
        set(value) {
            field = value
            (commonCard as? RaisedCardView)?.raised = false
        }

    /**
     * These lookups run once, when the holder is built; every later use goes through them.
     */
    val itemCommonSplash = findViewById<ImageView>(R.id.itemCommonSplash)
    val itemCommonSplashBox = findViewById<RatioView>(R.id.itemCommonSplashBox)
    val itemCommonSplashSlider = findViewById<RecyclerView>(R.id.itemCommonSplashSlider)
    val itemCommonSplashSliderIndicator =
        findViewById<CircleIndicator2>(R.id.itemCommonSplashSliderIndicator)
    val itemCommonAvatar = findViewById<ImageView>(R.id.itemCommonAvatar)
    val itemCommonTitle = findViewById<TextView>(R.id.itemCommonTitle)
    val itemCommonSubtitle = findViewById<TextView>(R.id.itemCommonSubtitle)
    val itemCommonLocation = findViewById<TextView>(R.id.itemCommonLocation)
    val itemCommonCounter = findViewById<TextView>(R.id.itemCommonCounter)
    val itemCommonActionTitle = findViewById<TextView>(R.id.itemCommonActionTitle)
    val itemCommonShare = findViewById<View>(R.id.itemCommonShare)
    val commonAppliedText = findViewById<TextView>(R.id.commonAppliedText)

    val itemCouponCodes = findViewById<TextView>(R.id.itemCouponCodes)

    val itemCommonContent = findViewById<View>(R.id.itemCommonContent)
    val itemCommonBottomContent = findViewById<View>(R.id.itemCommonBottomContent)

    val commonCard = findViewById<View>(R.id.commonCard)

    /**
     * Slots that subclasses fill with tags and the company name. leftInfoView is the same view
     * that showDistance and showCountdown write to.
     */
    val leftInfoView get() = itemCommonCounter
    val rightInfoView get() = itemCommonLocation

    /**
     * A null value colors the title with R.color.blacky but is stored as null.
     */
    var mainColor: Int? = null
        set(value) {
            val color = value
                ?: context.resources.getColor(R.color.blacky)

            itemCommonTitle?.setTextColor(color)

            field = value
        }
    /**
     * One color, with blacky when null, goes to the action title, counter, location text and icon
     * tint, the applied label's background and the coupon codes. showPrice reads the stored value,
     * so set this first to color the price.
     */
    var accentColor: Int? = null
        set(value) {

            val color = value
                ?: context.resources.getColor(R.color.blacky)


            itemCommonActionTitle?.setTextColor(color)

            itemCommonCounter?.setTextColor(color)
            itemCommonLocation?.setTextColor(color)
            itemCommonLocation?.compoundDrawablesTint = color
            commonAppliedText?.setBackgroundColor(color)
            itemCouponCodes?.setTextColor(color)


            field = value
        }

    /**
     * A null value paints white. A RaisedCardView takes the color directly; otherwise the content
     * gets a shape with rounded top corners and the bottom content a flat fill.
     */
    var backgroundColor: Int? = null
        set(value) {
            val color = value ?: Color.WHITE

            val card = commonCard
            if (card != null && card is RaisedCardView) {
                card.setCardBackgroundColor(color)

            } else {
                // Only the top corners are rounded
                val radii = DisplayHelper.dp(15f).let { radius ->
                    FloatArray(8) {
                        // In RoundRectShape order, indices 0 to 3 are the top-left and top-right
                        // x/y pairs, so only those get the 15 dp radius.
                        if (it < 4) {
                            radius
                        } else {
                            0f
                        }
                    }
                }
                val roundRectShape = RoundRectShape(radii, null, null)

                val shapeDrawable = ShapeDrawable(roundRectShape)

                shapeDrawable.paint.setColor(color)

                itemCommonContent?.background = shapeDrawable
                itemCommonBottomContent?.setBackgroundColor(color)
            }

            field = value

        }

    /**
     * Sets all three colors in one call, and any argument left out resets its color. A call with
     * two colors therefore sets the background back to white.
     */
    fun bindColors(mainColor: Int? = null, ascentColor: Int? = null, backgroundColor: Int? = null) {
        this.mainColor = mainColor
        this.accentColor = ascentColor
        this.backgroundColor = backgroundColor
    }


    /**
     * Created in init only when the layout has a slider; bindPhotos hands it the photos of wide
     * cards.
     */
    var imagesAdapter: ImagesSliderAdapter? = null

    /**
     * Sets up a horizontal pager that snaps one image at a time. The indicator follows both the
     * scrolling and the adapter's item count through the data observer registered here.
     */
    init {
        itemCommonSplashSlider?.apply {
            imagesAdapter = ImagesSliderAdapter()
            adapter = imagesAdapter
            layoutManager = LinearLayoutManager(this@CommonCardViewHolder.context, RecyclerView.HORIZONTAL, false)

            PagerSnapHelper().apply {
                attachToRecyclerView(itemCommonSplashSlider)
                adapter = imagesAdapter
                itemCommonSplashSliderIndicator?.let {
                    it.attachToRecyclerView(itemCommonSplashSlider, this)
                    imagesAdapter?.registerAdapterDataObserver(it.adapterDataObserver)
                }
            }

        }
    }

    /**
     * Every card starts with the single splash image; only wide cards that have photos swap it for
     * the slider.
     */
    private fun bindPhotos(data: CommonDataModel) {

        itemCommonSplash?.visibility = View.VISIBLE
        itemCommonSplash?.setImageDrawable(
            if (commonCard != null) {
                context.resources.getDrawable(R.drawable.common_card_placeholder)
            } else {
                ColorDrawable(context.resources.getColor(R.color.grayish))
            }
        )

        // Loads the splash URL, or the first photo when there is no splash URL.
        itemCommonSplash?.load(
            (data.splashImageUrl) ?: data.photos?.getOrNull(0)
        )

        // Products use a 16:9 box; every other item uses a fixed ratio of about 1.54.
        if (data is ProductModel) {
            itemCommonSplashBox?.ratio = 16.0f / 9
        } else {
            itemCommonSplashBox?.ratio = 1.542955f
        }

        // Both are reset on each bind because holders are reused; the wide branch below shows them
        // again.
        itemCommonSplashSlider?.visibility = View.GONE
        itemCommonSplashSliderIndicator?.visibility = View.GONE

        if (!wide) {
            return
        }

        val photos = data.photos
        if (photos.isNullOrEmpty()) {
            return
        }
        itemCommonSplash?.visibility = View.GONE
        itemCommonSplashSlider?.visibility = View.VISIBLE
        // The dots appear only with two or more photos; with one photo the slider shows without
        // them.
        itemCommonSplashSliderIndicator?.visibility =
            if (photos.size > 1) View.VISIBLE else View.GONE

        imagesAdapter?.photos = photos
        // A full refresh, which also reaches the indicator through the observer registered in
        // init.
        imagesAdapter?.notifyDataSetChanged()
    }


    override fun bind(data: Data) {
        processLayout(data)

        itemCommonTitle?.text = data.title
        itemCommonSubtitle?.text = data.subtitle

        bindPhotos(data)

        // The name view is passed as null, so only the avatar shows here; subclasses place the
        // name in their own slot.
        showCompany(data.dataSource, null, imageView = itemCommonAvatar)
        showLocation(data, itemCommonLocation)

        // A tap first requires login, then user approval, and only then opens the details screen
        // and records the open. Each blocked case shows its dialog and stops there.
        itemView.setOnClickListener { view ->

            if (!storage.isLoggedIn()) {
                // The dialog's callback starts the phone verification screen with the isLogged
                // result, whatever it is.
                LoginNeededDialog(context as FragmentActivity).show { isLogged ->
                    context.startActivity(PhoneVerificationActivity.loginResultNeeded(context, isLogged))
                }
                return@setOnClickListener
            }

            if(!storage.isUserApproved()) {
                AwaitingActivationDialog(context as FragmentActivity).show()
                return@setOnClickListener
            }

            context.startActivity(CommonDetailsActivity.create(context, data))

            // Analytics
            analytics.track(openItem(data))
            log("CommonCardViewHolder", "Opening item ${data.type} ${data.id}")
        }

        itemCommonShare?.setOnClickListener {

            // The deep link is URL-encoded as one query value so its own ?, & and = stay inside
            // af_dp and don't split the outer link. The type goes by its serialized name, which
            // CommonDataType.parse reads back for every type.
            val containerUrl = "https://links.example/LINK_ID?af_dp=" + URLEncoder.encode(
                "app1824://resolve/share?" +
                        "item_type=${data.type?.serializedName}&" +
                        "item_id=${data.id}",
                "utf-8"
            )

            // Starts an ACTION_SEND intent with plain text: a fixed line, a newline and the link.
            context.startActivity(
                Intent(Intent.ACTION_SEND)
                    .putExtra(Intent.EXTRA_TEXT, "תראה איזה מגניב!\n $containerUrl")
                    .setType("text/plain")
            )

        }
    }

    private fun processLayout(data: Data) {
        // Wide header cards let the content overlap the bottom of the splash box
        if (wide && header && data !is ProductModel) {
            itemCommonSplashBox?.layoutParams =
                (itemCommonSplashBox?.layoutParams as? RelativeLayout.LayoutParams)?.apply {
                    bottomMargin = -DisplayHelper.dp(15f).toInt()
                }
        }
    }

    /**
     * Puts the distance into the counter view. locationCloseTo goes to the item's location lookup,
     * and the result is measured from distanceFrom; both default to the last stored location. When
     * any of these values is missing, the text is cleared.
     */
    fun showDistance(
        data: Data, locationCloseTo: Location? = storage.lastLocation,
        distanceFrom: Location? = storage.lastLocation
    ) {
        try {
            if (locationCloseTo != null) {
                val distanceToMe = data.location(locationCloseTo)
                if (distanceToMe?.latitude != null && distanceToMe.longitude != null) {
                    distanceToMe.distanceFrom(distanceFrom)?.let { distance ->
                        if (distance > 2_000) {
                            val roundDistance = distance / 1000
                            itemCommonCounter?.text = context.getString(
                                R.string.farFromMeInKilometers,
                                roundDistance
                            )

                        } else itemCommonCounter?.text = context.getString(
                            R.string.farFromMeInMeters,
                            if (distance / 1000 > 1) {
                                // Between 1,000 and 2,000, three decimals with a comma: 1500.0
                                // gives 1 + 0.5, shown as "1,500".
                                String.format(
                                    "%.3f",
                                    (distance / 1000).toInt() + (distance % 1000) / 1000
                                ).replace(".", ",")
                            } else {
                                // Up to 1,000, whole meters: 850.7 gives 850.
                                distance.toInt()
                            }
                        )
                        itemCommonCounter?.visibility = View.VISIBLE
                    } ?: run {
                        // When no distance comes back, the text is cleared but the visibility is
                        // left as it was.
                        itemCommonCounter?.text = null
                    }
                } else {
                    itemCommonCounter?.text = null
                }
            } else {
                itemCommonCounter?.text = null
            }
        } catch (e: Exception) {
            // Any exception is only logged, and the counter keeps what it showed before.
            Log.e("Location fetch", "EXP:", e)
        }
    }

    /**
     * Keeps the counter showing the time left until expiry, refreshing every 100 ms. The counter's
     * tag holds the expiry being shown. A rebind with a different expiry, or with none, replaces
     * the tag, and the earlier loop stops on its next tick because the tag no longer matches.
     */
    fun showCountdown(
        data: CommonDataModel
    ) {
        val expiresAt = data.expireTime
        itemCommonCounter?.tag = expiresAt

        if (expiresAt != null) {
            // When the item hides its expiry, the counter is hidden but its text keeps updating.
            itemCommonCounter?.visibility = if (data.isExpiredDateHidden) View.GONE else View.VISIBLE
            object : Runnable {
                override fun run() {
                    if (itemCommonCounter?.tag == expiresAt) {
                        // More than three days left, 259,200,000 ms, shows a fixed limited-time
                        // text. For example, four days left shows that text, and two days left
                        // shows a countdown.
                        if (Date(expiresAt.time - Date().time).time > 3 * 24 * 60 * 60 * 1000) {
                            itemCommonCounter?.text =
                                context.getString(R.string.contentLimitedTime)

                        } else {
                            itemCommonCounter?.text = Date(expiresAt.time - Date().time).smartCountDown
                        }
                        // Posts itself again while the tag still matches; a tag change is the only
                        // thing that stops it.
                        itemCommonCounter?.postDelayed(this, 100)
                    }
                }
            }.run()
        } else {
            // With no expiry the counter is hidden; the tag is already null, so any running loop
            // stops.
            itemCommonCounter?.visibility = View.GONE
        }
    }

    /**
     * Picks one price text in this order: the membership price, the benefit discount title, then
     * the item's own prices or those of its only child. Products, coupons and events without
     * prices fall back to their cheapest child, and any other item without prices hides the view.
     */
    fun showPrice(data: CommonDataModel, view: TextView? = itemCommonActionTitle) {
        view?.visibility = View.VISIBLE
        // If has membership
        data.findMembershipPrice()?.let { finalPrice ->
            view?.text = span {
                // Uses the view's current text size, or 0 when there is no view.
                absoluteSize(view?.textSize?.toInt() ?: 0) {
                    foregroundColor(accentColor ?: context.resources.getColor(R.color.light_teal)) {
                        +context.getString(R.string.membershipPriceFormat)
                        +finalPrice.price
                    }
                }
            }.build()
            return
        }

        // Else currentData check if has only one child
        val currentData = if (data.children?.count() == 1) {
            data.children?.getOrNull(0)
        } else {
            data
        }

        // If benefit
        if (data is BenefitModel && data.discountTitle != null) {
            view?.text = data.discountTitle
            return
        }

        if (currentData == null || (currentData.originalPrice == null && currentData.finalPrice == null)) {
            // Product, coupon or event: show the cheapest child's price
            if (data is ProductModel || data is CouponModel || data is EventModel) {
                data.children
                    ?.let {
                        // A child with no price ranks as Float.MAX_VALUE, so it is picked last;
                        // children priced 50, none and 30 give the 30 one. The recursive call
                        // writes to the default view, itemCommonActionTitle.
                        it.minBy { product ->
                            product.finalPrice ?: product.originalPrice ?: Float.MAX_VALUE
                        }
                    }
                    ?.let { product ->
                        showPrice(product)
                    }
            } else {
                view?.visibility = View.GONE
            }
        } else {
            var (finalPrice, originalPrice) = currentData.let {
                it.finalPrice to it.originalPrice
            }
            // When only the original price is set, it becomes the main price and nothing is struck
            // through; for example, final null and original 100 shows 100 alone.
            if (finalPrice == null) {
                finalPrice = originalPrice
                originalPrice = null
            }

            // The main price is set at 24 sp in the accent color, or blacky when there is none.
            view?.text = span {
                absoluteSize(DisplayHelper.sp(24f).toInt()) {
                    foregroundColor(accentColor ?: context.resources.getColor(R.color.blacky)) {
                        ploni(600, context) {
                            +(finalPrice?.price)
                        }
                    }
                }
                // Any remaining original price goes on a new line, grey, struck through and at 15
                // sp, even when it equals the final price.
                originalPrice?.let { price ->
                    +"\n"
                    ploni(500, context) {
                        foregroundColor(context.resources.getColor(R.color.greyish)) {
                            strikethrough {
                                absoluteSize(DisplayHelper.sp(15f).toInt()) {
                                    +price.price
                                }
                            }
                        }
                    }
                }
            }.build()

        }
    }
}
