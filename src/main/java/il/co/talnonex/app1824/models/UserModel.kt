/*
 * Holds a user record that Gson parses from snake_case JSON keys, and exposes it to analytics
 * through the AnalyticsCoreUser interface. Several interface properties are backed by private
 * serialized fields, so the JSON names and the interface names stay separate. Four checks
 * (profile, group status, documents and terms) combine into isValid. The analytics getters build
 * key/value pairs such as age, OS theme and group from the same fields. Nothing is cached, so
 * every derived value is recomputed from the current field state on each read.
 */
package il.co.talnonex.app1824.models

import android.content.res.Configuration
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import il.co.talnonex.app1824.app
import il.co.talnonex.app1824.analytics.AnalyticsCoreKeyValue
import il.co.talnonex.app1824.analytics.AnalyticsCoreUser
import il.co.talnonex.app1824.extensions.fromSQLFormat
import il.co.talnonex.app1824.models.cart.CartModel
import java.util.Date
import kotlin.jvm.Transient

class UserModel : AnalyticsCoreUser {
    var id: String? = null

    @SerializedName("created_at")
    private var createdAtValue: String? = null

    /**
     * The getter and setter pass straight through to createdAtValue, so the interface property and
     * the created_at JSON key share one store; the service dates and the status message below
     * follow the same pattern.
     */
    override var createdAt: String? get() = createdAtValue; set(value) { createdAtValue = value }

    @SerializedName("first_name")
    var firstName: String? = null

    @SerializedName("last_name")
    var lastName: String? = null

    /**
     * This field is JVM-transient and excluded from Gson in both directions, so the value lives
     * only in memory.
     */
    @Expose(serialize = false, deserialize = false)
    @Transient
    private var storedFullName: String? = null
    fun setFullName(fullName: String?) { storedFullName = fullName }
    /**
     * This is rebuilt on each read by joining firstName and lastName with one space.
     */
    val fullName get() = "${firstName} ${lastName}"

    override var city: String? = null

    @SerializedName("gender")
    var gender: UserGender? = null

    @SerializedName("bday")
    var birthDate: String? = null

    @SerializedName("email")
    var email: String? = null

    @Expose(serialize = false, deserialize = true)
    @SerializedName("phone")
    lateinit  var phone: String

    @SerializedName("user_group_start_date")
    private var serviceStartDateValue: String? = null

    override var serviceStartDate: String?
        get() = serviceStartDateValue
        set(value) {serviceStartDateValue = value}

    @SerializedName("user_group_date")
    private var serviceFinishDateValue: String? = null

    override var serviceFinishDate: String?
        get() = serviceFinishDateValue
        set(value) {serviceFinishDateValue = value}

    @SerializedName("user_group")
    var userGroup: UserGroupStatus? = null

    /**
     * This is null when no user_group was parsed.
     */
    override val groupStatusTitle: String? get() = userGroup?.title

    @SerializedName("user_group_other_text")
    private var statusOtherMessageValue: String? = null

    override var statusOtherMessage: String?
        get() = statusOtherMessageValue
        set(value) {statusOtherMessageValue = value}

    @Expose(serialize = false, deserialize = true)
    @SerializedName("user_group_identification_image")
    var statusDoc: String? = null

    // Local device paths are used as file URLs, anything else is resolved to remote storage
    val statusDocUrl: String?
        get() {
            if (statusDoc != null) {
                return if (statusDoc!!.contains("/storage")) {
                    "file://" + statusDoc!!
                } else {
                    statusDoc!!.attachAmazon()
                }
            }
            return null
        }

    fun setStatusDocUrl(s: String?) {

    }

    var status: UserStatus? = null

    /**
     * Terms count as accepted only when this equals 1, and 0 is the default before parsing.
     */
    @SerializedName("terms_confirm")
    var confirmed: Int = 0

    @SerializedName("unseen_notification")
    var unseenNotificationsCounter: Int = 0

    @SerializedName("newsletter")
    var subscribe: Int = 0

    @Expose(serialize = false, deserialize = true)
    @SerializedName("cart")
    var cart: CartModel? = null

    @Expose(serialize = false, deserialize = true)
    @SerializedName("credit_card")
    var savedCard: CreditCard? = null

    @Expose(serialize = false, deserialize = true)
    @SerializedName("account")
    var account: AccountModel? = null

    @Expose(serialize = false, deserialize = true)
    @SerializedName("membership")
    var membership: UserMembershipModel? = null

