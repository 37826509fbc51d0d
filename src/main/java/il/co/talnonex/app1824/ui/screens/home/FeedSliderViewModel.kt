/*
 * Pairs a slider model with its click callback; @Holder ties it to FeedSliderViewHolder, which
 * calls onClick with each tapped card.
 */
package il.co.talnonex.app1824.ui.screens.home

import il.co.talnonex.app1824.models.FeedCardModel
import il.co.talnonex.app1824.models.FeedSliderModel
import il.co.talnonex.app1824.ui.Holder
import il.co.talnonex.app1824.ui.components.ViewModel

@Holder(FeedSliderViewHolder::class)
class FeedSliderViewModel(val slider: FeedSliderModel, val onClick: (FeedCardModel) -> Unit) : ViewModel()
