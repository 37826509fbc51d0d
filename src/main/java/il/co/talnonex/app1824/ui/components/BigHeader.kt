/*
 * Pairs a CommonDataModel with an accent color and optional main and background colors.
 */
package il.co.talnonex.app1824.ui.components

import il.co.talnonex.app1824.models.common.CommonDataModel

@Suppress("ArrayInDataClass")
class BigHeader (
    val data: CommonDataModel,

    val ascentColor: Int,
    val mainColor: Int? = null,
    val backgroundColor: Int? = null
): ViewModel()
