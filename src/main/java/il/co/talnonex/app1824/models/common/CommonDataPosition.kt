/*
 * Wraps one position taken from the JSON "pos" key and parcels it as a presence flag followed by
 * the value.
 */
package il.co.talnonex.app1824.models.common

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import il.co.talnonex.app1824.extensions.Gsonable

@Gsonable
data class CommonDataPosition(
    @SerializedName("pos")
    var index: Int? = null
): Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The also block runs while the argument is computed, so 1 is written before index; a null
        // index writes only 0.
        dest.writeInt(if(index == null) 0 else { index!!.also{dest.writeInt(1)} })
    }

    override fun describeContents(): Int {
        return  0
    }

    companion object CREATOR : Parcelable.Creator<CommonDataPosition> {
        override fun createFromParcel(parcel: Parcel): CommonDataPosition {
            return CommonDataPosition(if (parcel.readInt() == 0) null else parcel.readInt())
        }

        override fun newArray(size: Int): Array<CommonDataPosition?> {
            return arrayOfNulls(size)
        }
    }
}
