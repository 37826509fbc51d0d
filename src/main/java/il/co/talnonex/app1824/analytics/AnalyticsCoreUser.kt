/*
 * Describes the user data that analytics delegates read: identity, contact and profile fields,
 * service dates, status texts and extra key/value lists. All scalar properties are nullable. The
 * two lists are not nullable, but their entries may be null.
 */
package il.co.talnonex.app1824.analytics

interface AnalyticsCoreUser {
    val userId: String?
    val userName: String?
    val userFirstName: String?
    val userLastName: String?
    val userEmail: String?
    val userPhone: String?
    val userGender: Gender?
    val userCity: String?
    val userBirthDate: String?

    val userAnalyticsFields: List<AnalyticsCoreKeyValue?>
    val userAnalyticsPersistentProps: List<AnalyticsCoreKeyValue?>

    val serviceStartDate: String?
    val serviceFinishDate: String?

    val createdAt: String?
    val titleStatus: String?
    val statusOtherMessage: String?
    val groupStatusTitle: String?

    val city: String?

    enum class Gender { Male, Female }
}
