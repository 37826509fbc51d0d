/*
 * Slider model holding a title, image strings and an optional ratio.
 */
package il.co.talnonex.app1824.ui.components

import il.co.talnonex.app1824.ui.Holder

@Holder(holderClass = ImagesSliderViewHolder::class)
class ImagesSlider(val title: String, val images: Array<String>, val ratio: Float? = null) : ViewModel()
