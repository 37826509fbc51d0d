/*
 * A shared data model for benefit, coupon, event and product entries, filled from JSON through
 * Gson's SerializedName names and passed between Android components as a Parcelable. Derived
 * properties build image lists and an expiry-hidden flag from the raw fields. The price lookups
 * fall back from this entry to a lone child, or to the child with the lowest list price. location
 * picks the nearest branch to a given point. writeToParcel and Creator.createFromParcel must
 * handle the same fields in the same order, and each nullable scalar is preceded by a 0/1 presence
 * flag.
 */
package il.co.talnonex.app1824.models.common

import android.location.Location
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import il.co.talnonex.app1824.storage
import il.co.talnonex.app1824.extensions.trim
import il.co.talnonex.app1824.models.attachAmazon
import il.co.talnonex.app1824.models.benefits.BenefitModel
import il.co.talnonex.app1824.models.coupons.CouponModel
import il.co.talnonex.app1824.models.events.EventModel
import il.co.talnonex.app1824.models.products.ProductModel
import il.co.talnonex.app1824.models.products.ProductShippingOptionModel

import java.util.Date

/**
 * The constructor parameter order is also the argument order used by Creator.createFromParcel, so
 * adding, removing or reordering a parameter means updating that call, writeToParcel and the
 * Creator reads together.
 */
