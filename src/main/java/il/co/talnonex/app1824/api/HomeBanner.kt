/*
 * Gson model for one home banner. Every field is optional, and the JSON keys open_title and
 * open_url map to the camel-case properties.
 */
package il.co.talnonex.app1824.api

import com.google.gson.annotations.SerializedName

class HomeBanner(
        var id: Int? = null,
        var title: String? = null,
        var subtitle: String? = null,
        @SerializedName("open_title")
        var openTitle: String? = null,
        @SerializedName("open_url")
        var openUrl: String? = null
)
