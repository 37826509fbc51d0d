/*
 * Holds the leads and purchases arrays of a benefits response and derives one combined benefit
 * list from them. Each read of benefits rebuilds the list, links each benefit back to its lead or
 * purchase, and sorts by update time.
 */
package il.co.talnonex.app1824.api

import il.co.talnonex.app1824.extensions.fromSQLFormat
import il.co.talnonex.app1824.models.benefits.BenefitAppliance
import il.co.talnonex.app1824.models.benefits.BenefitModel
import il.co.talnonex.app1824.models.benefits.BenefitPurchasedCodeModel
import java.util.Date

class MyBenefitsResponse {
    var leads: Array<BenefitAppliance>? = null
    var purchases: Array<BenefitPurchasedCodeModel>? = null
    // Built from leads and purchases, newest first
    var benefits: Array<BenefitModel>? = null
        get() {
            val leadsBenefits = (leads ?: arrayOf()).map {
                it.benefit?.appliance = it
                // A lead whose benefit is null makes !! throw, so the whole read fails; purchases
                // at 67 behave the same.
                it.benefit!!
            }.toTypedArray()
            val purchasesBenefits = (purchases ?: arrayOf()).map {
                it.benefit?.purchasedCode = it
                it.benefit!!
            }.toTypedArray()
            val allBenefits = leadsBenefits + purchasesBenefits
            return allBenefits
                    .sortedByDescending {
                        // The lead's appliance time is used if set, otherwise the purchased code's
                        // time.
                        Date().fromSQLFormat(it.appliance?.updatedTime ?: it.purchasedCode?.updatedTime)
                    }
                    .toTypedArray()
        }
}
