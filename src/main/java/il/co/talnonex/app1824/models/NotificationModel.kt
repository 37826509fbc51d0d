/*
 * Represents a notification whose JSON may carry a related content model under its own key,
 * alongside the item id, item type and text. setEncapsulatedModel places a model into its slot by
 * runtime type, and getEncapsulatedModel reads back whichever slot is filled first in a fixed
 * order.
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
import il.co.talnonex.app1824.utils.log

class NotificationModel(
    @SerializedName("jobs")
    var job: JobModel? = null,
    @SerializedName("educations")
    var education: EducationModel? = null,
    @SerializedName("coupons")
    var coupon: CouponModel? = null,
    @SerializedName("benefits")
    var benefit: BenefitModel? = null,
    @SerializedName("nightlifes")
    var event: EventModel? = null,
    @SerializedName("articles")
    var article: ArticleModel? = null
) : CommonDataModel() {

    @SerializedName("item_id")
    var itemId: Int? = null
    @SerializedName("item_type")
    var itemType: String? = null
    @SerializedName("content")
    var messageContent: String? = null

    /**
     * Fills only the matching slot and leaves the others as they are; a null or unlisted type is
     * logged and changes nothing. Because slots are never cleared, setting an article while a job
     * is already set still makes getEncapsulatedModel return the job.
     */
    fun setEncapsulatedModel(value: CommonDataModel?) {
        when (value) {
            is JobModel -> job = value
            is EducationModel -> education = value
            is CouponModel -> coupon = value
            is BenefitModel -> benefit = value
            is EventModel -> event = value
            is ArticleModel -> article = value
            else -> log("NotificationModel", "Can't create notification with this type of model")
        }
    }

    // Returns the first wrapped model that is set
    fun getEncapsulatedModel(): CommonDataModel? {
        return job ?: education ?: coupon ?: benefit ?: event ?: article
    }
}
