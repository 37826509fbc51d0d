/*
 * Membership types whose value repeats the serialized JSON name, so the raw string is available
 * without going through Gson.
 */
package il.co.talnonex.app1824.models

import com.google.gson.annotations.SerializedName

enum class UserMembershipType(val value: String) {
    @SerializedName("subscriber")
    Subscriber("subscriber"),
    @SerializedName("card_holder")
    CardHolder("card_holder")
}
