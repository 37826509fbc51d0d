package il.co.talnonex.app1824.models.events

import com.google.gson.annotations.SerializedName
import il.co.talnonex.app1824.models.PurchasedCodeModel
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
}
