/*
 * Shipping option model with mutable fields and defaults, written to a Parcel with the same
 * flag-then-value layout as the other product models. Both the write and read sides use one order:
 * id, title, price, address flag, description.
 */
package il.co.talnonex.app1824.models.products

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import il.co.talnonex.app1824.extensions.Gsonable

@Gsonable
data class ProductShippingOptionModel  (
    var id:Int? = null,
    var title:String? = null,
    var price:Int? = null,
    @SerializedName("address_details_required") var addressRequired:Boolean? = false,
    var description:String? = null
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(id!!)
        }
        dest.writeString(title)
        if (price == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(price!!)
        }
        if (addressRequired == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The null check above is what lets this !! hold. True is stored as 1 and false as 0.
            dest.writeInt(if (addressRequired!!) 1 else 0)
        }
        dest.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ProductShippingOptionModel> {
        override fun createFromParcel(parcel: Parcel): ProductShippingOptionModel {
            return ProductShippingOptionModel(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ProductShippingOptionModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductShippingOptionModel> = Creator()
    }
}
