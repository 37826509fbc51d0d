/*
 * Describes a placed order (id, shipping, gift, number, cart, payment, total, creation time and
 * status) as parsed from JSON and passed as a Parcelable. writeToParcel writes the fields in
 * constructor order and CREATOR reads them back in that same order, so reordering or adding a
 * field means changing both. Nested Parcelables are written inline after a presence flag rather
 * than as separate parcel objects.
 */
package il.co.talnonex.app1824.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import il.co.talnonex.app1824.extensions.Gsonable
import il.co.talnonex.app1824.models.cart.CartModel

import java.util.Date

@Gsonable
class OrderModel(
    val id: Int?,
    val shipping: OrderShipping?,
    val gift: OrderGift?,
    val number: String?,
    val cart: CartModel?,
    val payment: OrderPaymentModel?,
    @SerializedName("total_amount")
    val totalAmount: Int?,
    @SerializedName("created_at")
    val createdTime: Date?,
    val status: OrderStatus?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderModel> = object : Parcelable.Creator<OrderModel> {
            // Kotlin evaluates arguments left to right, so each flag is read just before the value
            // it guards, and a zero flag skips that value entirely.
            override fun createFromParcel(parcel: Parcel) = OrderModel(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else OrderShipping.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else OrderGift.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else CartModel.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else OrderPaymentModel.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readSerializable() as Date?,
                if (parcel.readInt() != 0) OrderStatus.CREATOR.createFromParcel(parcel) else null
            )

            override fun newArray(size: Int): Array<OrderModel?> = arrayOfNulls<OrderModel?>(size)
        }
    }

    /**
     * Returns false when status is missing, because the null-safe comparison yields false rather
     * than failing.
     */
    fun isCancelled() = status?.value == OrderStatusValue.Cancelled

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable ints use a presence flag because a bare int cannot represent null. For example,
        // totalAmount 250 is written as 1 then 250, and null is written as 0.
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(id)
        }
        if (shipping == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            shipping.writeToParcel(dest, flags)
        }
        if (gift == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            gift.writeToParcel(dest, flags)
        }
        dest.writeString(number)
        if (cart == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            cart.writeToParcel(dest, flags)
        }
        if (payment == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            payment.writeToParcel(dest, flags)
        }
        if (totalAmount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(totalAmount)
        }
        dest.writeSerializable(createdTime)
        if (status == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            status.writeToParcel(dest, flags)
        }
    }
}
