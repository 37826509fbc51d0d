/*
 * Models a listing source with contact fields and an array of branch locations, parcelled field by
 * field in constructor order. Being open, it passes this parcel layout on to subclasses, but
 * CREATOR always builds a plain CommonDataSource, so a subclass unparcels as its base type.
 */
package il.co.talnonex.app1824.models.common

import android.os.Parcel
import android.os.Parcelable

import il.co.talnonex.app1824.extensions.Gsonable
import il.co.talnonex.app1824.models.attachAmazon

@Gsonable
open class CommonDataSource(
    var id: Int? = null,
    open var title: String? = null,
    open var avatar: String? = null,
    var email: String? = null,
    var phone: String? = null,
    var location: String? = null,
    var branches: Array<CommonLocation>? = null
) : Parcelable {
    /**
     * Derived from avatar through attachAmazon on every read.
     */
    @Transient
    var avatarUrl: String? = null
        get() = avatar.attachAmazon()
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes an id flag and value, five strings, then a branches flag, the count and each branch;
     * createFromParcel reads the same sequence.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (id == null){
            dest.writeInt(0)
        }else {
            dest.writeInt(1)
            dest.writeInt(id!!)
        }
        dest.writeString(title)
        dest.writeString(avatar)
        dest.writeString(email)
        dest.writeString(phone)
        dest.writeString(location)
        if (branches == null){
            dest.writeInt(0)
        }else {
            dest.writeInt(1)
            dest.writeInt(branches!!.size)
            for (i in branches!!) {
                i.writeToParcel(dest, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<CommonDataSource> {
        override fun createFromParcel(parcel: Parcel): CommonDataSource {
            val id = if (parcel.readInt()==0) null else parcel.readInt()
            val title = parcel.readString()
            val avatar = parcel.readString()
            val email = parcel.readString()
            val phone = parcel.readString()
            // The sixth string is location; it goes into the constructor's location slot by
            // position.
            val address = parcel.readString()
            var branches: Array<CommonLocation>? = null
            if (parcel.readInt()!=0) {
                // Each branch is rebuilt by CommonLocation's creator, in array order.
                branches = Array(parcel.readInt()) {
                    CommonLocation.createFromParcel(parcel)
                }
            }
            return CommonDataSource(
                id,
                title,
                avatar,
                email,
                phone,
                address,
                branches
            )
        }

        override fun newArray(size: Int): Array<CommonDataSource?> {
            return arrayOfNulls(size)
        }
    }
}
