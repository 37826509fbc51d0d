/*
 * EventModel is a CommonDataModel for events and coupons. It adds tags, nested sub-coupons, an
 * image, a company, a coupon discount and purchase-count data. Gson maps it by the SerializedName
 * keys, and it crosses Android component boundaries as a Parcelable. writeToParcel lets the
 * superclass write first and then appends the event fields. CREATOR reads the same sequence back
 * and passes it to the full constructor, so the writer, the reader and that constructor must
 * change together. dataSource, splashImage and children are computed from company, image and
 * subCoupons rather than stored.
 */
package il.co.talnonex.app1824.models.events

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import il.co.talnonex.app1824.models.common.CommonDataModel
import il.co.talnonex.app1824.models.common.CommonDataPosition
import il.co.talnonex.app1824.models.common.CommonDataSource
import il.co.talnonex.app1824.models.common.CommonDataType
import il.co.talnonex.app1824.models.common.CommonLocation
import il.co.talnonex.app1824.models.common.CompanyModel
import il.co.talnonex.app1824.models.products.ProductShippingOptionModel
import il.co.talnonex.app1824.models.traits.Taggable
import java.util.Date
import kotlinx.parcelize.parcelableCreator

class EventModel : CommonDataModel, Taggable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EventModel> = object : Parcelable.Creator<EventModel> {
            // Reads the base model fields first, then the event fields, in the order writeToParcel writes them
            override fun createFromParcel(source: Parcel): EventModel {
                val membershipButtonText = source.readString()
                val membershipButtonLink = source.readString()
                // A nullable value is stored as an int flag, where 0 means null, followed by the
                // value only when the flag is nonzero. A null id takes 4 bytes, and 42 takes 8.
                val id = if (source.readInt() == 0) null else source.readInt()
                val title = source.readString()
                val subtitle = source.readString()
                val text = source.readString()
                val text_2 = source.readString()
                val splashImage = source.readString()
                // perUser is a non-null Int, so it is read directly with no null flag before it.
                val perUser = source.readInt()
                val themeImages = source.createStringArray()
                val createdTime = source.readString()
                val updatedTime = source.readString()
                val category = source.readString()
                val membershipPrice = if (source.readInt() == 0) null else source.readFloat()
                val membershipPriceTitle = source.readString()
                val originalPrice = if (source.readInt() == 0) null else source.readFloat()
                val originalPriceTitle = source.readString()
                val finalPrice = if (source.readInt() == 0) null else source.readFloat()
                val finalPriceTitle = source.readString()
                val phone = source.readString()
                // readSerializable returns Serializable?, and the cast to Date? accepts null; any
                // non-Date object would throw ClassCastException here.
                val expireTime = source.readSerializable() as Date?
                val hideExpiredDate = if (source.readInt() == 0) null else source.readInt()
                // Arrays use a flag, then a count, then each element's own parcel data. Array(n)
                // runs the lambda n times in index order, so the elements are consumed in
                // sequence. For two options the parcel holds 1, 2, option 0, option 1.
                val shipping = if (source.readInt() == 0) null else Array(source.readInt()) {
                    parcelableCreator<ProductShippingOptionModel>().createFromParcel(source)
                }
                val likesCounter = source.readInt()
                val locations = if (source.readInt() == 0) null else Array(source.readInt()) {
                    parcelableCreator<CommonLocation>().createFromParcel(source)
                }
                val openHours = source.readString()
                val website = source.readString()
                val purchaseUrl = source.readString()
                val address = source.readString()
                val latitude = if (source.readInt() == 0) null else source.readFloat()
                val longitude = if (source.readInt() == 0) null else source.readFloat()
                // A nested object is a flag followed by that object's fields, parsed by its own
                // creator.
                val position = if (source.readInt() == 0) null else parcelableCreator<CommonDataPosition>().createFromParcel(source)
                // Nullable booleans take two ints. Flag 0 gives null. Flag 1 followed by 0 gives
                // false, and flag 1 followed by any nonzero value gives true.
                val paymentsAvailable = if (source.readInt() == 0) null else source.readInt() != 0
                val maximumPaymentsNumber = if (source.readInt() == 0) null else source.readInt()
                val tags = source.readString()
                // Each sub-coupon is a complete EventModel, base fields included, read by
                // recursing into this same method to mirror the recursive write below.
                val subCoupons = if (source.readInt() == 0) null else Array(source.readInt()) {
                    createFromParcel(source)
                }
                val image = source.readString()
                val company = if (source.readInt() == 0) null else parcelableCreator<CompanyModel>().createFromParcel(source)
                val couponDiscount = if (source.readInt() == 0) null else source.readFloat()
                val hidePurchasesCounter = if (source.readInt() == 0) null else source.readInt() != 0
                // purchasedCounter is the final value and has no null flag, matching the last
                // write in writeToParcel.
                val purchasedCounter = source.readInt()
                // The arguments must follow the constructor's parameter order. Several neighbours
                // share a type, for example membershipPrice, originalPrice and finalPrice are all Float?, so a
                // swap would still compile.
                return EventModel(membershipButtonText, membershipButtonLink, id, title, subtitle, text, text_2, splashImage, perUser, themeImages, createdTime, updatedTime, category, membershipPrice, membershipPriceTitle, originalPrice, originalPriceTitle, finalPrice, finalPriceTitle, phone, expireTime, hideExpiredDate, shipping, likesCounter, locations, openHours, website, purchaseUrl, address, latitude, longitude, position, paymentsAvailable, maximumPaymentsNumber,
                    tags, subCoupons, image, company, couponDiscount, hidePurchasesCounter, purchasedCounter)
            }
            override fun newArray(size: Int): Array<EventModel?> = arrayOfNulls(size)
        }

    }

    /**
     * Reads always return company, for example null until a company is set. Values assigned to
     * dataSource are not what reads return.
     */
    @Expose(
        serialize = false,
        deserialize = false
    ) override var dataSource: CommonDataSource? = null
        get() = this.company
    /**
     * Gson skips transient fields by default, so type never comes from JSON; the constructors set
     * it instead.
     */
    @Expose(
        serialize = false,
        deserialize = false
    ) @Transient override var type: CommonDataType? = null

    //#region Taggable

    @SerializedName("tags")
    override var tags: String? = null

    //#endregion

    @SerializedName("sub_coupons")
    var subCoupons: Array<EventModel>? = null
    /**
     * These properties have no initializer, so every constructor that calls super must assign
     * them.
     */
    @SerializedName("image")
    var image: String?
    @SerializedName("company")
    var company : CompanyModel?
    @SerializedName("coupon_discount")
    var couponDiscount : Float?
    @SerializedName("hide_purchases")
    var hidePurchasesCounter: Boolean?
    @SerializedName("count_purchase")
    var purchasedCounter: Int

    //#region Construction
    @Transient var purchasedCode: EventPurchasedCodeModel? = null
    /**
     * Reads always return image, so JSON or parcel data for a splash image does not show through
     * this property.
     */
    override var splashImage: String? = null
        get() = this.image

    /**
     * This constructor sets only event fields and leaves the base fields to the superclass's
     * no-argument constructor.
     */
    constructor(tags: String? = null,
                subCoupons: Array<EventModel>? = null,
                image: String? = null,
                company: CompanyModel? = null,
                couponDiscount: Float? = null,
                hidePurchasesCounter: Boolean? = null,
                purchasedCounter: Int = 0)
    : super() {
        this.tags = tags
        this.subCoupons = subCoupons
        this.image = image
        this.company = company
        this.couponDiscount = couponDiscount
        this.hidePurchasesCounter = hidePurchasesCounter
        this.purchasedCounter = purchasedCounter
        // The property initializer has already set type to null before this body runs, so this
        // assignment is what marks the object as an Event.
        this.type = CommonDataType.Event
    }

    /**
     * A call with no arguments resolves to this constructor rather than the all-defaults one
     * above. It forwards nulls and a zero purchase count.
     */
    constructor() : this(null, null, null, null, null, null, 0)

    /**
     * CREATOR calls this constructor. The first 34 parameters go to super in the same order, and
     * the last seven are the event fields.
     */
    constructor(membershipButtonText: String?, membershipButtonLink: String?, id: Int?, title: String?, subtitle: String?, text: String?, text_2: String?, splashImage: String?, perUser: Int, themeImages: Array<String>?, createdTime: String?, updatedTime: String?, category: String?, membershipPrice: Float?, membershipPriceTitle: String?, originalPrice: Float?, originalPriceTitle: String?, finalPrice: Float?, finalPriceTitle: String?, phone: String?, expireTime: Date?, hideExpiredDate: Int?, shipping: Array<ProductShippingOptionModel>?, likesCounter: Int, locations: Array<CommonLocation>?, openHours: String?, website: String?, purchaseUrl: String?, address: String?, latitude: Float?, longitude: Float?, position: CommonDataPosition?, paymentsAvailable: Boolean?, maximumPaymentsNumber: Int?,
                tags: String?,
                subCoupons: Array<EventModel>?,
                image: String?,
                company: CompanyModel?,
                couponDiscount: Float?,
                hidePurchasesCounter: Boolean?,
                purchasedCounter: Int)
    : super(membershipButtonText, membershipButtonLink, id, title, subtitle, text, text_2, splashImage, perUser, themeImages, createdTime, updatedTime, category, membershipPrice, membershipPriceTitle, originalPrice, originalPriceTitle, finalPrice, finalPriceTitle, phone, expireTime, hideExpiredDate, shipping, likesCounter, locations, openHours, website, purchaseUrl, address, latitude, longitude, position, paymentsAvailable, maximumPaymentsNumber) {
        // These assignments run after super returns, so the event fields are set after the base
        // fields.
        this.tags = tags
        this.subCoupons = subCoupons
        this.image = image
        this.company = company
        this.couponDiscount = couponDiscount
        this.hidePurchasesCounter = hidePurchasesCounter
        this.purchasedCounter = purchasedCounter
        this.type = CommonDataType.Event
    }

    //#endregion

    //#region CommonDataModel
    override var children: Array<CommonDataModel>?
        get() {
            // The cast succeeds because a JVM EventModel array is also a CommonDataModel array.
            // Storing a non-EventModel element into the returned array would throw
            // ArrayStoreException. Setting children does nothing, because the value is always
            // derived from subCoupons.
            if (this.subCoupons != null){
                return this.subCoupons as Array<CommonDataModel>;
            }
            return null
        }
        set(value) {
        }
    //#endregion

    //#region Parcelable
    override fun describeContents(): Int  = 0

    /**
     * super writes the base fields first, which is why createFromParcel reads them before the
     * tags.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(this.tags)
        val subCoupons = this.subCoupons
        // Flag 0 alone marks a null array, while an empty array is written as 1 followed by 0.
        if (subCoupons == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The size precedes the elements so the reader can allocate the array before parsing
            // them.
            dest.writeInt(subCoupons.size)
            for (subCoupon in subCoupons) {
                // Each sub-coupon writes its full contents recursively, including its own nested
                // sub-coupons.
                subCoupon.writeToParcel(dest, flags)
            }
        }
        dest.writeString(this.image)
        val company = this.company
        if (company == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            company.writeToParcel(dest, flags)
        }
        val couponDiscount = this.couponDiscount
        if (couponDiscount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(couponDiscount)
        }
        val hidePurchasesCounter = this.hidePurchasesCounter
        if (hidePurchasesCounter == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The boolean is encoded as the int 1 or 0 after its presence flag.
            dest.writeInt(if (hidePurchasesCounter) 1 else 0)
        }
        // purchasedCounter is the last value written, so any new field added after it must also be
        // read after purchasedCounter in CREATOR.
        dest.writeInt(this.purchasedCounter)
    }
    //#endregion
}
