/*
 * Order states for Gson, where each constant reads from and writes to the lowercase string in its
 * SerializedName.
 */
package il.co.talnonex.app1824.models

import com.google.gson.annotations.SerializedName

enum class OrderStatusValue {
    @SerializedName("cancelled")
    Cancelled,
    @SerializedName("processing")
    Processing,
    @SerializedName("pending")
    Pending,
    @SerializedName("paid")
    Paid,
    @SerializedName("completed")
    Completed

}
