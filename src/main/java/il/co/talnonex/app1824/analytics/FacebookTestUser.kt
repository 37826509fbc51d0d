package il.co.talnonex.app1824.analytics

class FacebookTestUser(val id: String?, val name: String?, val email: String?) : AnalyticsCoreUser {
    override val userId: String?
        get() = id
    override val userName: String?
        get() = name
    override val userEmail: String?
        get() = email
    override val userFirstName: String?
        get() = null
    override val userLastName: String?
        get() = null
    override val userGender: AnalyticsCoreUser.Gender?
        get() = null
    override val userPhone: String?
        get() = null
    override val userBirthDate: String?
        get() = null
    override val userCity: String?
        get() = null
    override val serviceStartDate: String?
        get() = null
    override val serviceFinishDate: String?
        get() = null
    override val titleStatus: String?
        get() = null
    override val groupStatusTitle: String?
        get() = null
    override val statusOtherMessage: String?
        get() = null
    override val city: String?
        get() = null
    override val createdAt: String?
        get() = null
    /**
     * These lists must be non-null by type, so empty lists mean the user has no extra fields or
     * props.
     */
    override val userAnalyticsFields: List<AnalyticsCoreKeyValue>
        get() = listOf()
    override val userAnalyticsPersistentProps: List<AnalyticsCoreKeyValue>
        get() = listOf()

}
