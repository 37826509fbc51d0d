/*
 * Holds one feed card's item, cover ratio, visibility flags and click callback. The Holder
 * annotation ties it to FeedCardViewHolder, which reads each flag in bind and calls onClick on a
 * tap.
 */
package il.co.talnonex.app1824.ui.screens.home

import il.co.talnonex.app1824.models.FeedCardModel
import il.co.talnonex.app1824.ui.Holder
import il.co.talnonex.app1824.ui.components.ViewModel

@Holder(FeedCardViewHolder::class)
class FeedCardViewModel(val item: FeedCardModel,
                        val coverRatio: Float,
                        val titleVisible: Boolean,
                        val subtitleVisible: Boolean,
                        val priceVisible: Boolean,
                        val additionalInfoVisible: Boolean,
                        val onClick: () -> Unit): ViewModel()
