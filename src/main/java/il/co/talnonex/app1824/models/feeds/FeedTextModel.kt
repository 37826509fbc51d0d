package il.co.talnonex.app1824.models.feeds

/**
 * A text row of a feed.
 */
class FeedTextModel {
    var value : String? = null
}
