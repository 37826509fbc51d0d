/*
 * User group states keyed by their JSON names. Each carries an English title, and
 * getNameResourceId gives a string resource for display.
 */
package il.co.talnonex.app1824.models

import com.google.gson.annotations.SerializedName

import il.co.talnonex.app1824.R

enum class UserGroupStatus(val title: String) {
    @SerializedName("before_army")
    BeforeArmy("Before Army"),
    @SerializedName("after_army")
    AfterArmy("After Army"),
    @SerializedName("student")
    Student("Student"),
    @SerializedName("army")
    Army("Army"),
    @SerializedName("national_service")
    NationalService("National Service"),
    @SerializedName("other")
    Other("Other");

    /**
     * The when covers every constant with no else branch. Because it is used as an expression, a
     * new constant will not compile until it is given a resource here.
     */
    fun getNameResourceId() =
        when (this) {
            BeforeArmy -> R.string.statusBeforeArmy
            AfterArmy -> R.string.statusReleased
            Student -> R.string.statusStudent
            Army -> R.string.statusSoldier
            NationalService -> R.string.statusNationalService
            Other -> R.string.statusOther
        }
}
