/*
 * Carries the gift details of an order (price, receiver and sender names, message and contacts),
 * read from JSON by the serialized names and passed between Android components as a Parcelable.
 * writeToParcel and CREATOR must stay in step: each nullable number or array is preceded by a 0/1
 * presence flag, strings are written directly, and fields go in constructor order.
 */
package il.co.talnonex.app1824.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import il.co.talnonex.app1824.api.orders.GiftContactModel
import il.co.talnonex.app1824.extensions.Gsonable

@Gsonable
class OrderGift(
    @SerializedName("price")
    var price: Int? = null,
    @SerializedName("receiver_name")
    var receiver: String?,
    @SerializedName("sender_name")
    var sender: String?,
    @SerializedName("message")
    var message: String?,
    @SerializedName("contacts")
    var contacts: Array<GiftContactModel>?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderGift> = object : Parcelable.Creator<OrderGift> {
            override fun createFromParcel(parcel: Parcel) = OrderGift(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) Array(parcel.readInt()) { GiftContactModel.CREATOR.createFromParcel(parcel) } else null
            )

            override fun newArray(size: Int): Array<OrderGift?> = arrayOfNulls<OrderGift?>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (price == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(price!!)
        }
        dest.writeString(receiver)
        dest.writeString(sender)
        dest.writeString(message)
        if (contacts == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            contacts!!.size.also {
                dest.writeInt(it)
            }
            contacts!!.forEach {
                it.writeToParcel(dest, flags)
            }
        }
    }
}
