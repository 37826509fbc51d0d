/*
 * Carries one card's details and payer contacts; number, holder name, holder ID and CVV are
 * read-only.
 */
package il.co.talnonex.app1824.models

class CreditCard(
        val number: String?,
        val holderName: String?,
        val holderId: String?,
        val cvv: String?,
        var expirationMonth: String?,
        var expirationYear: String?,
        var phone: String?,
        var email: String?,
        var type: CreditCardType?,
        var save: Boolean
)
