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
    /**
     * JSON "name" maps to title.
     */
    @SerializedName("name")
    override var title: String? = null
    @SerializedName("image")
    var image: String? = null

    @JvmOverloads
    constructor(title: String? = null, image: String? = null) : super() {
        this.title = title
        this.image = image
    }

    constructor(
        id: Int?,
        value1: String?,
        value2: String?,
        value3: String?,
        value4: String?,
        value5: String?,
        locations: Array<CommonLocation>?,
        title: String?,
        image: String?
    ) : super(id, value1, value2, value3, value4, value5, locations) {
        this.title = title
        this.image = image
    }

    override fun describeContents() = 0

    /**
     * The base fields are followed by title, then image; CREATOR reads them back in that order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(title)
        parcel.writeString(image)
    }

    companion object CREATOR : Parcelable.Creator<EditorModel> {
        override fun createFromParcel(parcel: Parcel): EditorModel {
            // Named arguments are evaluated in source order, so these reads run top to bottom and
            // must follow the write order: id, five strings, locations, title, image.
            return EditorModel(
                id = if (parcel.readInt() == 0) null else parcel.readInt(),
                value1 = parcel.readString(),
                value2 = parcel.readString(),
                value3 = parcel.readString(),
                value4 = parcel.readString(),
                value5 = parcel.readString(),
                locations = if (parcel.readInt() == 0) null else Array(parcel.readInt()) {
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
