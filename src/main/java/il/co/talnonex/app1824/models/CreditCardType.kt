/*
 * Card brands; Gson maps each to and from the lowercase JSON names shown.
 */
package il.co.talnonex.app1824.models

import com.google.gson.annotations.SerializedName

enum class CreditCardType {
    @SerializedName("amex")
    AmEx,
    @SerializedName("visa")
    Visa,
    @SerializedName("mastercard")
    Mastercard,
    @SerializedName("isracard")
    Isracard
}
