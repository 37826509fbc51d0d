/*
 * Wraps an order's payment amount as a Parcelable whose parcel form is a single int, written by
 * writeToParcel and read back by CREATOR.
 */
package il.co.talnonex.app1824.models

import android.os.Parcel
import android.os.Parcelable

import il.co.talnonex.app1824.extensions.Gsonable

@Gsonable
data class OrderPaymentModel(
    val amount: Int
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderPaymentModel> = object : Parcelable.Creator<OrderPaymentModel> {
            override fun createFromParcel(parcel: Parcel) = OrderPaymentModel(
                parcel.readInt()
            )

            override fun newArray(size: Int): Array<OrderPaymentModel?> = arrayOfNulls<OrderPaymentModel?>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // amount is non-null, so no presence flag is needed, unlike the nullable ints in
        // OrderModel.
        dest.writeInt(amount)
    }
}
