package il.co.talnonex.app1824.models.products

import android.os.Parcel
import android.os.Parcelable

import il.co.talnonex.app1824.models.common.CommonDataSource
import il.co.talnonex.app1824.models.common.CommonLocation

class NewCompanyModel : CommonDataSource {

    companion object CREATOR : Parcelable.Creator<NewCompanyModel> {
        /**
         * Reads the inherited fields in the order the parent writes them. A nonzero int marks a
         * value that follows, and arrays add a length int. name and website are never written, so
         * they come back null.
         */
        override fun createFromParcel(parcel: Parcel): NewCompanyModel = with(parcel) {
            NewCompanyModel(
                    id = if (readInt() != 0) readInt() else null,
                    title = readString(),
                    avatar = readString(),
                    email = readString(),
                    phone = readString(),
                    location = readString(),
                    branches = if (readInt() != 0) Array(readInt(), { CommonLocation.CREATOR.createFromParcel(this@with) }) else null
            )
        }

        override fun newArray(size: Int): Array<NewCompanyModel?> = arrayOfNulls(size)
    }

    var name: String? = null
    var website: String? = null

    /**
     * The title always mirrors name, and any value assigned to it is discarded.
     */
    override var title: String?
        get() = name
        set(value) {}

    constructor() : super()

    // Restores a parcelled instance; all values belong to the inherited fields.
    constructor(
            id: Int?,
            title: String?,
            avatar: String?,
            email: String?,
            phone: String?,
            location: String?,
            branches: Array<CommonLocation>?) : super(id, title, avatar, email, phone, location, branches)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // Only inherited fields go into the parcel, which matches what createFromParcel reads
        // back.
        super.writeToParcel(dest,flags)
    }
}
