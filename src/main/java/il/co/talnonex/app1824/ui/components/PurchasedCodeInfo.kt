/*
 * Pairs common data with a purchased code string, shown by PurchasedCodeInfoViewHolder.
 */
package il.co.talnonex.app1824.ui.components

import il.co.talnonex.app1824.models.common.CommonDataModel
import il.co.talnonex.app1824.ui.Holder

@Holder(holderClass = PurchasedCodeInfoViewHolder::class)
class PurchasedCodeInfo(var data: CommonDataModel, var code: String) : ViewModel()
