/*
 * Gson model for the home screen's banner data: legacy top items, companies, one banner and a row
 * button.
 */
package il.co.talnonex.app1824.api

import com.google.gson.annotations.SerializedName

import il.co.talnonex.app1824.models.common.CommonDataModel
import il.co.talnonex.app1824.models.common.CompanyModel
import il.co.talnonex.app1824.models.feeds.FeedButtonModel

class HomeBanners(
        @SerializedName("legacy_top5") var top5: Array<TopItem>? = null,
        @Transient                     var parsedTop5: Array<CommonDataModel>? = null,

        @SerializedName("legacy_companies") var companies: Array<CompanyModel>? = null,
        var banner: HomeBanner? = null,
        @SerializedName("row_button") val rowButton: FeedButtonModel? = null
)
