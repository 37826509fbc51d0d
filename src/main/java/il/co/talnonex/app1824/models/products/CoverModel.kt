/*
 * Holds three optional image references read from the JSON keys "default", "4x5" and "16x9", and
 * parcels them as three strings. The write order in writeToParcel must match the read order in
 * createFromParcel.
 */
package il.co.talnonex.app1824.models.products

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import il.co.talnonex.app1824.extensions.Gsonable

@Gsonable
data class CoverModel(
    @SerializedName("default") var default: String? = null,
    @SerializedName("4x5") var square: String? = null,
    @SerializedName("16x9") var wide: String? = null
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<CoverModel> {
        override fun createFromParcel(parcel: Parcel): CoverModel = with(parcel) {
            // Reading is by position: the first string becomes default, the second square and the
            // third wide.
            CoverModel(readString(), readString(), readString())
        }

        override fun newArray(size: Int): Array<CoverModel?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(default)
        writeString(square)
        writeString(wide)
    }
}
