/*
 * Carries display details for a place, with optional locations; the Holder annotation names
 * ContentAddressViewHolder as this model's holder class.
 */
package il.co.talnonex.app1824.ui.components

import il.co.talnonex.app1824.models.common.CommonLocation
import il.co.talnonex.app1824.ui.Holder

@Suppress("ArrayInDataClass")
@Holder(holderClass = ContentAddressViewHolder::class)
class Address (
    var name: String?,
    val avatarUrl: String?,
    val phone: String?,
    val openHours: String?,
    val website: String?,
    val locations: Array<CommonLocation>? = null,

    ): ViewModel()
