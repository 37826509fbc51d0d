/*
 * Holds one cart line, read from JSON by Gson (the item_price key fills itemPrice) and passed
 * between Android components as a Parcelable. writeToParcel and Creator.createFromParcel must
 * handle the fields in the same order: id, title, description, product, version, quantity,
 * itemPrice, price. A 0/1 presence int comes before every nullable non-string field. Equality and
 * hashing look only at ids, version availability, quantity and prices.
 */
package il.co.talnonex.app1824.models.cart

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import il.co.talnonex.app1824.extensions.Gsonable
import il.co.talnonex.app1824.models.products.ProductModel
import il.co.talnonex.app1824.models.products.ProductVersion

@Gsonable
data class CartProductItem(
    var id: Int?,
    var title: String?,
    var description: String?,
    var product: ProductModel?,
    var version: ProductVersion?,
    var quantity: Int?,

    @SerializedName("item_price")
    var itemPrice: Int?,

    var price: Int?
) : Parcelable {
    /**
     * Compares product and version only by id, plus the version's availability, not as whole
     * objects, and ignores title and description, so items that differ only in text are equal.
     */
    override fun equals(other: Any?): Boolean {
        return (
            (other is CartProductItem) &&
                (this.id == other.id) &&
                (this.product?.id == other.product?.id) &&
                (this.version?.id == other.version?.id) &&
                (this.version?.available == other.version?.available) &&
                (this.quantity == other.quantity) &&
                (this.itemPrice == other.itemPrice) &&
                (this.price == other.price)
            )
    }

    /**
     * Hashes exactly the fields equals compares, so equal items always share a hash; each absent
     * value adds 0.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (product?.id?.hashCode() ?: 0)
        result = 31 * result + (version?.id?.hashCode() ?: 0)
        result = 31 * result + (version?.available?.hashCode() ?: 0)
        result = 31 * result + (quantity?.hashCode() ?: 0)
        result = 31 * result + (itemPrice?.hashCode() ?: 0)
        // An Int's hash is its own value, so price is folded in directly.
        result = 31 * result + (price ?: 0)
        return result
    }

    class Creator : Parcelable.Creator<CartProductItem> {
        /**
         * Kotlin evaluates named arguments in the order written, which matches the write order; a
         * nullable field reads its flag first, so 1 then 5 gives id 5, while a lone 0 gives null
         * and consumes nothing more.
         */
        override fun createFromParcel(parcel: Parcel) = CartProductItem(
            id = if (parcel.readInt() == 0) null else parcel.readInt(),
            title = parcel.readString(),
            description = parcel.readString(),
            product = if (parcel.readInt() == 0) null else ProductModel.CREATOR.createFromParcel(parcel),
            version = if (parcel.readInt() == 0) null else ProductVersion.CREATOR.createFromParcel(parcel),
            quantity = if (parcel.readInt() == 0) null else parcel.readInt(),
            itemPrice = if (parcel.readInt() == 0) null else parcel.readInt(),
            price = if (parcel.readInt() == 0) null else parcel.readInt()
        )

        override fun newArray(size: Int): Array<CartProductItem?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartProductItem> = Creator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copying to a local lets id smart-cast to Int; id 5 is written as 1 then 5, and null as a
        // single 0.
        val id = this.id
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }

        parcel.writeString(title)

        parcel.writeString(description)

        val product = this.product
        if (product == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested product writes its own fields inline here, so ProductModel.CREATOR must
            // read back exactly what this writes, or every later field shifts.
            product.writeToParcel(parcel, flags)
        }

        val version = this.version
        if (version == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            version.writeToParcel(parcel, flags)
        }

        val quantity = this.quantity
        if (quantity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(quantity)
        }

        val itemPrice = this.itemPrice
        if (itemPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(itemPrice)
        }

        val price = this.price
        if (price == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(price)
        }
    }


}
