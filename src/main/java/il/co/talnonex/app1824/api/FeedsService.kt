/*
 * Declares one Retrofit call that fetches a feed, substituting its string id into the path.
 */
package il.co.talnonex.app1824.api

import il.co.talnonex.app1824.models.feeds.FeedModel

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface FeedsService {
    @GET("feeds/{id}")
    fun get(@Path("id") id: String): Call<ApiResponse<FeedModel>>
}
