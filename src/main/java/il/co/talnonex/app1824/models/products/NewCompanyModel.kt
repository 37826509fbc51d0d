package il.co.talnonex.app1824.models.products

import android.os.Parcel
import android.os.Parcelable

import il.co.talnonex.app1824.models.common.CommonDataSource
import il.co.talnonex.app1824.models.common.CommonLocation

class NewCompanyModel : CommonDataSource {

    companion object CREATOR : Parcelable.Creator<NewCompanyModel> {
        /**
         * Reads the inherited fields in the order the parent writes them, then name and website. A
         * nonzero int marks a value that follows, and arrays add a length int.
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
            ).apply {
                name = readString()
                website = readString()
            }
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

    // Restores a parcelled instance's inherited fields; name and website are set after it.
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
        // The inherited fields, then name and website, in the order createFromParcel reads them.
        super.writeToParcel(dest,flags)
        writeString(name)
        writeString(website)
    }
}
