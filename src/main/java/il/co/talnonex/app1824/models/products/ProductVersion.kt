/*
 * Ties a product and an item to a chosen set of option variations and an availability flag, and
 * writes the whole graph into one Android Parcel. Nested product, item and variation objects are
 * written inline by their own writeToParcel and read back through their CREATORs. Each nested type
 * must read exactly what it wrote, or every later field shifts.
 */
package il.co.talnonex.app1824.models.products

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import il.co.talnonex.app1824.extensions.Gsonable

@Gsonable
data class ProductVersion(
    var id:Int?,
    @SerializedName("product_id") var productID:Int?,
    var product:ProductModel?,
    var item: ProductItemModel?,
    var variations: Array<ProductOptionVariationModel>?,
    var available : Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(id!!)
        }
        if (productID == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(productID!!)
        }
        if (product == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            product!!.writeToParcel(dest, flags)
        }
        if (item == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            item!!.writeToParcel(dest, flags)
        }
        if (variations == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            val count = variations!!.size
            dest.writeInt(count)
            // Variations are laid out as presence flag, count, then each record. Two variations
            // give 1, 2 and two records, while an empty array gives 1, 0 and the range 0..-1 runs
            // no iterations.
            for (i in 0..(count - 1))
                variations!![i].writeToParcel(dest,flags)
        }
        // available is non-null, so it is a single int with no presence flag.
        dest.writeInt(if (available) 1 else 0)
    }

    class Creator : Parcelable.Creator<ProductVersion> {
        override fun createFromParcel(parcel: Parcel): ProductVersion {
            // For variations, the Array constructor reads the count first. It then runs the lambda
            // once per index, which consumes the records in the order they were written.
            return ProductVersion(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else ProductModel.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ProductItemModel.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Array(parcel.readInt()) { ProductOptionVariationModel.CREATOR.createFromParcel(parcel) },
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ProductVersion?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductVersion> = Creator()
    }
}
