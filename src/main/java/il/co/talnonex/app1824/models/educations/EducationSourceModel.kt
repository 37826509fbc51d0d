/*
 * Describes the institution behind an education entry as a CommonDataSource whose title Gson fills
 * from the ins_name key. writeToParcel appends title after the superclass fields, and Creator
 * reads the superclass values and then title in that same order, so the two must change together.
 */
package il.co.talnonex.app1824.models.educations

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import il.co.talnonex.app1824.models.common.CommonDataSource
import il.co.talnonex.app1824.models.common.CommonLocation

class EducationSourceModel : CommonDataSource {
  @SerializedName("ins_name")
  override var title: String? = null

  constructor(title: String? = null) : super() {
    this.title = title
  }

  constructor() : this(null)

  /**
   * Superclass values go unchanged to CommonDataSource, and the body then sets title to the
   * trailing title argument, whatever _title was.
   */
  constructor(id: Int?, _title: String?, avatar: String?, email: String?, phone: String?, location: String?, branches: Array<CommonLocation>?,
              title: String?) : super(id, _title, avatar, email, phone, location, branches) {
    this.title = title
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    super.writeToParcel(dest, flags)
    dest.writeString(this.title)
  }

  class Creator : Parcelable.Creator<EducationSourceModel> {
    /**
     * Reads id and branches as a 0/1 flag and then the value, and passes the last string as title,
     * so it wins over _title.
     */
    override fun createFromParcel(source: Parcel): EducationSourceModel = EducationSourceModel(
            if (source.readInt() == 0) null else source.readInt(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            if (source.readInt() != 0) Array(source.readInt(), { CommonLocation.CREATOR.createFromParcel(source) }) else null,
            source.readString()
    )

    override fun newArray(size: Int): Array<EducationSourceModel?> = arrayOfNulls(size)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<EducationSourceModel> = Creator()
  }
}
