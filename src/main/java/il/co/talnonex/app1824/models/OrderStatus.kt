/*
 * Order status pairing a title and color with an OrderStatusValue, passed as a Parcelable. The
 * value is written as the enum constant's name and restored with valueOf, so fields are written
 * and read in the order title, value, color.
 */
package il.co.talnonex.app1824.models

import android.os.Parcel
import android.os.Parcelable

import il.co.talnonex.app1824.extensions.Gsonable

@Gsonable
data class OrderStatus(
        val title: String?,
        val value: OrderStatusValue,
        val color: Int
) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            OrderStatusValue.valueOf(parcel.readString()!!),
            parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(value.name)
        parcel.writeInt(color)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderStatus> {
        override fun createFromParcel(parcel: Parcel): OrderStatus {
            return OrderStatus(parcel)
        }

        override fun newArray(size: Int): Array<OrderStatus?> {
            return arrayOfNulls(size)
        }
    }
}
