/*
 * Data model for a counters row shown by ContentCountersViewHolder. Every field defaults to null.
 */
package il.co.talnonex.app1824.ui.components

import il.co.talnonex.app1824.ui.Holder

import java.util.Date

@Holder(holderClass = ContentCountersViewHolder::class)
class Counters(val time: Date? = null,val hidePurchasesCounter:Boolean? = null,val sold:Int? = null,val discount:Float? = null): ViewModel()
