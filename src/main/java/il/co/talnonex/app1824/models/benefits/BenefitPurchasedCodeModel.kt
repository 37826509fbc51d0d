/*
 * Represents a purchased code that carries its BenefitModel as a nested JSON object under the
 * benefit key, and lets it travel through Parcels. writeToParcel appends the benefit, behind a
 * presence flag, after the parent's own fields. CREATOR reads the parent's eleven values back in
 * that order, then the flagged benefit, and passes everything to the marker constructor. The
 * common property that the parent type declares resolves to this benefit.
 */
package il.co.talnonex.app1824.models.benefits

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import il.co.talnonex.app1824.models.PurchasedCodeModel

import kotlinx.parcelize.DirectInitializerMarker

class BenefitPurchasedCodeModel : PurchasedCodeModel<BenefitModel> {

    // The common model is always the benefit itself.
    override var common: BenefitModel? = null
        get() = benefit

    /**
     * Backs what common returns; Gson fills it from the nested object, so when that key is missing
     * both are null.
     */
    @SerializedName("benefit")
    var benefit: BenefitModel? = null

    constructor(benefit: BenefitModel? = null) : super() {
        this.benefit = benefit
    }

    // Restores the parent's fields together with the benefit.
    constructor(
            id: Int?,
            user_id: Int?,
            coupon_id: Int?,
            coupon_code: String?,
            price: Int?,
            transaction_id: String?,
            gift_email: String?,
            gift_text: String?,
            giftName: String?,
            createdTime: String?,
            updatedTime: String?,
            benefit: BenefitModel?,
            marker: DirectInitializerMarker
    ) : super(
            id, user_id, coupon_id, coupon_code, price, transaction_id,
            gift_email, gift_text, giftName, createdTime, updatedTime
    ) {
        this.benefit = benefit
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A null benefit writes just 0; otherwise 1 followed by BenefitModel's full layout, which
     * itself starts with its parent's fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        benefit?.let { benefit ->
            dest.writeInt(1)
            benefit.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<BenefitPurchasedCodeModel> {
        /**
         * The nullable ints use a flag-then-value pair, and the benefit is read only when its flag
         * is non-zero, delegating to BenefitModel.createFromParcel for its whole layout.
         */
        override fun createFromParcel(parcel: Parcel): BenefitPurchasedCodeModel {
            return BenefitPurchasedCodeModel(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) BenefitModel.createFromParcel(parcel) else null,
                    DirectInitializerMarker
            )
        }

        /**
         * Returns an array of nulls sized for Parcel to fill.
         */
        override fun newArray(size: Int): Array<BenefitPurchasedCodeModel?> {
            return arrayOfNulls(size)
        }
    }
}
