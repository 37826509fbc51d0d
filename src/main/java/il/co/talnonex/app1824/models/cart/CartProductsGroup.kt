/*
 * Describes one group of cart items that share shipping choices, read by Gson (the selected_option
 * key fills selectedOption) and passed between Android components as a Parcelable. Two derived
 * checks report whether the group has items whose version isn't confirmed available, and whether a
 * shipping option still has to be chosen. Equality and hashing compare the array fields by
 * content, so a copy rebuilt from a parcel can equal the original when the nested types compare
 * that way. writeToParcel and Creator.createFromParcel must keep the same field order and presence
 * flags.
 */
package il.co.talnonex.app1824.models.cart

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import il.co.talnonex.app1824.extensions.contains
import il.co.talnonex.app1824.extensions.Gsonable
import il.co.talnonex.app1824.models.products.ProductShippingOption

@Gsonable
data class CartProductsGroup(
    val id: Int?,
    val name: String?,
    val title: String?,
    val subtitle: String?,
    val options: Array<ProductShippingOption>?,

    @SerializedName("selected_option")
    val selectedOption: ProductShippingOption?,

    val products: Array<CartProductItem>?,
    val amount: Int?,
    val additions: Array<CartAddition>?
) : Parcelable {

    /**
     * Yields true when products is null, since null != false holds; otherwise it is the result of
     * contains with a test that flags any item whose version is null or whose available is false
     * or null.
     */
    val containsMissingVersions
        get() = products?.contains { it.version?.available != true } != false

    /**
     * True only when at least one option exists and none is selected; a null or empty options
     * array never counts as missing.
     */
    fun isOptionMissing() = (options?.isNotEmpty() == true) && selectedOption == null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is CartProductsGroup) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        // Arrays.equals compares element by element, where == on arrays would compare only
        // references; products elements thus go through CartProductItem.equals, which ignores
        // title and description.
        if (!java.util.Arrays.equals(options, other.options)) return false
        if (selectedOption != other.selectedOption) return false
        if (!java.util.Arrays.equals(products, other.products)) return false
        if (amount != other.amount) return false
        if (!java.util.Arrays.equals(additions, other.additions)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        // contentHashCode mirrors the Arrays.equals checks in equals, so equal groups hash alike;
        // a null array adds 0.
        result = 31 * result + (options?.contentHashCode() ?: 0)
        result = 31 * result + (selectedOption?.hashCode() ?: 0)
        result = 31 * result + (products?.contentHashCode() ?: 0)
        result = 31 * result + (amount?.hashCode() ?: 0)
        result = 31 * result + (additions?.contentHashCode() ?: 0)
        return result
    }

    class Creator : Parcelable.Creator<CartProductsGroup> {
        /**
         * Array(n) runs its initializer for indices 0 to n-1 in turn, so elements come back in the
         * order they were written; two options are read as 1, then 2, then two option records.
         */
        override fun createFromParcel(parcel: Parcel) = CartProductsGroup(
            id = if (parcel.readInt() == 0) null else parcel.readInt(),
            name = parcel.readString(),
            title = parcel.readString(),
            subtitle = parcel.readString(),
            options = if (parcel.readInt() == 0) null else Array(parcel.readInt()) {
                ProductShippingOption.CREATOR.createFromParcel(parcel)
            },
            selectedOption = if (parcel.readInt() == 0) null else ProductShippingOption.CREATOR.createFromParcel(parcel),
            products = if (parcel.readInt() == 0) null else Array(parcel.readInt()) {
                CartProductItem.CREATOR.createFromParcel(parcel)
            },
            amount = if (parcel.readInt() == 0) null else parcel.readInt(),
            additions = if (parcel.readInt() == 0) null else Array(parcel.readInt()) {
                CartAddition.CREATOR.createFromParcel(parcel)
            }
        )

        override fun newArray(size: Int): Array<CartProductsGroup?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartProductsGroup> = Creator()
    }

    override fun describeContents() = 0

    /**
     * Every array field writes flag 1, then its size, then each element through its own
     * writeToParcel. Creator depends on this exact sequence, including the products array.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val id = this.id
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }

        parcel.writeString(name)

        parcel.writeString(title)

        parcel.writeString(subtitle)

        val options = this.options
        if (options == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)

            // The size tells Creator how many option records follow; an empty array writes 1 then
            // 0 and reads back as an empty array, not null.
            parcel.writeInt(options.size)
            options.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

        val selectedOption = this.selectedOption
        if (selectedOption == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            selectedOption.writeToParcel(parcel, flags)
        }

        if (products == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)

            parcel.writeInt(products.size)
            products.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

        val amount = this.amount
        if (amount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(amount)
        }

        val additions = this.additions
        if (additions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)

            parcel.writeInt(additions.size)
            additions.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }


}
