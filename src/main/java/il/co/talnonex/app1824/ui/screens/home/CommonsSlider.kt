/*
 * Holds the data for a home-screen card slider, which CommonsSliderViewHolder renders through the
 * @Holder annotation. onClick receives the tapped slide.
 */
package il.co.talnonex.app1824.ui.screens.home

import il.co.talnonex.app1824.models.common.CommonDataModel
import il.co.talnonex.app1824.ui.Holder
import il.co.talnonex.app1824.ui.components.ViewModel

@Holder(
    holderClass = CommonsSliderViewHolder::class,
)
class CommonsSlider(
    val slides: Array<CommonDataModel>,
    val onClick: (CommonDataModel) -> Unit
) : ViewModel()
