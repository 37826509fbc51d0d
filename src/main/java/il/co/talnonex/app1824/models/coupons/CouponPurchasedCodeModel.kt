package il.co.talnonex.app1824.models.coupons

import com.google.gson.annotations.SerializedName
import il.co.talnonex.app1824.models.PurchasedCodeModel
import kotlinx.parcelize.Parcelize

@Parcelize
class CouponPurchasedCodeModel(
    @SerializedName("coupon") var coupon: CouponModel? = null
) : PurchasedCodeModel<CouponModel>() {
    /**
     * Always returns coupon, so an assigned value is never read back.
     */
    override var common: CouponModel? = null
        get() = coupon
}
