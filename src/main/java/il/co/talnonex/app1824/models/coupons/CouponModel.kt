package il.co.talnonex.app1824.models.coupons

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
import kotlinx.parcelize.Parcelize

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
     * Always returns company, so a value assigned here is never read back.
     */
    @Expose(serialize = false, deserialize = false)
    @IgnoredOnParcel
    override var dataSource: CommonDataSource? = null
        get() = company

    /**
     * Always derived from image through attachAmazon, so assignments here have no visible effect.
     */
    override var splashImage: String? = null
        get() = image.attachAmazon()

    /**
     * Writes are discarded; children always mirrors subCoupons, and is null when subCoupons is
     * null.
     */
    @Suppress("UNCHECKED_CAST")
    @IgnoredOnParcel
    override var children: Array<CommonDataModel>?
        get() = subCoupons as Array<CommonDataModel>?
        set(value) {}

    /**
     * Transient, so Gson neither reads nor writes it and the field keeps its Coupon default.
     */
    @Expose(serialize = false, deserialize = false)
    @Transient
    override var type: CommonDataType? = CommonDataType.Coupon

    /**
     * Transient, so Gson skips this field when serializing or parsing.
     */
    @Transient
    var purchasedCode: PurchasedCodeModel<CouponModel>? = null
}
