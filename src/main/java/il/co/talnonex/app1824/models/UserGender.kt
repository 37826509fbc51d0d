/*
 * Gender values that Gson maps to and from the lowercase JSON strings male and female.
 */
package il.co.talnonex.app1824.models

import com.google.gson.annotations.SerializedName

enum class UserGender {
    @SerializedName("male")
    Male,
    @SerializedName("female")
    Female
}
