/*
 * Describes one feed slider: its heading and open link, layout settings such as items per page and
 * cover ratio, visibility and paging flags, members-only access, and the cards it shows. Gson
 * fills it from JSON using the snake_case keys given.
 */
package il.co.talnonex.app1824.models

import com.google.gson.annotations.SerializedName

/**
 * paddingBetween is read from the paddings_enabled key and membersDeeplink from members_link; type
 * is a val, so it cannot be reassigned through the property once built.
 */
class FeedSliderModel(

        var id                      :   Int?        =   null,
        var title                   :   String?     =   null,
        @SerializedName("open_title")
        var openTitle               :   String?     =   null,
        @SerializedName("open_link")
        var openLink                :   String?     =   null,
        @SerializedName("items_per_page")
        var itemsPerPage            :   Float?      =   null,
        @SerializedName("cover_ratio")
        var coverRatio              :   Float?      =   null,
        @SerializedName("price_visible")
        var priceVisible            :   Boolean?    =   null,
        @SerializedName("subtitle_visible")
        var subtitleVisible         :   Boolean?    =   null,
        @SerializedName("additional_info_visible")
        var additionalInfoVisible   :   Boolean?    =   null,
        @SerializedName("paging_enabled")
        var pagingEnabled           :   Boolean?    =   null,
        @SerializedName("paddings_enabled")
        var paddingBetween          :   Boolean?    =   null,
        @SerializedName("title_visible")
        var titleVisible             :   Boolean?    =   null,
        @SerializedName("members_only")
        var membersOnly           :  Boolean?      = null,
        @SerializedName("members_link")
        var membersDeeplink       :  String?       = null,
        val type                    :   FeedSliderType? =  null,
        var items                   :   Array<FeedCardModel>? =  null
)
