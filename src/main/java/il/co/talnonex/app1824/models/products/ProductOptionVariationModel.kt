/*
 * Holds one option variation with its title and owning option_id, and moves it through an Android
 * Parcel. Each nullable Int is written as a presence flag, 0 or 1, followed by the value only when
 * the flag is 1. The Creator reads the fields back in that same order.
 */
package il.co.talnonex.app1824.models.products

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import il.co.talnonex.app1824.extensions.Gsonable

@Gsonable
data class ProductOptionVariationModel(
    var id:Int?,
    var title:String?,
    @SerializedName("option_id") var optionID:Int?
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(id!!)
        }
        dest.writeString(title)
        if (optionID == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(optionID!!)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ProductOptionVariationModel> {
        override fun createFromParcel(parcel: Parcel): ProductOptionVariationModel {
            // Kotlin evaluates these arguments left to right, so the reads follow the write order.
            // With id null, for example, the parcel holds 0, then the title, then the option_id
            // flag.
            return ProductOptionVariationModel(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ProductOptionVariationModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductOptionVariationModel> = Creator()
    }
}
