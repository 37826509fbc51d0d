/*
 * Holds a gift recipient's contact, a type and a value, and parcels it by writing the type's enum
 * name, then the value.
 */
package il.co.talnonex.app1824.api.orders

import android.os.Parcel
import android.os.Parcelable
import il.co.talnonex.app1824.extensions.Gsonable

@Gsonable
data class GiftContactModel(
    val type: GiftContactType,
    val value: String
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type.name)
        dest.writeString(value)
    }

    class Creator : Parcelable.Creator<GiftContactModel> {
        override fun createFromParcel(parcel: Parcel): GiftContactModel {
            // Reads in write order; valueOf throws on an unknown type name.
            return GiftContactModel(GiftContactType.valueOf(parcel.readString()!!), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<GiftContactModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field, as Parcelable requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<GiftContactModel> = Creator()
    }
}
