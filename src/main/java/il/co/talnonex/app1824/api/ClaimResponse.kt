/*
 * Carries a single integer read from the JSON key amount.
 */
package il.co.talnonex.app1824.api

data class ClaimResponse(
        val amount: Int
)
