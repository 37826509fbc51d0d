/*
 * Records one like, with its id and its creation and update timestamps kept as raw strings. It is
 * parcelled as an id flag and value, followed by the two strings.
 */
package il.co.talnonex.app1824.models.common

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import il.co.talnonex.app1824.extensions.Gsonable

@Gsonable
data class CommonLike(
    var id: Int? = null,
    @SerializedName("created_at")
    var createdAt: String? = null,
    @SerializedName("updated_at")
    var updatedTime : String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // 1 is written while the argument is computed, before the id; a null id writes only 0.
        dest.writeInt(if (id == null) 0 else {id!!.also {
            dest.writeInt(1)
        }})
        dest.writeString(createdAt)
        dest.writeString(updatedTime)
    }

    companion object CREATOR : Parcelable.Creator<CommonLike> {
        override fun createFromParcel(parcel: Parcel): CommonLike {
            return CommonLike(
                id = if (parcel.readInt()==0)null else parcel.readInt(),
                createdAt = parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CommonLike?> {
            return arrayOfNulls(size)
        }
    }
}
