package il.co.talnonex.app1824.models.products

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import il.co.talnonex.app1824.extensions.toPrettyAmount
import il.co.talnonex.app1824.models.common.CommonDataModel
import il.co.talnonex.app1824.models.common.CommonDataPosition
import il.co.talnonex.app1824.models.common.CommonLocation

import java.util.Date

class ProductItemModel : CommonDataModel {

    companion object CREATOR : Parcelable.Creator<ProductItemModel> {
        /**
         * The inherited fields come first and the two raw prices last, matching writeToParcel;
         * moving either breaks every later read. A nullable number is a presence int (0 means
         * null) followed by the value. An array adds a length int before its items. isAvailable is
         * a presence int then a 0/1 int.
         */
        override fun createFromParcel(parcel: Parcel): ProductItemModel = with(parcel) {
            ProductItemModel(
                    id = readString(),
                    sku = readString(),
                    rank = if (readInt() != 0) readInt() else null,
                    name = readString(),
                    manufacturer = readString(),
                    description = readString(),
                    url = readString(),
                    icon = readString(),
                    type = readInt(),
                    tags = createStringArray(),
                    brand = readString(),
                    modelNumber = readString(),
                    category = readString(),
                    rating = if (readInt() != 0) readFloat() else null,
                    code = readString(),
                    volume = if (readInt() != 0) readFloat() else null,
                    currency = readString(),
                    discount = if (readInt() != 0) readFloat() else null,
                    unit = readString(),
                    size = readString(),
                    createdAt = readSerializable() as Date?,
                    stock = if (readInt() != 0) readInt() else null,
                    shippingOptions = if (readInt() != 0) Array(readInt(), { ProductShippingOptionModel.CREATOR.createFromParcel(this@with) }) else null,
                    status = readInt(),
                    locations = if (readInt() != 0) Array(readInt(), { CommonLocation.CREATOR.createFromParcel(this@with) }) else null,
                    barcode = readString(),
                    color = readString(),
                    sellerName = readString(),
                    sellerId = readString(),
                    minPrice = if (readInt() != 0) readFloat() else null,
                    maxPrice = if (readInt() != 0) readFloat() else null,
                    position = if (readInt() != 0) CommonDataPosition.CREATOR.createFromParcel(this@with) else null,
                    isAvailable = if (readInt() != 0) readInt() != 0 else null,
                    quantityLeft = if (readInt() != 0) readInt() else null,
                    _finalPrice = if (readInt() != 0) readInt() else null,
                    _originalPrice = if (readInt() != 0) readInt() else null
            )
        }

        override fun newArray(size: Int): Array<ProductItemModel?> = arrayOfNulls(size)
    }

    /**
     * Raw integer prices as they arrive in JSON; the public price properties are derived from
     * these.
     */
    @SerializedName("final_price") var _finalPrice: Int? = null
    @SerializedName("original_price") var _originalPrice: Int? = null

    // Read from the raw integer price; a value that is set is only stored.
    override var finalPrice: Float? = null
        get() = _finalPrice?.toPrettyAmount()
        set(value) { field = value }

    /**
     * Like finalPrice, this reads from the raw integer and is null when _originalPrice is null.
     */
    override var originalPrice: Float? = null
        get() = _originalPrice?.toPrettyAmount()
        set(value) { field = value }

    /**
     * Leaves every inherited field at its default and sets only the raw prices.
     */
    constructor(_finalPrice: Int? = null, _originalPrice: Int? = null) : super() {
        this._finalPrice = _finalPrice
        this._originalPrice = _originalPrice
    }

    constructor(): this(null, null)

    // Restores a parcelled instance, forwarding the inherited fields to CommonDataModel.
    constructor(
            id: String?,
            sku: String?,
            rank: Int?,
            name: String?,
            manufacturer: String?,
            description: String?,
            url: String?,
            icon: String?,
            type: Int,
            tags: Array<String>?,
            brand: String?,
            modelNumber: String?,
            category: String?,
            rating: Float?,
            code: String?,
            volume: Float?,
            currency: String?,
            discount: Float?,
            unit: String?,
            size: String?,
            createdAt: Date?,
            stock: Int?,
            shippingOptions: Array<ProductShippingOptionModel>?,
            status: Int,
            locations: Array<CommonLocation>?,
            barcode: String?,
            color: String?,
            sellerName: String?,
            sellerId: String?,
            minPrice: Float?,
            maxPrice: Float?,
            position: CommonDataPosition?,
            isAvailable: Boolean?,
            quantityLeft: Int?,
            _finalPrice: Int?,
            _originalPrice: Int?) : super(id, sku, rank, name, manufacturer, description, url, icon, type, tags,
            brand, modelNumber, category, rating, code, volume, currency, discount, unit, size, createdAt, stock,
            shippingOptions, status, locations, barcode, color, sellerName, sellerId, minPrice, maxPrice, position,
            isAvailable, quantityLeft) {
        // These are assigned after the parent constructor, so the raw prices are never passed to
        // CommonDataModel.
        this._finalPrice = _finalPrice
        this._originalPrice = _originalPrice
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        super.writeToParcel(dest, flags)
        // Each price is written as a presence flag, then the value. They must stay after
        // super.writeToParcel, because createFromParcel reads them last.
        if (_finalPrice == null) writeInt(0) else {
            writeInt(1)
            // !! is needed because a mutable property can't be smart-cast after the null check.
            writeInt(_finalPrice!!)
        }
        if (_originalPrice == null) writeInt(0) else {
            writeInt(1)
            writeInt(_originalPrice!!)
        }
    }
}
