package il.co.talnonex.app1824.models.feeds

/**
 * A button row of a feed; link is handled as a deep link.
 */
class FeedButtonModel {
    var id : String? = null

    var text : String? = null

    var link : String? = null
}
