package il.co.talnonex.app1824.models.feeds

/**
 * A feed page: its title and its rows in display order.
 */
class FeedModel {
    var title : String? = null

    var items : Array<FeedItemModel>? = null
}
