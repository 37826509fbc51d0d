/*
 * Describes one card in a feed: display fields such as title, cover and price, guest and
 * members-only access flags, and one optional typed payload. Gson fills the fields from JSON, with
 * snake_case keys mapped through SerializedName, so members_link lands in membersDeeplink.
 */
package il.co.talnonex.app1824.models

import com.google.gson.annotations.SerializedName
import il.co.talnonex.app1824.models.articles.ArticleModel
import il.co.talnonex.app1824.models.benefits.BenefitModel
import il.co.talnonex.app1824.models.common.CommonDataModel
import il.co.talnonex.app1824.models.coupons.CouponModel
import il.co.talnonex.app1824.models.educations.EducationModel
import il.co.talnonex.app1824.models.events.EventModel
import il.co.talnonex.app1824.models.jobs.JobModel
import il.co.talnonex.app1824.models.products.ProductModel

class FeedCardModel(

        var id                    :  Int?         = null,
        var title                 :  String?      = null,
        var subtitle              :  String?      = null,
        var cover                 :  String?      = null,
        var url                   :  String?      = null,
        var price                 :  String?      = null,
        @SerializedName("original_price")
        var originalPrice         :  String?      = null,
        @SerializedName("guest_enabled")
        var guestEnabled          : Boolean?      = null,
        @SerializedName("members_only")
        var membersOnly           :  Boolean?     = null,
        @SerializedName("members_link")
        var membersDeeplink       :  String?      = null,
        var product               :  ProductModel?      = null,
        var event                 :  EventModel?        = null,
        var coupon                :  CouponModel?      = null,
        var benefit               :  BenefitModel?      = null,
        var article               :  ArticleModel?      = null,
        var content               :  ContentModel?      = null,
        var job                   :  JobModel?      = null,
        var education             : EducationModel? = null
) {
    /**
     * Returns the first non-null payload in the order product, event, coupon, benefit, article,
     * content, job, education, so a card with both event and coupon set yields the event. It is
     * null when all are null or the chosen one is not a CommonDataModel.
     */
    val obj : CommonDataModel? get() = (product ?: event ?: coupon ?: benefit ?: article ?: content ?: job ?: education) as? CommonDataModel

}
