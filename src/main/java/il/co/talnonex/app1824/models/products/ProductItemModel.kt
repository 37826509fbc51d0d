/*
 * Represents a product item that adds two raw integer prices, taken from the JSON keys final_price
 * and original_price, to the fields it inherits from CommonDataModel. The finalPrice and
 * originalPrice getters derive a Float from those raw integers through toPrettyAmount on every
 * read. To parcel an item, writeToParcel lets the parent write the inherited fields and then
 * appends the two raw prices. createFromParcel reads the same sequence back and passes it to the
 * full constructor. That constructor hands the inherited values to the parent and stores the raw
 * prices itself.
 */
package il.co.talnonex.app1824.models.products

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import il.co.talnonex.app1824.extensions.toPrettyAmount
import il.co.talnonex.app1824.models.common.CommonDataModel
import il.co.talnonex.app1824.models.common.CommonDataPosition
import il.co.talnonex.app1824.models.common.CommonLocation

import java.util.Date

/**
 * Only the two raw prices and the overridden price getters are added here; every other field and
 * its parcel layout belong to CommonDataModel.
 */
class ProductItemModel : CommonDataModel {

    companion object CREATOR : Parcelable.Creator<ProductItemModel> {
        /**
         * The inherited fields come first and the two raw prices last, matching writeToParcel;
         * moving either breaks every later read. A nullable number is a presence int (0 means
         * null) followed by the value. An array adds a length int before its items. paymentsAvailable is
         * a presence int then a 0/1 int.
         */
        override fun createFromParcel(parcel: Parcel): ProductItemModel = with(parcel) {
            // Named arguments bind each read to a parameter, but Kotlin evaluates them in the
            // order they are written, so the order of this list is the parcel layout.
            ProductItemModel(
                    membershipButtonText = readString(),
                    membershipButtonLink = readString(),
                    id = if (readInt() != 0) readInt() else null,
                    title = readString(),
                    subtitle = readString(),
                    text = readString(),
                    text_2 = readString(),
                    splashImage = readString(),
                    perUser = readInt(),
                    themeImages = createStringArray(),
                    createdTime = readString(),
                    updatedTime = readString(),
                    category = readString(),
                    membershipPrice = if (readInt() != 0) readFloat() else null,
                    membershipPriceTitle = readString(),
                    originalPrice = if (readInt() != 0) readFloat() else null,
                    originalPriceTitle = readString(),
                    finalPrice = if (readInt() != 0) readFloat() else null,
                    finalPriceTitle = readString(),
                    phone = readString(),
                    expireTime = readSerializable() as Date?,
                    hideExpiredDate = if (readInt() != 0) readInt() else null,
                    shipping = if (readInt() != 0) Array(readInt(), { ProductShippingOptionModel.CREATOR.createFromParcel(this@with) }) else null,
                    likesCounter = readInt(),
                    locations = if (readInt() != 0) Array(readInt(), { CommonLocation.CREATOR.createFromParcel(this@with) }) else null,
                    openHours = readString(),
                    website = readString(),
                    purchaseUrl = readString(),
                    address = readString(),
                    latitude = if (readInt() != 0) readFloat() else null,
                    longitude = if (readInt() != 0) readFloat() else null,
                    position = if (readInt() != 0) CommonDataPosition.CREATOR.createFromParcel(this@with) else null,
                    paymentsAvailable = if (readInt() != 0) readInt() != 0 else null,
                    maximumPaymentsNumber = if (readInt() != 0) readInt() else null,
                    _finalPrice = if (readInt() != 0) readInt() else null,
                    _originalPrice = if (readInt() != 0) readInt() else null
            )
        }

        /**
         * Parcel uses this for typed arrays; every slot starts as null.
         */
        override fun newArray(size: Int): Array<ProductItemModel?> = arrayOfNulls(size)
    }

    /**
     * Raw price as it arrives under final_price. When it is null, finalPrice also reads null.
     */
    @SerializedName("final_price") var _finalPrice: Int? = null
    @SerializedName("original_price") var _originalPrice: Int? = null

    // Read from the raw integer price; a value that is set is only stored.
    override var finalPrice: Float? = null
        get() = _finalPrice?.toPrettyAmount()
        set(value) { field = value }

    /**
     * Derived from _originalPrice on each read, like finalPrice, so it follows any change to the
     * raw value.
     */
    override var originalPrice: Float? = null
        get() = _originalPrice?.toPrettyAmount()
        set(value) { field = value }

    /**
     * Builds an item from the raw prices alone; the inherited fields keep whatever the parent's
     * no-argument constructor gives them.
     */
    constructor(_finalPrice: Int? = null, _originalPrice: Int? = null) : super() {
        this._finalPrice = _finalPrice
        this._originalPrice = _originalPrice
    }

    /**
     * Leaves both raw prices null, so both derived prices read null.
     */
    constructor(): this(null, null)

    // Restores a parcelled instance, forwarding the inherited fields to CommonDataModel.
    constructor(
            membershipButtonText: String?,
            membershipButtonLink: String?,
            id: Int?,
            title: String?,
            subtitle: String?,
            text: String?,
            text_2: String?,
            splashImage: String?,
            perUser: Int,
            themeImages: Array<String>?,
            createdTime: String?,
            updatedTime: String?,
            category: String?,
            membershipPrice: Float?,
            membershipPriceTitle: String?,
            originalPrice: Float?,
            originalPriceTitle: String?,
            finalPrice: Float?,
            finalPriceTitle: String?,
            phone: String?,
            expireTime: Date?,
            hideExpiredDate: Int?,
            shipping: Array<ProductShippingOptionModel>?,
            likesCounter: Int,
            locations: Array<CommonLocation>?,
            openHours: String?,
            website: String?,
            purchaseUrl: String?,
            address: String?,
            latitude: Float?,
            longitude: Float?,
            position: CommonDataPosition?,
            paymentsAvailable: Boolean?,
            maximumPaymentsNumber: Int?,
            _finalPrice: Int?,
            _originalPrice: Int?) : super(membershipButtonText, membershipButtonLink, id, title, subtitle, text, text_2, splashImage, perUser, themeImages,
            createdTime, updatedTime, category, membershipPrice, membershipPriceTitle, originalPrice, originalPriceTitle, finalPrice, finalPriceTitle, phone, expireTime, hideExpiredDate,
            shipping, likesCounter, locations, openHours, website, purchaseUrl, address, latitude, longitude, position,
            paymentsAvailable, maximumPaymentsNumber) {
        // These are assigned after the parent constructor runs, and the getters read only these
        // raw values. The Float prices passed to the parent therefore never show through
        // finalPrice or originalPrice.
        this._finalPrice = _finalPrice
        this._originalPrice = _originalPrice
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // Inherited fields go first, so createFromParcel can read them before the two raw prices.
        super.writeToParcel(dest, flags)
        // Each price is a presence int followed by the value. For example, a _finalPrice of 4990
        // writes 1 then 4990, while null writes only 0 and the reader skips the value read.
        if (_finalPrice == null) writeInt(0) else {
            writeInt(1)
            // The !! is needed because a mutable property cannot be smart-cast after the null
            // check.
            writeInt(_finalPrice!!)
        }
        // Same layout as the final price, and it must stay second to match the last read in
        // createFromParcel.
        if (_originalPrice == null) writeInt(0) else {
            writeInt(1)
            writeInt(_originalPrice!!)
        }
    }
}
