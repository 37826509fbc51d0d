/*
 * Models a content item that reuses the shared data model's fields and adds theme images and a
 * cover. The constructor forwards every argument except themeImages to CommonDataModel, and
 * themeImages is read from the JSON key image. Parceling writes the parent's fields first and
 * themeImages last, and createFromParcel rebuilds the object by reading values in that same
 * sequence into the constructor, so both sides must change together. The reported type is fixed
 * whatever value is stored.
 */
package il.co.talnonex.app1824.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import il.co.talnonex.app1824.models.common.CommonDataModel
import il.co.talnonex.app1824.models.common.CommonDataPosition
import il.co.talnonex.app1824.models.common.CommonDataType
import il.co.talnonex.app1824.models.common.CommonLocation
import il.co.talnonex.app1824.models.products.ProductShippingOptionModel
import java.util.Date

class ContentModel(

        title: String? = null,
        subtitle: String? = null,
        id: Int? = null,
        url: String? = null,
        price: String? = null,
        originalPrice: String? = null,
        summary: String? = null,
        description: String? = null,
        count: Int = 0,
        gallery: Array<String>? = null,
        address: String? = null,
        phone: String? = null,
        website: String? = null,
        rating: Float? = null,
        hours: String? = null,
        distance: Float? = null,
        area: String? = null,
        weight: Float? = null,
        color: String? = null,
        brand: String? = null,
        date: Date? = null,
        stock: Int? = null,
        shippingOptions: Array<ProductShippingOptionModel>? = null,
        shippingOptionsCount: Int = 0,
        locations: Array<CommonLocation>? = null,
        city: String? = null,
        region: String? = null,
        country: String? = null,
        zip: String? = null,
        lat: Float? = null,
        lng: Float? = null,
        position: CommonDataPosition? = null,
        featured: Boolean? = null,
        sortOrder: Int? = null,
        @SerializedName("image") override var themeImages: Array<String>? = null

) : CommonDataModel(
        title,
        subtitle,
        id,
        url,
        price,
        originalPrice,
        summary,
        description,
        count,
        gallery,
        address,
        phone,
        website,
        rating,
        hours,
        distance,
        area,
        weight,
        color,
        brand,
        date,
        stock,
        shippingOptions,
        shippingOptionsCount,
        locations,
        city,
        region,
        country,
        zip,
        lat,
        lng,
        position,
        featured,
        sortOrder
) {

    // Set only after construction; neither writeToParcel nor createFromParcel carries it, so a
    // copy rebuilt from a parcel has it null.
    var cover: String? = null

    // The stored value is kept, but content always reports the usefulness type
    override var type: CommonDataType? = null
        get() = CommonDataType.Usefulness


    // Zero signals that the parcel holds no special objects such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Appends themeImages after everything the parent writes, and createFromParcel reads it last,
    // so this order fixes the end of the parcel layout.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)

        parcel.writeStringArray(themeImages)
    }

    companion object CREATOR : Parcelable.Creator<ContentModel> {
        /**
         * Reads values in the order the constructor lists its parameters. Each nullable scalar is
         * expected as a flag int followed by the value only when the flag is non-zero: 1 then 42
         * gives id 42, while 0 gives null and nothing more is consumed. Record arrays add a count
         * after the flag, so 1, 2 and then two option records yield two shipping options. featured
         * becomes true when its second int is non-zero.
         */
        override fun createFromParcel(parcel: Parcel) = ContentModel(
                parcel.readString()
                ,parcel.readString()
                ,if (parcel.readInt() == 0) null else parcel.readInt()
                ,parcel.readString()
                ,parcel.readString()
                ,parcel.readString()
                ,parcel.readString()
                ,parcel.readString()
                ,parcel.readInt()
                ,parcel.createStringArray()
                ,parcel.readString()
                ,parcel.readString()
                ,parcel.readString()
                ,if (parcel.readInt() == 0) null else parcel.readFloat()
                ,parcel.readString()
                ,if (parcel.readInt() == 0) null else parcel.readFloat()
                ,parcel.readString()
                ,if (parcel.readInt() == 0) null else parcel.readFloat()
                ,parcel.readString()
                ,parcel.readString()
                ,parcel.readSerializable() as Date?
                ,if (parcel.readInt() == 0) null else parcel.readInt()
                ,if (parcel.readInt() == 0) null else Array(parcel.readInt()){ProductShippingOptionModel.CREATOR.createFromParcel(parcel)}
                ,parcel.readInt()
                ,if (parcel.readInt() == 0) null else Array(parcel.readInt()){CommonLocation.CREATOR.createFromParcel(parcel)}
                ,parcel.readString()
                ,parcel.readString()
                ,parcel.readString()
                ,parcel.readString()
                ,if (parcel.readInt() == 0) null else parcel.readFloat()
                ,if (parcel.readInt() == 0) null else parcel.readFloat()
                ,if (parcel.readInt() == 0) null else CommonDataPosition.CREATOR.createFromParcel(parcel)
                ,if (parcel.readInt() == 0) null else parcel.readInt() != 0
                ,if (parcel.readInt() == 0) null else parcel.readInt()
                ,parcel.createStringArray()
        )
        /**
         * Returns an all-null array of the requested size, as Parcelable.Creator requires.
         */
        override fun newArray(size: Int) = arrayOfNulls<ContentModel>(size)
    }

}
