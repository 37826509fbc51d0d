/*
 * Holds an order's delivery address and receiver contact plus an optional shipping status, parsed
 * from JSON and passed as a Parcelable. Six strings are written straight to the parcel in
 * constructor order, followed by a presence flag and, when set, the inline status.
 */
package il.co.talnonex.app1824.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import il.co.talnonex.app1824.extensions.Gsonable

@Gsonable
data class OrderShipping(
    val city: String?,
    val address: String?,
    val number: String?,
    val appartment: String?,
    @SerializedName("receiver_name")
    val receiverName: String?,
    @SerializedName("receiver_phone")
    val receiverPhone: String?,
    val status: OrderShippingStatus?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderShipping> = object : Parcelable.Creator<OrderShipping> {
            // The read order must match writeToParcel exactly: city, address, number, appartment,
            // receiver name, receiver phone, then the status flag.
            override fun createFromParcel(parcel: Parcel) = OrderShipping(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else OrderShippingStatus.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int): Array<OrderShipping?> = arrayOfNulls<OrderShipping?>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(city)
        dest.writeString(address)
        dest.writeString(number)
        dest.writeString(appartment)
        dest.writeString(receiverName)
        dest.writeString(receiverPhone)
        // Parcel strings already carry null themselves, so only the status object needs a 0/1 flag
        // before it.
        if (status == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            status.writeToParcel(dest, flags)
        }
    }
}
