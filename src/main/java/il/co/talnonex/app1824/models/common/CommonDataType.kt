/*
 * Lists the kinds of content item and maps each to JSON names for Gson, a color resource, and
 * singular and plural string resources. Gson goes by the SerializedName annotations, while parse
 * accepts a wider, case-insensitive set of spellings. Notification has no annotation, so Gson uses
 * its constant name, and parse never returns it.
 */
package il.co.talnonex.app1824.models.common

import androidx.annotation.ColorRes

import com.google.gson.annotations.SerializedName

import il.co.talnonex.app1824.R

enum class CommonDataType(var title: String?) {
    @SerializedName("education")
    Study("Education"),
    @SerializedName(value = "nightlifes", alternate = ["nightlife","event"])
    Event("Event"),
    @SerializedName(value = "benefits", alternate = ["benefit"])
    Benefit("Benefit"),
    @SerializedName(value = "coupons", alternate = ["coupon"])
    Coupon("Coupon"),
    @SerializedName(value = "jobs", alternate = ["job"])
    Job("Job"),
    @SerializedName(value = "articles", alternate = ["article"])
    Magazine("Article"),
    @SerializedName("content")
    Usefulness("Usefulness"),
    Notification("Notification"),
    @SerializedName(value = "product", alternate = ["shop","shopping"])
    Product("Product");
    companion object {
        /**
         * Lowercases first, so "Jobs" and "JOBS" both give Job; a null or unknown string gives
         * null.
         */
        fun parse(data : String?) : CommonDataType?{
            val processed = data?.lowercase()
            return when (processed) {
                "event","nightlife","nightlifes","events","night_life","night_lifes" -> Event
                "benefit","benefits" -> Benefit
                "coupon","coupons" -> Coupon
                "job","jobs" -> Job
                "article","articles" -> Magazine
                "product","shop","shopping" -> Product
                "content","contents" -> Usefulness
                "education","educations" -> Study
                else -> null
            }
        }
    }
    @get:ColorRes
    val color: Int
        get() {
            // The when covers all nine constants with no else, so a new constant will not compile
            // until it gets a color here and in both string getters.
            return when (this) {
                Notification -> R.color.blacky
                Study -> R.color.light_teal
                Event -> R.color.warm_pink
                Benefit -> R.color.warm_pink
                Coupon-> R.color.light_teal
                Job-> R.color.lightGold
                Product-> R.color.light_teal
                Magazine -> R.color.blacky
                Usefulness -> R.color.blacky
            }
        }
    val serializedName: String?
        get() {
            return try {
                // An enum's toString is its constant name, which is also its Java field name. For
                // example, Job gives "jobs" and Event gives "nightlifes", while Notification has
                // no annotation and gives null.
                javaClass.getField(this.toString()).getAnnotation(SerializedName::class.java)?.value
            } catch (e: Exception){
                null
            }
        }
    val localizedItemName: Int
        get() = when(this){
            Event -> R.string.event
            Benefit -> R.string.benefit
            Coupon -> R.string.coupon
            Job -> R.string.job
            Magazine -> R.string.article
            Notification -> R.string.notification
            Usefulness -> R.string.usefulness
            Study -> R.string.study
            Product -> R.string.product
        }
    /**
     * Only the first six kinds differ from localizedItemName; Notification, Usefulness and Study
     * use the same string in both.
     */
    val localizedTypeName: Int
        get() = when(this){
            Event -> R.string.events
            Benefit -> R.string.benefits
            Coupon -> R.string.coupons
            Job -> R.string.jobs
            Magazine -> R.string.magazine
            Notification -> R.string.notification
            Usefulness -> R.string.usefulness
            Study -> R.string.study
            Product -> R.string.shop
        }
}
