/*
 * Models a benefit listing: the shared fields of CommonDataModel plus a tag string, an image, a
 * form flag, a company and a discount label, filled by Gson from JSON or restored from a Parcel.
 * writeToParcel lets the parent write its fields first and then appends this class's five, and
 * CREATOR reads them back in that same order through the long marker constructor. splashImage and
 * dataSource are computed from image and company. type, purchasedCode and appliance are marked
 * transient, which Gson skips by default, and none of them is written to the parcel.
 */
package il.co.talnonex.app1824.models.benefits

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import il.co.talnonex.app1824.models.PurchasedCodeModel
import il.co.talnonex.app1824.models.common.CommonDataModel
import il.co.talnonex.app1824.models.common.CommonDataPosition
import il.co.talnonex.app1824.models.common.CommonDataSource
import il.co.talnonex.app1824.models.common.CommonDataType
import il.co.talnonex.app1824.models.common.CommonLocation
import il.co.talnonex.app1824.models.common.CompanyModel
import il.co.talnonex.app1824.models.products.ProductShippingOptionModel
import il.co.talnonex.app1824.models.traits.Taggable

import java.util.Date

import kotlinx.parcelize.DirectInitializerMarker
import kotlinx.parcelize.parcelableCreator

class BenefitModel : CommonDataModel, Taggable {

    @SerializedName("tags")
    override var tags: String? = null

    @SerializedName("image")
    var image: String? = null

    /**
     * Read as a number; shouldSendForm treats only 1 as true, so null, 0 and any other value all
     * mean no form.
     */
    @SerializedName("is_form")
    var isForm: Int? = null

    @SerializedName("company")
    var company: CompanyModel? = null

    @SerializedName("coupon_type")
    var discountTitle: String? = null

    /**
     * Starts as CommonDataType.Benefit on every instance, including those built by Gson or
     * CREATOR, because neither path assigns it.
     */
    @Transient
    @Expose(deserialize = false, serialize = false)
    override var type: CommonDataType? = CommonDataType.Benefit

    @JvmOverloads
    constructor(
            tags: String? = null,
            image: String? = null,
            isForm: Int? = null,
            company: CompanyModel? = null,
            discountTitle: String? = null
    ) : super() {
        this.tags = tags
        this.image = image
        this.isForm = isForm
        this.company = company
        this.discountTitle = discountTitle
    }

    // Restores the parent's fields together with this model's own ones.
    constructor(
            membershipButtonText: String?,
            membershipButtonLink: String?,
            id: Int?,
            title: String?,
            subtitle: String?,
            text: String?,
            text_2: String?,
            splashImage: String?,
            perUser: Int,
            themeImages: Array<String>?,
            createdTime: String?,
            updatedTime: String?,
            category: String?,
            membershipPrice: Float?,
            membershipPriceTitle: String?,
            originalPrice: Float?,
            originalPriceTitle: String?,
            finalPrice: Float?,
            finalPriceTitle: String?,
            phone: String?,
            expireTime: Date?,
            hideExpiredDate: Int?,
            shipping: Array<ProductShippingOptionModel>?,
            likesCounter: Int,
            locations: Array<CommonLocation>?,
            openHours: String?,
            website: String?,
            purchaseUrl: String?,
            address: String?,
            latitude: Float?,
            longitude: Float?,
            position: CommonDataPosition?,
            paymentsAvailable: Boolean?,
            maximumPaymentsNumber: Int?,
            tags: String?,
            image: String?,
            isForm: Int?,
            company: CompanyModel?,
            discountTitle: String?,
            marker: DirectInitializerMarker
    ) : super(
            membershipButtonText, membershipButtonLink, id, title, subtitle, text, text_2, splashImage, perUser, themeImages,
            createdTime, updatedTime, category, membershipPrice, membershipPriceTitle, originalPrice, originalPriceTitle, finalPrice,
            finalPriceTitle, phone, expireTime, hideExpiredDate, shipping, likesCounter,
            locations, openHours, website, purchaseUrl, address, latitude, longitude,
            position, paymentsAvailable, maximumPaymentsNumber
    ) {
        // The five own fields are assigned after the parent constructor has taken the other
        // thirty-four values; marker appears only in the signature and is never read.
        this.tags = tags
        this.image = image
        this.isForm = isForm
        this.company = company
        this.discountTitle = discountTitle
    }

    // The splash image always shows the benefit's image.
    override var splashImage: String? = null
        get() = image

    /**
     * Computed on each read; the initializer's false and any assignment go to a backing field the
     * getter never reads, so isForm = 1 gives true and isForm = 2 gives false.
     */
    var shouldSendForm: Boolean = false
        get() = isForm == 1

    // The company serves as the data source.
    override var dataSource: CommonDataSource? = null
        get() = this.company

    /**
     * Left out of Gson's default mapping and out of the parcel, so it is null after parsing or
     * unparceling until other code sets it.
     */
    @Transient
    var purchasedCode: PurchasedCodeModel<BenefitModel>? = null

    /**
     * Like purchasedCode, skipped by Gson's default handling of transient fields and absent from
     * the parcel.
     */
    @Transient
    var appliance: BenefitAppliance? = null


    override fun describeContents(): Int {
        return 0
    }

    /**
     * The parent writes first, then the five own fields; isForm and company get a leading 1 or 0
     * presence flag, while the strings go through writeString, which handles null on its own.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(tags)
        dest.writeString(image)
        // For isForm = 3 this writes 1, 3; for null it writes only 0, which createFromParcel reads
        // as null without reading a value.
        isForm?.let { form
            ->
            dest.writeInt(1)
            dest.writeInt(form)
        } ?: dest.writeInt(0)
        company?.let { company ->
            dest.writeInt(1)
            // The company writes itself inline rather than through writeParcelable, so it must be
            // read back with CompanyModel's creator and no class name.
            company.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        dest.writeString(discountTitle)
    }

    companion object CREATOR : Parcelable.Creator<BenefitModel> {
        /**
         * Reads with plain Parcel calls in one pass and hands every value to the marker
         * constructor, so type gets its Benefit default and both transient fields start null.
         */
        override fun createFromParcel(parcel: Parcel): BenefitModel {
            // Kotlin evaluates arguments left to right, so argument order is read order. The first
            // thirty-four reads must follow the order the parent writes its fields, and the last
            // five mirror writeToParcel below. Arrays read as a flag, a length, then that many
            // elements, so 1, 2, a, b gives two entries. paymentsAvailable reads a flag, then an int where
            // non-zero means true.
            return BenefitModel(
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.createStringArray(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readFloat(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readFloat(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readFloat(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readSerializable() as Date?,
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else Array(parcel.readInt()) { ProductShippingOptionModel.CREATOR.createFromParcel(parcel) },
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else Array(parcel.readInt()) { CommonLocation.CREATOR.createFromParcel(parcel) },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readFloat(),
                    if (parcel.readInt() == 0) null else parcel.readFloat(),
                    if (parcel.readInt() == 0) null else CommonDataPosition.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcelableCreator<CompanyModel>().createFromParcel(parcel),
                    parcel.readString(),
                    DirectInitializerMarker
            )
        }

        /**
         * Returns an array of nulls of the requested size for Parcel to fill.
         */
        override fun newArray(size: Int): Array<BenefitModel?> {
            return arrayOfNulls(size)
        }
    }

}
