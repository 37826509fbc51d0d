package il.co.talnonex.app1824.models

/**
 * The user's membership as sent by the server: {active, type, title}. Every field may be absent.
 */
class UserMembershipModel(
        var active: Boolean? = null,
        var type: UserMembershipType? = null,
        var title: String? = null
)
