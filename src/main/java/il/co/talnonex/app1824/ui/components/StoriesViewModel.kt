/*
 * Holds story items and a replaceable click callback, which may receive null, for
 * StoriesRowViewHolder.
 */
package il.co.talnonex.app1824.ui.components

import il.co.talnonex.app1824.ui.Holder

@Holder(holderClass = StoriesRowViewHolder::class)
class StoriesViewModel(val stories: Array<StoryViewModel>, var storyClicked: ((StoryViewModel?) -> Unit)) :
    ViewModel()
