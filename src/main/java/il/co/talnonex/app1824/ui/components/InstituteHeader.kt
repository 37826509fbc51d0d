/*
 * Pairs a data model with an accent color for the header row that ContentInstituteHeaderViewHolder
 * binds.
 */
package il.co.talnonex.app1824.ui.components

import il.co.talnonex.app1824.models.common.CommonDataModel
import il.co.talnonex.app1824.ui.Holder

@Holder(holderClass = ContentInstituteHeaderViewHolder::class)
class InstituteHeader(var data: CommonDataModel, var ascentColor: Int): ViewModel()
