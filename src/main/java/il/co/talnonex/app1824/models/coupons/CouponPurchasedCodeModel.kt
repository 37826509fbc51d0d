package il.co.talnonex.app1824.models.coupons

import android.os.Parcel
import com.google.gson.annotations.SerializedName
import il.co.talnonex.app1824.models.PurchasedCodeModel
import kotlinx.parcelize.Parceler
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

    // PurchasedCodeModel's own parcel layout, which the parceler below can't reach through super.
    private fun writeCode(parcel: Parcel, flags: Int) = super.writeToParcel(parcel, flags)

    /**
     * The inherited code, price, gift and dates go first, in PurchasedCodeModel's layout, then
     * the coupon.
     */
    companion object : Parceler<CouponPurchasedCodeModel> {
        override fun CouponPurchasedCodeModel.write(parcel: Parcel, flags: Int) {
            writeCode(parcel, flags)
            parcel.writeParcelable(coupon, flags)
        }

        override fun create(parcel: Parcel) = PurchasedCodeModel<CouponModel>(parcel).let { code ->
            CouponPurchasedCodeModel(parcel.readParcelable(CouponModel::class.java.classLoader)).apply { copyCodeFrom(code) }
        }
    }
}
