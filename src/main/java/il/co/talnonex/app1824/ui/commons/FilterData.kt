/*
 * Carries the chosen filter criteria between screens and writes them to a Parcel by hand.
 * writeToParcel and createFromParcel must keep the same field order: category, parentCategory,
 * source, address, my, realm, shopID. The two categories and the my filter are preceded by a 0 or
 * 1 presence flag, while source, address and the strings rely on the Parcel's own null handling.
 */
package il.co.talnonex.app1824.ui.commons

import android.location.Address
import android.location.Location
import android.os.Parcel
import android.os.Parcelable
import il.co.talnonex.app1824.api.CommonsService
import il.co.talnonex.app1824.models.common.CategoryModel
import il.co.talnonex.app1824.models.common.CommonDataSource
import il.co.talnonex.app1824.storage

data class FilterData(
    var category: CategoryModel? = null,
    var parentCategory: CategoryModel? = null,
    var source: CommonDataSource? = null,
    var address: Address? = null,
    val my: CommonsService.MyFilter? = null,
    val realm: String? = null,
    val shopID: String? = null
) : Parcelable {
    /**
     * Computed on each read and never parceled; it falls back to storage.lastLocation when no
     * address is set or its conversion gives null.
     */
    val location: Location?
        get() = address?.toLocation() ?: storage.lastLocation

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // After the flag come the category's own fields; the reader calls CategoryModel.CREATOR
        // directly, so no class name is written.
        if (category == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            category?.writeToParcel(parcel, flags)
        }
        if (parentCategory == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parentCategory?.writeToParcel(parcel, flags)
        }
        parcel.writeParcelable(source, flags)
        parcel.writeParcelable(address, flags)
        if (my == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // Stored by enum name; valueOf throws on read if that name matches no constant.
            parcel.writeString(my.name)
        }
        parcel.writeString(realm)
        parcel.writeString(shopID)
    }

    companion object CREATOR : Parcelable.Creator<FilterData> {
        override fun createFromParcel(parcel: Parcel): FilterData {
            // Arguments follow constructor order, which matches the write order above.
            val filterData = FilterData(
                if (parcel.readInt() == 0) null else CategoryModel.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else CategoryModel.CREATOR.createFromParcel(parcel),
                parcel.readParcelable(FilterData::class.java.classLoader),
                parcel.readParcelable(FilterData::class.java.classLoader),
                if (parcel.readInt() == 0) null else CommonsService.MyFilter.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readString()
            )
            return filterData
        }

        override fun newArray(size: Int): Array<FilterData?> {
            return arrayOfNulls<FilterData?>(size)
        }
    }
}
