/*
 * Holds one cart add-on and moves it through an Android Parcel. writeToParcel and
 * Creator.createFromParcel use one field order: id, title, then a presence flag before amount and
 * before size, so both sides must change together.
 */
package il.co.talnonex.app1824.models.cart

import android.os.Parcel
import android.os.Parcelable

import il.co.talnonex.app1824.extensions.Gsonable

@Gsonable
data class CartAddition(
    var id: String?,
    var title: String?,
    var amount: Int?,
    var size: Size?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartAddition> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        // A 0 flag stands for null, and 1 is followed by the value, so a real amount of 0 still
        // reads back as 0, not null.
        if (amount == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(amount!!)
        }
        if (size == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeString(size!!.name)
        }
    }

    enum class Size {
        small,
        regular
    }

    class Creator : Parcelable.Creator<CartAddition> {
        override fun createFromParcel(parcel: Parcel): CartAddition {
            return CartAddition(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() != 0) Size.valueOf(parcel.readString()!!) else null
            )
        }

        override fun newArray(size: Int): Array<CartAddition?> {
            return arrayOfNulls<CartAddition?>(size)
        }
    }
}
