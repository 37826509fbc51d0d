/*
 * Holds a membership status and an offer, either of which may be null.
 */
package il.co.talnonex.app1824.api

data class MembershipDetails(val status: String?, val offer: MembershipDetailsOffer?)
