package il.co.talnonex.app1824.api.orders

import com.google.gson.annotations.SerializedName

/**
 * An implementation of [LegacyCardDetails] representing a choice to use a saved card.
 *
 * In effect, rather than sending the [NewLegacyCreditCardDetails] payload, an object with this
 * [useSaved] field is transmitted.
 */
data class SavedLegacyCardDetails(
        @SerializedName("use_saved") val useSaved: Boolean = true
): LegacyCardDetails
