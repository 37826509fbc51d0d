/*
 * Holds a purchase header's data: main and optional sub data, the accent color, the selected
 * amount and a callback that receives a new amount and returns a Boolean.
 */
package il.co.talnonex.app1824.ui.components

import il.co.talnonex.app1824.models.common.CommonDataModel
import il.co.talnonex.app1824.ui.Holder

/**
 * Open, so subclasses inherit these fields and the ContentBuyingCommonViewHolder holder link.
 */
@Suppress("ArrayInDataClass")
@Holder(holderClass = ContentBuyingCommonViewHolder::class)
open class BuyingHeader (
    val data: CommonDataModel,
    val subData: CommonDataModel?,
    val ascentColor: Int,
    var selectedAmount: Int,
    var amountChanged: (Int) -> Boolean
) : ViewModel()
