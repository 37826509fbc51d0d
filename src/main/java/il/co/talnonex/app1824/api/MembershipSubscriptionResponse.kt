/*
 * Result of a subscribe call: nullable success flag, feed and message.
 */
package il.co.talnonex.app1824.api

data class MembershipSubscriptionResponse (
        val success:Boolean?,
        val feed:String?,
        val message: String?
)
