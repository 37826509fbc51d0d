/*
 * Holds the creation and update timestamps of a benefit application, mapped from the JSON keys
 * created_at and updated_at, and passes them between components as a Parcelable. writeToParcel and
 * createFromParcel handle only the two strings, in the same order, so a restored instance has
 * benefit null.
 */
package il.co.talnonex.app1824.models.benefits

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class BenefitAppliance(
    @SerializedName("created_at")
    var createdTime: String? = null,
    @SerializedName("updated_at")
    var updatedTime: String? = null
) : Parcelable {

    var benefit: BenefitModel? = null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(createdTime)
        dest.writeString(updatedTime)
    }

    companion object CREATOR : Parcelable.Creator<BenefitAppliance> {
        override fun createFromParcel(parcel: Parcel): BenefitAppliance {
            return BenefitAppliance(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<BenefitAppliance?> {
            return arrayOfNulls(size)
        }
    }

}
