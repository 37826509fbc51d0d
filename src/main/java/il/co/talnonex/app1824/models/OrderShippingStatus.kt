/*
 * Holds a shipping status's title, optional color and value so it can pass between Android
 * components as a Parcelable, and is marked Gsonable. writeToParcel and the Parcel constructor
 * must keep the same order: title, a presence flag followed by the color when there is one, then
 * value.
 */
package il.co.talnonex.app1824.models

import android.os.Parcel
import android.os.Parcelable

import il.co.talnonex.app1824.extensions.Gsonable

@Gsonable
data class OrderShippingStatus(
        val title: String?,
        val color: Int?,
        val value: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        if (color == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(color)
        }
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderShippingStatus> {
        override fun createFromParcel(parcel: Parcel): OrderShippingStatus {
            return OrderShippingStatus(parcel)
        }

        override fun newArray(size: Int): Array<OrderShippingStatus?> {
            return arrayOfNulls(size)
        }
    }
}
