/*
 * Carries the gift settings of a cart, with JSON names for receiver and sender, and packs them
 * into an Android Parcel. Each nullable non-string field gets a presence int before its value.
 * Creator reads them back in the order the constructor takes its arguments.
 */
package il.co.talnonex.app1824.models.cart

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import il.co.talnonex.app1824.extensions.Gsonable
import il.co.talnonex.app1824.models.gifts.GiftType

@Gsonable
data class CartGiftModel(
    val available: Boolean?,
    val enabled: Boolean?,
    val type: GiftType?,
    val price: Int?,
    @SerializedName("receiver_name")
    val receiver: String?,
    @SerializedName("sender_name")
    val sender: String?,
    val message: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartGiftModel> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (available == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // Booleans go out as 1 or 0 after the presence flag, so false writes the pair 1, 0
            // while null writes a single 0.
            parcel.writeInt(if (available) 1 else 0)
        }
        if (enabled == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (enabled) 1 else 0)
        }
        if (type == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeString(type.name)
        }
        if (price == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(price)
        }
        // Strings need no presence flag, since writeString and readString carry null themselves.
        parcel.writeString(receiver)
        parcel.writeString(sender)
        parcel.writeString(message)
    }

    class Creator : Parcelable.Creator<CartGiftModel> {
        override fun createFromParcel(parcel: Parcel): CartGiftModel {
            return CartGiftModel(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else GiftType.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<CartGiftModel?> {
            return arrayOfNulls<CartGiftModel?>(size)
        }
    }
}
