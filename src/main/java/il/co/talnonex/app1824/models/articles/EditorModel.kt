/*
 * Represents an article's author as a data source. Gson fills title from the "name" key and image
 * from the "image" key, and avatar is computed from image on each read rather than stored.
 * writeToParcel appends title and image after the base fields. CREATOR reads the base fields, then
 * title and image, and rebuilds the object through the full constructor.
 */
package il.co.talnonex.app1824.models.articles

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import il.co.talnonex.app1824.models.attachAmazon
import il.co.talnonex.app1824.models.common.CommonDataSource
import il.co.talnonex.app1824.models.common.CommonLocation

class EditorModel : CommonDataSource {
    /**
     * Transient, so Gson skips it; the getter never reads it.
     */
    @Transient
    override var avatar: String? = null
        // The avatar is always derived from the image
        get() = this.image.attachAmazon()
    @SerializedName("name")
    override var title: String? = null
    @SerializedName("image")
    var image: String? = null

    /**
     * With JvmOverloads, Java callers also get no-argument and title-only constructors, and the
     * base fields keep the base no-argument defaults.
     */
    @JvmOverloads
    constructor(title: String? = null, image: String? = null) : super() {
        this.title = title
        this.image = image
    }

    /**
     * _title goes to the base constructor and title is assigned afterward, so each of the two
     * title strings in a parcel has its own destination.
     */
    constructor(
        id: Int?,
        _title: String?,
        avatar: String?,
        email: String?,
        phone: String?,
        location: String?,
        branches: Array<CommonLocation>?,
        title: String?,
        image: String?
    ) : super(id, _title, avatar, email, phone, location, branches) {
        this.title = title
        this.image = image
    }

    override fun describeContents() = 0

    /**
     * title and image follow the base fields, so CREATOR must read them last.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(title)
        parcel.writeString(image)
    }

    companion object CREATOR : Parcelable.Creator<EditorModel> {
        override fun createFromParcel(parcel: Parcel): EditorModel {
            // Named arguments are evaluated in source order, so these reads run top to bottom and
            // must follow the write order: id, five strings, branches, title, image.
            return EditorModel(
                id = if (parcel.readInt() == 0) null else parcel.readInt(),
                _title = parcel.readString(),
                avatar = parcel.readString(),
                email = parcel.readString(),
                phone = parcel.readString(),
                location = parcel.readString(),
                branches = if (parcel.readInt() == 0) null else Array(parcel.readInt()) {
                    CommonLocation.CREATOR.createFromParcel(parcel)},
                title = parcel.readString(),
                image = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<EditorModel?> {
            return arrayOfNulls(size)
        }
    }

}
