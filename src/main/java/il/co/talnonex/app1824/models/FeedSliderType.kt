/*
 * Slider layout kinds; without SerializedName, Gson expects these exact lowercase names.
 */
package il.co.talnonex.app1824.models

enum class FeedSliderType {
    stories, cards
}
