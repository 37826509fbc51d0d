package il.co.talnonex.app1824.models.common

import android.os.Parcel
import android.os.Parcelable

/**
 * One branch or site of an item. Only address and the coordinates are read by the app; a location
 * built from an item's own fields (CommonDataModel.location) has no id, title or phone.
 */
data class CommonLocation(
    var id: Int? = null,
    var title: String? = null,
    var address: String? = null,
    var phone: String? = null,
    var longitude: Float? = null,
    var latitude: Float? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each nullable number is a 0 flag, or a 1 flag followed by the value.
        dest.writeInt(if (id == null) 0 else 1); id?.let { dest.writeInt(it) }
        dest.writeString(title)
        dest.writeString(address)
        dest.writeString(phone)
        dest.writeInt(if (longitude == null) 0 else 1); longitude?.let { dest.writeFloat(it) }
        dest.writeInt(if (latitude == null) 0 else 1); latitude?.let { dest.writeFloat(it) }
    }

    companion object CREATOR : Parcelable.Creator<CommonLocation> {
        override fun createFromParcel(parcel: Parcel): CommonLocation {
            return CommonLocation(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readFloat()
            )
        }

        override fun newArray(size: Int): Array<CommonLocation?> {
            return arrayOfNulls(size)
        }
    }
}