open class CommonDataModel(
        @SerializedName("membership_button_text") var membershipButtonText: String? = null,
        @SerializedName("membership_button_link") var membershipButtonLink: String? = null,

        open var id: Int? = null,
        open var title: String? = null,
        @SerializedName("sub_title") open var subtitle: String? = null,
        open var text: String? = null,
        open var text_2: String? = null,
        @SerializedName("main_image") open var splashImage: String? = null,
        @SerializedName("coupon_per_user") open var perUser: Int = 0,
        @SerializedName("theme_images") open var themeImages: Array<String>? = null,
        @SerializedName("created_at") open var createdTime: String? = null,
        @SerializedName("updated_at") open var updatedTime: String? = null,
        open var category: String? = null,
        @SerializedName("membership_price") open var membershipPrice: Float? = null,
        @SerializedName("membership_price_title") open var membershipPriceTitle: String? = null,
        @SerializedName("price") open var originalPrice: Float? = null,
        @SerializedName("price_title") open var originalPriceTitle: String? = null,
        @SerializedName("sale_price") open var finalPrice: Float? = null,
        @SerializedName("sale_price_title") open var finalPriceTitle: String? = null,
        @SerializedName("phone") open var phone: String? = null,
        @SerializedName("expired_date") open var expireTime: Date? = null,
        @SerializedName("hide_expired_date") open var hideExpiredDate: Int? = null,

        @SerializedName("shipping") var shipping: Array<ProductShippingOptionModel>? = null,
        @SerializedName("likes") var likesCounter: Int = 0,

        @SerializedName("locations") open var locations: Array<CommonLocation>? = null,
        @SerializedName("open_hours") var openHours: String? = null,
        @SerializedName("website") var website: String? = null,
        @SerializedName("purchase_url") var purchaseUrl: String? = null,
        @SerializedName("location") var address: String? = null,
        @SerializedName("latitude") var latitude: Float? = null,
        @SerializedName("longitude") var longitude: Float? = null,
        @SerializedName("position") var position: CommonDataPosition? = null,
        @SerializedName("payments_available") var paymentsAvailable: Boolean? = null,
        @SerializedName("maximum_payments_number") var maximumPaymentsNumber: Int? = null
) : Parcelable {

    // Nested entries. findPrice and findOriginalPrice use a single child in place of this entry,
    // or the child with the lowest list price. Children are never written to the parcel, so a
    // parceled copy has none.
    @Expose(deserialize = false, serialize = false)
    open var children: Array<CommonDataModel>? = null

    // The getter ignores the backing field. It returns null when splashImage is null, and
    // otherwise returns splashImage passed through attachAmazon.
    @Transient
    open var splashImageUrl: String? = null
        get() = if (splashImage == null) null else splashImage.attachAmazon()
        set(value) {
            field = value
        }

    // True only when hideExpiredDate is exactly 1. A null or any other number gives false,
    // whatever was assigned to the setter.
    @Transient
    var isExpiredDateHidden: Boolean = false
        get() = hideExpiredDate == 1
        set(value) {
            field = value
        }

    // Theme images, or the splash image alone when there are none
    @Expose(deserialize = false, serialize = false)
    var photos: Array<String>? = null
        get() = themeImages?.map { it.attachAmazon()!! }?.toTypedArray()?.takeIf { it.isNotEmpty() }
                ?: splashImageUrl?.let { arrayOf(it) }
        set(value) {
            field = value
        }

    // Not parceled. Its branches stand in for locations in locationsByDistance when this entry has
    // none.
    @Transient
    open var dataSource: CommonDataSource? = null
    // Not parceled, so a copy read back from a parcel always reports isLiked as false.
    var like: CommonLike? = null

    @Expose(deserialize = false, serialize = false)
    @Transient
    open var type: CommonDataType? = null

    val isLiked get() = like != null

    // Uses this entry's own locations, or else the data source's branches, sorted ascending by
    // distanceFrom the given point. Returns null when neither list exists.
    fun locationsByDistance(location: Location?) = (locations ?: dataSource?.branches)?.sortedBy { it.distanceFrom(location) }?.toTypedArray()

    // The default point is read from storage on each call. When locations is non-empty, the
    // nearest one is returned. Otherwise `&&` binds tighter than `||`, so either both coordinates
    // or an address alone is enough to build a location from this entry's own fields. Data source
    // branches are not consulted on this path.
    fun location(closeTo: Location? = storage.lastLocation) =
            if (this.locations?.isNotEmpty() == true) locationsByDistance(closeTo)?.getOrNull(0)
            else if (this.longitude != null && this.latitude != null || this.address != null)
                CommonLocation(null, null, this.address, null, this.longitude, this.latitude)
            else null

    // For a BenefitModel, a non-null discountTitle wins outright. Otherwise the lone child, or
    // this entry, is checked first, and its sale price is preferred over its list price. Coupons,
    // events and products with no direct price recurse into the child with the cheapest list
    // price. Children that have no price at all sort last through Float.MAX_VALUE.
    fun findPrice(): String? {
        // Uses the child only when there is exactly one. With zero or several children, this
        // entry's own prices are checked.
        val child = children?.takeIf { it.size == 1 }?.get(0) ?: this
        when (this) {
            is BenefitModel -> discountTitle?.let { return it }
        }
        child.let {
            // When neither price is set, control leaves the let block and reaches the type-based
            // fallback below.
            if (it == null || it.originalPrice == null && it.finalPrice == null) return@let Unit
            return (it.finalPrice ?: it.originalPrice)?.trim()
        }
        return when (this) {
            is CouponModel, is EventModel, is ProductModel -> {
                // Example: children priced (list 50, sale 40) and (list 30, no sale) give keys 50
                // and 30. The second child is chosen, and its findPrice returns 30 through trim.
                children?.minBy { it.originalPrice ?: it.finalPrice ?: Float.MAX_VALUE }?.findPrice()
            }
            else -> null
        }
    }
    // Returns a list price only when a sale price exists, so it can be shown beside findPrice's
    // result. For example, list 50 and sale 40 gives 50. List 50 with no sale gives null, because
    // findPrice already shows 50. Benefits always give null.
    fun findOriginalPrice(): String? {
        return when (this) {
            is BenefitModel -> null
            else -> {
                val child = children?.takeIf { it.size == 1 }?.first() ?: this
                child?.takeIf { it.originalPrice != null || it.finalPrice != null }
                        ?.let {
                            return if (it.finalPrice == null) null
                            else it.originalPrice?.trim()
                        }
                when (this) {
                    is CouponModel, is EventModel, is ProductModel -> {
                        // This orders by list price first, the same key as findPrice.
                        children?.minBy { it.originalPrice ?: it.finalPrice ?: Float.MAX_VALUE }
                                ?.findOriginalPrice()
                    }
                    else -> null
                }
            }
        }
    }

    // Returns the raw Float without trim. It falls back to the first child, in array order, that
    // has a membership price.
    fun findMembershipPrice() = membershipPrice
            ?: children?.firstOrNull { it.membershipPrice != null }?.membershipPrice

    override fun describeContents() = 0
    // children, like, dataSource, type and any values stored only through the property setters are
    // not written. Creator rebuilds a plain CommonDataModel, not a subclass.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(membershipButtonText)
        dest.writeString(membershipButtonLink)
        // The presence flag comes first, and the value follows only when the flag is 1.
        // createFromParcel reads the same pair in the same order.
        dest.writeInt(1.takeIf { id != null } ?: 0); id?.let(dest::writeInt)
        dest.writeString(title)
        dest.writeString(subtitle)
        dest.writeString(text)
        dest.writeString(text_2)
        dest.writeString(splashImage)
        dest.writeInt(perUser)
        // Parcel writes a null array as a length of -1, and createStringArray reads it back as
        // null.
        dest.writeStringArray(themeImages)
        dest.writeString(createdTime)
        dest.writeString(updatedTime)
        dest.writeString(category)
        dest.writeInt(1.takeIf { membershipPrice != null } ?: 0); membershipPrice?.let { dest.writeFloat(it) }
        dest.writeString(membershipPriceTitle)
        dest.writeInt(1.takeIf { originalPrice != null } ?: 0); originalPrice?.let { dest.writeFloat(it) }
        dest.writeString(originalPriceTitle)
        dest.writeInt(1.takeIf { finalPrice != null } ?: 0); finalPrice?.let { dest.writeFloat(it) }
        dest.writeString(finalPriceTitle)
        dest.writeString(phone)
        dest.writeSerializable(expireTime)
        dest.writeInt(1.takeIf { hideExpiredDate != null } ?: 0); hideExpiredDate?.let(dest::writeInt)
        // The order is flag, then element count, then each element's own parcel data in array
        // order.
        dest.writeInt(1.takeIf { shipping != null } ?: 0); shipping?.let { dest.writeInt(it.size); it.forEach { x -> x.writeToParcel(dest, flags) } }
        dest.writeInt(likesCounter)
        dest.writeInt(1.takeIf { locations != null } ?: 0); locations?.let { dest.writeInt(it.size); it.forEach { x -> x.writeToParcel(dest, flags) } }
        dest.writeString(openHours)
        dest.writeString(website)
        dest.writeString(purchaseUrl)
        dest.writeString(address)
        dest.writeInt(1.takeIf { latitude != null } ?: 0); latitude?.let { dest.writeFloat(it) }
        dest.writeInt(1.takeIf { longitude != null } ?: 0); longitude?.let { dest.writeFloat(it) }
        dest.writeInt(1.takeIf { position != null } ?: 0); position?.let { it.writeToParcel(dest, flags) }
        // The Boolean is stored as 1 or 0 after its own presence flag, so two ints are written
        // when it is set.
        dest.writeInt(1.takeIf { paymentsAvailable != null } ?: 0); paymentsAvailable?.let { dest.writeInt(if (it) 1 else 0) }
        dest.writeInt(1.takeIf { maximumPaymentsNumber != null } ?: 0); maximumPaymentsNumber?.let { dest.writeInt(it) }
    }

    class Creator : Parcelable.Creator<CommonDataModel> {
        override fun createFromParcel(source: Parcel): CommonDataModel {
            val _membershipButtonText = source.readString()
            val _membershipButtonLink = source.readString()
            // The flag is read inside takeIf's predicate, so the value int is read only when the
            // flag is non-zero. This keeps the read position aligned with writeToParcel's writes.
            val _id = 1.takeIf { source.readInt() != 0 }?.let { source.readInt() }
            val _title = source.readString()
            val _subtitle = source.readString()
            val _text = source.readString()
            val _text_2 = source.readString()
            val _splashImage = source.readString()
            val _perUser = source.readInt()
            val _themeImages = source.createStringArray()
            val _createdTime = source.readString()
            val _updatedTime = source.readString()
            val _category = source.readString()
            val _membershipPrice = 1.takeIf { source.readInt() != 0 }?.let { source.readFloat() }
            val _membershipPriceTitle = source.readString()
            val _originalPrice = 1.takeIf { source.readInt() != 0 }?.let { source.readFloat() }
            val _originalPriceTitle = source.readString()
            val _finalPrice = 1.takeIf { source.readInt() != 0 }?.let { source.readFloat() }
            val _finalPriceTitle = source.readString()
            val _phone = source.readString()
            // readSerializable returns null for a null written by writeSerializable, which the
            // nullable cast allows.
            val _expireTime = source.readSerializable() as Date?
            val _hideExpiredDate = 1.takeIf { source.readInt() != 0 }?.let { source.readInt() }
            // The size is read before the array is built. Each initializer call then reads one
            // element in sequence.
            val _shipping = 1.takeIf { source.readInt() != 0 }?.let { Array(source.readInt()) { ProductShippingOptionModel.CREATOR.createFromParcel(source) } }
            val _likesCounter = source.readInt()
            val _locations = 1.takeIf { source.readInt() != 0 }?.let { Array(source.readInt()) { CommonLocation.CREATOR.createFromParcel(source) } }
            val _openHours = source.readString()
            val _website = source.readString()
            val _purchaseUrl = source.readString()
            val _address = source.readString()
            val _latitude = 1.takeIf { source.readInt() != 0 }?.let { source.readFloat() }
            val _longitude = 1.takeIf { source.readInt() != 0 }?.let { source.readFloat() }
            val _position = 1.takeIf { source.readInt() != 0 }?.let { CommonDataPosition.CREATOR.createFromParcel(source) }
            val _paymentsAvailable = 1.takeIf { source.readInt() != 0 }?.let { source.readInt() != 0 }
            val _maximumPaymentsNumber = 1.takeIf { source.readInt() != 0 }?.let { source.readInt() }
            // Arguments are positional and must follow the constructor's parameter order exactly.
            return CommonDataModel(_membershipButtonText, _membershipButtonLink, _id, _title, _subtitle, _text, _text_2, _splashImage, _perUser, _themeImages, _createdTime, _updatedTime, _category, _membershipPrice, _membershipPriceTitle, _originalPrice, _originalPriceTitle, _finalPrice, _finalPriceTitle, _phone, _expireTime, _hideExpiredDate, _shipping, _likesCounter, _locations, _openHours, _website, _purchaseUrl, _address, _latitude, _longitude, _position, _paymentsAvailable, _maximumPaymentsNumber)
        }

        override fun newArray(size: Int): Array<CommonDataModel?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcelable
         * machinery looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CommonDataModel> = Creator()
    }

}
