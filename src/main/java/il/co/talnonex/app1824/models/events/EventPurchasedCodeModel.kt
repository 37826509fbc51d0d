package il.co.talnonex.app1824.models.events

import android.os.Parcel
import com.google.gson.annotations.SerializedName
import il.co.talnonex.app1824.models.PurchasedCodeModel
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
class EventPurchasedCodeModel(
    @SerializedName("event") var event: EventModel? = null
) : PurchasedCodeModel<EventModel>() {
    /**
     * Always returns event, so an assigned value is never read back.
     */
    override var common: EventModel? = null
        get() = event

    // PurchasedCodeModel's own parcel layout, which the parceler below can't reach through super.
    private fun writeCode(parcel: Parcel, flags: Int) = super.writeToParcel(parcel, flags)

    /**
     * The inherited code, price, gift and dates go first, in PurchasedCodeModel's layout, then
     * the event.
     */
    companion object : Parceler<EventPurchasedCodeModel> {
        override fun EventPurchasedCodeModel.write(parcel: Parcel, flags: Int) {
            writeCode(parcel, flags)
            parcel.writeParcelable(event, flags)
        }

        override fun create(parcel: Parcel) = PurchasedCodeModel<EventModel>(parcel).let { code ->
            EventPurchasedCodeModel(parcel.readParcelable(EventModel::class.java.classLoader)).apply { copyCodeFrom(code) }
        }
    }
}
