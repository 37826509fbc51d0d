/*
 * Wraps card data with an after-purchase flag; @Holder ties it to PurchasedHeaderViewHolder for
 * rendering.
 */
package il.co.talnonex.app1824.ui.components

import il.co.talnonex.app1824.models.common.CommonDataModel
import il.co.talnonex.app1824.ui.Holder

@Holder(holderClass = PurchasedHeaderViewHolder::class)
class PurchasedHeaderViewModel(val data: CommonDataModel, val afterPurchase: Boolean, val ascentColor: Int) : ViewModel()
