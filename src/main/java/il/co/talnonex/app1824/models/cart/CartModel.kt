/*
 * Models the whole cart: shipping groups of products, an optional gift, payment count, total,
 * address need and add-ons. getItemsCount walks the groups to count products, and isEmpty builds
 * on it. writeToParcel and Creator.createFromParcel follow one sequence, a presence int per field
 * and then its data. Groups, gift and additions are handed to their own parcel code.
 */
package il.co.talnonex.app1824.models.cart

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import il.co.talnonex.app1824.extensions.Gsonable

@Gsonable
data class CartModel(
    @SerializedName("shipping_groups")
    var groups: Array<CartProductsGroup>?,
    var gift: CartGiftModel?,
    @SerializedName("payments_number")
    var paymentsNumber: Int?,
    @SerializedName("total_amount")
    var totalAmount: Int?,
    @SerializedName("requires_address")
    var requiresAddress: Boolean?,
    @SerializedName("additions")
    var additions: Array<CartAddition>?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartModel> = Creator()
    }

    /**
     * Sums product counts across groups, treating a null groups array or a null products list as
     * zero; for example, one group with 2 products and one with null products give 2.
     */
    fun getItemsCount(): Int {
        var count = 0
        groups?.forEach { count += it.products?.size ?: 0 }
        return count
    }

    fun isEmpty(): Any {
        return getItemsCount() == 0
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Arrays are written as a length followed by the elements, without per-element null markers
        if (groups == null)
            parcel.writeInt(0)
        else {
            // After the presence flag comes the element count, which the reader uses as the Array
            // size before asking CartProductsGroup.CREATOR for each element.
            parcel.writeInt(1)
            parcel.writeInt(groups!!.size)
            groups!!.forEach { it.writeToParcel(parcel, flags) }
        }
        if (gift == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // The gift's fields are written inline, so CartGiftModel.CREATOR must read exactly as
            // much as this writes, or every later field is shifted.
            gift?.writeToParcel(parcel, flags)
        }
        if (paymentsNumber == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(paymentsNumber!!)
        }
        if (totalAmount == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(totalAmount!!)
        }
        if (requiresAddress == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (requiresAddress!!) 1 else 0)
        }
        if (additions == null)
            parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(additions!!.size)
            additions!!.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    class Creator : Parcelable.Creator<CartModel> {
        override fun createFromParcel(parcel: Parcel): CartModel {
            return CartModel(
                if (parcel.readInt() == 0) null else Array(parcel.readInt()) {
                    CartProductsGroup.CREATOR.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) null else CartGiftModel.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else Array(parcel.readInt()) {
                    CartAddition.CREATOR.createFromParcel(parcel)
                },
            )
        }

        override fun newArray(size: Int): Array<CartModel?> {
            return arrayOfNulls<CartModel?>(size)
        }
    }
}
