/*
 * Holds one product option, made of an id, a title and its variations, and parcels it by hand. The
 * id gets a 0/1 presence flag before its value, the title goes as a string, and variations are
 * written as a flag, then the count, then each variation. Creator reads them back in that same
 * order.
 */
package il.co.talnonex.app1824.models.products

import android.os.Parcel
import android.os.Parcelable
import il.co.talnonex.app1824.extensions.Gsonable

@Gsonable
data class ProductOptionModel (var id: Int?, var title: String?, var variations: Array<ProductOptionVariationModel>?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }
    
    override fun writeToParcel(dest: Parcel, flags: Int) {
        val id = id
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(id)
        }
        dest.writeString(title)
        val variations = variations
        if (variations == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(variations.size)
            for (variation in variations) {
                variation.writeToParcel(dest, flags)
            }
        }
    }
    
    class Creator : Parcelable.Creator<ProductOptionModel> {
        override fun createFromParcel(parcel: Parcel): ProductOptionModel {
            // Arguments are evaluated left to right, so the id flag and id come first, then the
            // title, then the variations flag, the count and one variation per index.
            return ProductOptionModel(if (parcel.readInt() == 0) null else parcel.readInt(), parcel.readString(), if (parcel.readInt() == 0) null else Array(parcel.readInt()) { ProductOptionVariationModel.CREATOR.createFromParcel(parcel) })
        }
        
        override fun newArray(size: Int): Array<ProductOptionModel?> {
            return arrayOfNulls(size)
        }
    }
    
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductOptionModel> = Creator()
    }
}
