/*
 * Holds an account's balance and activation flag, filled by Gson from JSON.
 */
package il.co.talnonex.app1824.models

import com.google.gson.annotations.SerializedName

class AccountModel {
    @SerializedName("balance")
    var balance: Int? = null

    @SerializedName("activated")
    var activated: Boolean? = null
}