    @Expose(serialize = false, deserialize = true)
    @SerializedName("profile_pic")
    var avatar: String? = null

    /**
     * This is initialised to null once and has no setter, so it always reads null.
     */
    override val titleStatus: String? = null


    val isProfileValid: Boolean
        get() {
            return !(firstName.isNullOrBlank()
                    || lastName.isNullOrBlank()
                    || email.isNullOrBlank()
                    || !email!!.matches(Regex("^[A-Za-z0-9_.^`-]+@[A-Za-z0-9-]+\\.[A-Za-z0-9-.]+$"))
                    || gender == null
                    || birthDate.isNullOrBlank()
                    || city.isNullOrBlank())
        }


    val isStatusValid: Boolean
        get() {
            val endDate = serviceFinishDate
            val startDate = serviceStartDate
            val status = userGroup
            // The dates required depend on the group: Army and NationalService need both dates,
            // BeforeArmy needs only the start, AfterArmy needs only the finish, and Student and
            // Other need none. A missing group fails.
            when (status) {
                null -> return false
                UserGroupStatus.Army, UserGroupStatus.NationalService -> return !(endDate.isNullOrBlank() || startDate.isNullOrBlank())
                UserGroupStatus.BeforeArmy -> return !startDate.isNullOrBlank()
                UserGroupStatus.AfterArmy -> return !endDate.isNullOrBlank()
                UserGroupStatus.Student, UserGroupStatus.Other -> return true
            }
        }

    val isDocumentsValid: Boolean
        get() {
            return !statusDoc.isNullOrBlank()
        }

    val isConfirmationValid: Boolean
        get() {
            return confirmed == 1
        }

    /**
     * Short-circuit && stops at the first failing check, so the user counts as complete only when
     * all four pass.
     */
    val isValid: Boolean
        get() {
            return isProfileValid
                    && isStatusValid
                    && isDocumentsValid
                    && isConfirmationValid
        }

    val hasMembership: Boolean
        get() {
            // A missing membership counts as inactive.
            return membership?.active ?: false
        }

    // Age in whole years, counting 365-day years (31,536,000 seconds each)
    val age: AnalyticsCoreKeyValue? get() {
        birthDate ?: return null

        // The getter also returns null when fromSQLFormat yields null.
        val bDate = Date().fromSQLFormat(birthDate) ?: return null
        // Integer division truncates each step: a gap of 630,720,000,000 ms gives 20,000, then 20,
        // and any partial year is dropped.
        return AnalyticsCoreKeyValue(
            "Age",
            ((Date().time - bDate.time) / 31_536_000 / 1000).toInt().toString()
        )
    }

    val group get() =
        AnalyticsCoreKeyValue("Group", userGroup?.title)

    val theme get() = AnalyticsCoreKeyValue(
        "OS Theme",
        when (app.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_NO -> "Light"
            Configuration.UI_MODE_NIGHT_YES -> "Dark"
            else -> "Unknown"
        }
    )

    override val userId: String?
        get() = id

    override val userName: String?
        get() = fullName

    override val userFirstName: String?
        get() = firstName

    override val userLastName: String?
        get() = lastName

    override val userEmail: String?
        get() = email

    override val userPhone: String?
        get() = phone

    override val userBirthDate: String?
        get() = birthDate

    override val userCity: String?
        get() = city



    /**
     * The list is rebuilt on each read. The age entry is null when birthDate is missing or
     * unparsable, and other entries may carry null values.
     */
    override val userAnalyticsFields: List<AnalyticsCoreKeyValue?>
        get() = listOf(
            age,
            theme,
            group,
            AnalyticsCoreKeyValue("Mobilization Date", serviceStartDate),
            AnalyticsCoreKeyValue("Demobilization Date", serviceFinishDate),
            AnalyticsCoreKeyValue("Status", status?.title),
            AnalyticsCoreKeyValue("Group Message", statusOtherMessage),
        )

    /**
     * This holds only the age, theme and group entries from userAnalyticsFields.
     */
    override val userAnalyticsPersistentProps: List<AnalyticsCoreKeyValue?>
        get() = listOf(
            age,
            theme,
            group
        )

    override val userGender: AnalyticsCoreUser.Gender?
        get() = when(gender){
                null -> null
                UserGender.Male -> AnalyticsCoreUser.Gender.Male
                else -> AnalyticsCoreUser.Gender.Female
            }
}
