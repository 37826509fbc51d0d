/*
 * Describes a purchased coupon code: ids, price, transaction, gift details and timestamps, for
 * Gson and for Parcel transfer. The Parcel constructor and writeToParcel share one field order.
 * Each nullable Int is sent as a 0/1 flag, followed by the value when it is present, and Strings
 * are written directly. The generic common field is left out of both paths. copyCodeFrom copies
 * every parceled field from an instance of any type argument.
 */
package il.co.talnonex.app1824.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import il.co.talnonex.app1824.extensions.Gsonable

@Gsonable
open class PurchasedCodeModel<T>(
        var id: Int? = null,
        var user_id: Int? = null,
        var coupon_id: Int? = null,
        var coupon_code: String? = null,
        var price: Int? = null,
        var transaction_id: String? = null,
        var gift_email: String? = null,
        var gift_text: String? = null,
        @SerializedName("gift_name")
        var giftName: String? = null,
        @SerializedName("created_at")
        var createdTime: String? = null,
        @SerializedName("updated_at")
        var updatedTime: String? = null
) : Parcelable {
    /**
     * Gson skips transient fields by default. The Parcel constructor does not restore this field
     * either, so it starts as null there.
     */
    @Transient
    open var common: T? = null

    /**
     * The arguments follow the primary constructor's order, which matches writeToParcel. A 0 flag
     * gives null without reading a value; for example, id 5 is written as 1, 5 and read back as 5.
     */
    constructor(parcel: Parcel) : this(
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
            parcel.readString()) {
    }

    /**
     * Takes the code, price, gift and dates from [code]; the subclasses' parcelers restore their
     * inherited fields with it.
     */
    fun copyCodeFrom(code: PurchasedCodeModel<*>) {
        id = code.id; user_id = code.user_id; coupon_id = code.coupon_id
        coupon_code = code.coupon_code; price = code.price
        transaction_id = code.transaction_id; gift_email = code.gift_email
        gift_text = code.gift_text; giftName = code.giftName
        createdTime = code.createdTime; updatedTime = code.updatedTime
    }

    /**
     * The flag before each nullable Int lets the reader tell null apart from 0. Writing the flag
     * or the value out of step would shift every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeInt(id!!)
        } else {
            parcel.writeInt(0)
        }
        if (user_id != null) {
            parcel.writeInt(1)
            parcel.writeInt(user_id!!)
        } else {
            parcel.writeInt(0)
        }
        if (coupon_id != null) {
            parcel.writeInt(1)
            parcel.writeInt(coupon_id!!)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(coupon_code)
        if (price != null) {
            parcel.writeInt(1)
            parcel.writeInt(price!!)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(transaction_id)
        parcel.writeString(gift_email)
        parcel.writeString(gift_text)
        parcel.writeString(giftName)
        parcel.writeString(createdTime)
        parcel.writeString(updatedTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Always builds a PurchasedCodeModel<Any>, so this creator never returns a subclass instance,
     * and common stays null.
     */
    companion object CREATOR : Parcelable.Creator<PurchasedCodeModel<*>> {
        override fun createFromParcel(parcel: Parcel): PurchasedCodeModel<*> {
            return PurchasedCodeModel<Any>(parcel)
        }

        override fun newArray(size: Int): Array<PurchasedCodeModel<*>?> {
            return arrayOfNulls(size)
        }
    }

}
