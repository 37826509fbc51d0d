/*
 * Models the company behind a job as a CommonDataSource whose avatar comes from the JSON "logo"
 * key, and carries it through Android Parcels. writeToParcel lets the superclass write first and
 * then appends the avatar. CREATOR reads id, title, avatar, email, phone, location and branches,
 * then the trailing avatar, and passes them all to the full constructor. This depends on the
 * superclass writing exactly those fields in that order.
 */
package il.co.talnonex.app1824.models.jobs

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import il.co.talnonex.app1824.models.common.CommonDataSource
import il.co.talnonex.app1824.models.common.CommonLocation

class JobCompanyModel : CommonDataSource {

    /**
     * Filled from the JSON key "logo", and written to the parcel after all superclass fields.
     */
    @SerializedName("logo")
    override var avatar: String? = null

    /**
     * Sets only the logo; the rest is left to the no-argument superclass constructor.
     */
    constructor(avatar: String? = null) : super() {
        this.avatar = avatar
    }

    /**
     * Used by CREATOR. _avatar goes to the superclass with the other base values, while avatar is
     * the separately parceled value for this override.
     */
    constructor(id: Int?,
                _title: String?,
                _avatar: String?,
                email: String?,
                phone: String?,
                location: String?,
                branches: Array<CommonLocation>?,
                avatar: String?) : super(id, _title, _avatar, email, phone, location, branches) {
        // Runs after the super call and the property initializer, so this value is what avatar
        // holds once construction ends.
        this.avatar = avatar
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(avatar)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<JobCompanyModel> {
        override fun createFromParcel(parcel: Parcel): JobCompanyModel {
            // A nullable Int is a 0/1 presence flag, followed by the value only when the flag is
            // nonzero. For example, 1 then 42 gives id 42, and 0 gives null with nothing more
            // consumed.
            val id: Int? = parcel.run {
                if (readInt() == 0) {
                    return@run null
                } else {
                    return@run readInt()
                }
            }
            val _title: String? = parcel.readString()
            val _avatar: String? = parcel.readString()
            val email: String? = parcel.readString()
            val phone: String? = parcel.readString()
            val location: String? = parcel.readString()
            // For branches, the 0/1 flag is followed by an element count, then each location's
            // fields in sequence.
            val branches: Array<CommonLocation>? = parcel.run {
                if (readInt() == 0) {
                    return@run null
                } else {
                    return@run Array<CommonLocation>(readInt()) {
                        return@Array CommonLocation.CREATOR.createFromParcel(parcel)
                    }
                }
            }
            // Read last, to match writeToParcel appending the avatar after the superclass fields.
            val avatar: String? = parcel.readString()
            return JobCompanyModel(id, _title, _avatar, email, phone, location, branches, avatar)
        }

        override fun newArray(size: Int): Array<JobCompanyModel?> {
            return arrayOfNulls(size)
        }
    }
}
