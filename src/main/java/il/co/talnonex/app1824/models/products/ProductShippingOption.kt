/*
 * Describes a shipping choice with its price, terms and whether address details are required, and
 * writes it to an Android Parcel. writeToParcel and Creator.createFromParcel share one layout.
 * Nullable Int and Boolean fields get a leading 0/1 presence flag, and strings are written
 * directly. The six fields go out and come back in constructor order, so changing one side means
 * changing the other.
 */
package il.co.talnonex.app1824.models.products

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import il.co.talnonex.app1824.extensions.Gsonable

@Gsonable
data class ProductShippingOption(val id:Int?,
                           val title:String?,
                             val description:String?,
                                 val price:Int?,
                                 @SerializedName("address_details_required")val addressFieldEnabled: Boolean?,
                                 val terms:String?) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(id)
        }
        dest.writeString(title)
        dest.writeString(description)
        if (price == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(price)
        }
        if (addressFieldEnabled == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // A present Boolean takes two ints: flag 1, then 1 for true or 0 for false. So true is
            // stored as 1,1 and null as a single 0.
            dest.writeInt(if (addressFieldEnabled) 1 else 0)
        }
        dest.writeString(terms)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ProductShippingOption> {
        override fun createFromParcel(parcel: Parcel): ProductShippingOption {
            // Reading left to right mirrors the writes. The fifth argument turns the stored 1 or 0
            // back into a Boolean after its flag.
            return ProductShippingOption(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ProductShippingOption?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductShippingOption> = Creator()
    }
}
