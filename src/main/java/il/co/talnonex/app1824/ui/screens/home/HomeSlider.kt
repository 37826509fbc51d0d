/*
 * Carries the slides for the home banner carousel, and its Holder annotation names
 * HomeSliderViewHolder as the holder class.
 */
package il.co.talnonex.app1824.ui.screens.home

import il.co.talnonex.app1824.models.common.CommonDataModel
import il.co.talnonex.app1824.ui.Holder
import il.co.talnonex.app1824.ui.components.ViewModel

@Holder(holderClass = HomeSliderViewHolder::class)
class HomeSlider(
    val slides: Array<CommonDataModel>
): ViewModel()
