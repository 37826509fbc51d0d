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
                val name = source.readString()
                val description = source.readString()
                // A nullable value is stored as an int flag, where 0 means null, followed by the
                // value only when the flag is nonzero. A null code takes 4 bytes, and 42 takes 8.
                val code = if (source.readInt() == 0) null else source.readInt()
                val category = source.readString()
                val subtitle = source.readString()
                val url = source.readString()
                val phone = source.readString()
                val email = source.readString()
                val level = source.readInt()
                val keywords = source.createStringArray()
                val address = source.readString()
                val city = source.readString()
                val region = source.readString()
                val latitude = if (source.readInt() == 0) null else source.readFloat()
                val country = source.readString()
                val longitude = if (source.readInt() == 0) null else source.readFloat()
                val postalCode = source.readString()
                val altitude = if (source.readInt() == 0) null else source.readFloat()
                val startTime = source.readString()
                val endTime = source.readString()
                val date = source.readSerializable() as Date?
                val capacity = if (source.readInt() == 0) null else source.readInt()
                // Arrays are stored as a flag, then a length, then each element. Null and an empty
                // array stay distinct, as flag 0 versus flag 1 with length 0.
                val shippingOptions = if (source.readInt() == 0) null else Array(source.readInt()) {
                    parcelableCreator<ProductShippingOptionModel>().createFromParcel(source)
                }
                val quantity = source.readInt()
                val locations = if (source.readInt() == 0) null else Array(source.readInt()) {
                    parcelableCreator<CommonLocation>().createFromParcel(source)
                }
                val venue = source.readString()
                val venueAddress = source.readString()
                val venueCity = source.readString()
                val venuePhone = source.readString()
                val minPrice = if (source.readInt() == 0) null else source.readFloat()
                val maxPrice = if (source.readInt() == 0) null else source.readFloat()
                val position = if (source.readInt() == 0) null else parcelableCreator<CommonDataPosition>().createFromParcel(source)
                // A nullable Boolean takes two ints: the presence flag, then 1 for true or 0 for
                // false.
                val enabled = if (source.readInt() == 0) null else source.readInt() != 0
                val rank = if (source.readInt() == 0) null else source.readInt()
                val tags = source.readString()
                // Sub-coupons are full EventModels, so this recursion reads each nested one with
                // the same layout, including its own sub-coupons.
                val subCoupons = if (source.readInt() == 0) null else Array(source.readInt()) {
                    createFromParcel(source)
                }
                val image = source.readString()
                val company = if (source.readInt() == 0) null else parcelableCreator<CompanyModel>().createFromParcel(source)
                val couponDiscount = if (source.readInt() == 0) null else source.readFloat()
                val hidePurchasesCounter = if (source.readInt() == 0) null else source.readInt() != 0
                val purchasedCounter = source.readInt()
                // The arguments must follow the constructor's parameter order. Several neighbours
                // share a type, for example latitude, longitude and altitude are all Float?, so a
                // swap would still compile.
                return EventModel(name, description, code, category, subtitle, url, phone, email, level, keywords, address, city, region, latitude, country, longitude, postalCode, altitude, startTime, endTime, date, capacity, shippingOptions, quantity, locations, venue, venueAddress, venueCity, venuePhone, minPrice, maxPrice, position, enabled, rank,
                    tags, subCoupons, image, company, couponDiscount, hidePurchasesCounter, purchasedCounter)
            }
            override fun newArray(size: Int): Array<EventModel?> = arrayOfNulls(size)
        }

    }

    /**
     * The data source is not written to the parcel, so it is null after unparcelling.
     */
    @Expose(
        serialize = false,
        deserialize = false
    ) override var dataSource: CommonDataSource? = null
        get() = this.company
    /**
     * The type is not parcelled either. The constructors set it back to Event.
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
     * The splash image is not parcelled and is lost when the object is read back.
     */
    override var splashImage: String? = null
        get() = this.image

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
        // Every instance starts as type Event, whichever constructor builds it.
        this.type = CommonDataType.Event
    }

    /**
     * Gives defaults to every field, with purchasedCounter at 0 and type still Event.
     */
    constructor() : this(null, null, null, null, null, null, 0)

    constructor(name: String?, description: String?, code: Int?, category: String?, subtitle: String?, url: String?, phone: String?, email: String?, level: Int, keywords: Array<String>?, address: String?, city: String?, region: String?, latitude: Float?, country: String?, longitude: Float?, postalCode: String?, altitude: Float?, startTime: String?, endTime: String?, date: Date?, capacity: Int?, shippingOptions: Array<ProductShippingOptionModel>?, quantity: Int, locations: Array<CommonLocation>?, venue: String?, venueAddress: String?, venueCity: String?, venuePhone: String?, minPrice: Float?, maxPrice: Float?, position: CommonDataPosition?, enabled: Boolean?, rank: Int?,
                tags: String?,
                subCoupons: Array<EventModel>?,
                image: String?,
                company: CompanyModel?,
                couponDiscount: Float?,
                hidePurchasesCounter: Boolean?,
                purchasedCounter: Int)
    : super(name, description, code, category, subtitle, url, phone, email, level, keywords, address, city, region, latitude, country, longitude, postalCode, altitude, startTime, endTime, date, capacity, shippingOptions, quantity, locations, venue, venueAddress, venueCity, venuePhone, minPrice, maxPrice, position, enabled, rank) {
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
            if (this.subCoupons != null){
                // JVM arrays are covariant, so storing a non-EventModel element into the returned
                // array throws ArrayStoreException.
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
     * The base fields come first, then these fields. This order must match createFromParcel
     * exactly.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(this.tags)
        val subCoupons = this.subCoupons
        if (subCoupons == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(subCoupons.size)
            for (subCoupon in subCoupons) {
                // Each sub-coupon writes its whole layout inline, so the parcel grows with the
                // depth of nesting.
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
            dest.writeInt(if (hidePurchasesCounter) 1 else 0)
        }
        // purchasedCounter is non-null and is written without a presence flag.
        dest.writeInt(this.purchasedCounter)
    }
    //#endregion
}
