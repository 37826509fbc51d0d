/*
 * Maps a coupon from its JSON and carries it through an Android Parcel. The nested company serves
 * as the data source, the image as the splash image and the sub-coupons as children, all through
 * getters over the constructor fields. The custom parceler writes CommonDataModel's layout first
 * and then this class's fields. create reads back in that exact order, builds a plain
 * CommonDataModel from the front of the parcel, then copies its fields onto a new coupon.
 */
package il.co.talnonex.app1824.models.coupons

import android.os.Parcel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import il.co.talnonex.app1824.extensions.Gsonable
import il.co.talnonex.app1824.models.PurchasedCodeModel
import il.co.talnonex.app1824.models.attachAmazon
import il.co.talnonex.app1824.models.common.CommonDataModel
import il.co.talnonex.app1824.models.common.CommonDataSource
import il.co.talnonex.app1824.models.common.CommonDataType
import il.co.talnonex.app1824.models.common.CompanyModel
import il.co.talnonex.app1824.models.traits.Taggable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.parcelableCreator

@Gsonable
@Parcelize
class CouponModel(
    @SerializedName("tags") override var tags: String? = null,
    @SerializedName("sub_coupons") var subCoupons: Array<CouponModel>? = null,
    @SerializedName("image") var image: String? = null,
    @SerializedName("coupon_discount") var couponDiscount: Float? = null,
    @SerializedName("company") var company: CompanyModel? = null,
    @SerializedName("hide_purchases") var hidePurchasesCounter: Boolean? = null,
    @SerializedName("count_purchase") var purchasedCounter: Int? = null
) : CommonDataModel(), Taggable {

    /**
     * The getter ignores the backing field, so this always reflects the current company and
     * assignments have no effect.
     */
    @Expose(serialize = false, deserialize = false)
    @IgnoredOnParcel
    override var dataSource: CommonDataSource? = null
        get() = company

    /**
     * Computed from image on each read through attachAmazon; null image passes in as null.
     */
    override var splashImage: String? = null
        get() = image.attachAmazon()

    /**
     * The setter does nothing, so children can only change by replacing subCoupons.
     */
    @Suppress("UNCHECKED_CAST")
    @IgnoredOnParcel
    override var children: Array<CommonDataModel>?
        get() = subCoupons as Array<CommonDataModel>?
        set(value) {}

    /**
     * Excluded from Gson and fixed per class, so a coupon reports Coupon whatever the JSON holds.
     */
    @Expose(serialize = false, deserialize = false)
    @Transient
    override var type: CommonDataType? = CommonDataType.Coupon

    /**
     * Not written by the parceler below, so a coupon read back from a parcel has this null.
     */
    @Transient
    var purchasedCode: PurchasedCodeModel<CouponModel>? = null

    // CommonDataModel's own parcel layout, which the parceler below can't reach through super.
    private fun writeCommon(parcel: Parcel, flags: Int) = super.writeToParcel(parcel, flags)

    /**
     * The inherited fields go first, in CommonDataModel's layout, then this class's own, so a
     * coupon keeps its id, title, prices and the rest in an intent or saved state.
     */
    companion object : Parceler<CouponModel> {
        override fun CouponModel.write(parcel: Parcel, flags: Int) {
            // Must come first, since create reads the CommonDataModel layout before any coupon
            // field.
            writeCommon(parcel, flags)
            parcel.writeString(tags)
            // Each sub-coupon goes through this same parceler, so nesting works to any depth.
            parcel.writeTypedArray(subCoupons, flags)
            parcel.writeString(image)
            // writeValue keeps null apart from zero or false, which plain writeFloat or writeInt
            // could not.
            parcel.writeValue(couponDiscount)
            parcel.writeParcelable(company, flags)
            parcel.writeValue(hidePurchasesCounter)
            parcel.writeValue(purchasedCounter)
        }

        override fun create(parcel: Parcel): CouponModel {
            // Consumes exactly the bytes writeCommon produced, leaving the parcel positioned at
            // tags.
            val common = CommonDataModel.CREATOR.createFromParcel(parcel)
            // Arguments follow the write order: tags, subCoupons, image, discount, company,
            // hidePurchases, counter.
            return CouponModel(
                parcel.readString(),
                parcel.createTypedArray(parcelableCreator<CouponModel>()),
                parcel.readString(),
                parcel.readValue(Float::class.java.classLoader) as Float?,
                parcel.readParcelable(CompanyModel::class.java.classLoader),
                parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
                parcel.readValue(Int::class.java.classLoader) as Int?
            ).apply {
                // A CommonDataModel field not copied here reads back at its default, so a new
                // inherited field needs a line here too.
                membershipButtonText = common.membershipButtonText
                membershipButtonLink = common.membershipButtonLink; id = common.id
                title = common.title; subtitle = common.subtitle; text = common.text
                text_2 = common.text_2; perUser = common.perUser; themeImages = common.themeImages
                createdTime = common.createdTime; updatedTime = common.updatedTime
                category = common.category; membershipPrice = common.membershipPrice
                membershipPriceTitle = common.membershipPriceTitle
                originalPrice = common.originalPrice
                originalPriceTitle = common.originalPriceTitle; finalPrice = common.finalPrice
                finalPriceTitle = common.finalPriceTitle; phone = common.phone
                expireTime = common.expireTime; hideExpiredDate = common.hideExpiredDate
                shipping = common.shipping; likesCounter = common.likesCounter
                locations = common.locations; openHours = common.openHours
                website = common.website; purchaseUrl = common.purchaseUrl
                address = common.address; latitude = common.latitude; longitude = common.longitude
                position = common.position; paymentsAvailable = common.paymentsAvailable
                maximumPaymentsNumber = common.maximumPaymentsNumber
            }
        }
    }
}
