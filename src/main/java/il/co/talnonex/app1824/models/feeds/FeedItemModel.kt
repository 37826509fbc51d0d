/*
 * Holds one feed entry: an optional id plus optional slider, text and button parts, each null when
 * absent.
 */
package il.co.talnonex.app1824.models.feeds

import il.co.talnonex.app1824.models.FeedSliderModel

class FeedItemModel {
    var id : Int? = null

    var slider : FeedSliderModel? = null

    var text : FeedTextModel? = null

    var button : FeedButtonModel? = null
}
