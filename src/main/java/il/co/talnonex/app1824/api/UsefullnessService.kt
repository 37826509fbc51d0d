/*
 * Declares Retrofit calls for content items: a list whose offset_date filter is left out when
 * null, and a single item fetched by its path id.
 */
package il.co.talnonex.app1824.api

import il.co.talnonex.app1824.models.ContentModel
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface UsefullnessService {

    @GET("content/info")
    fun list(@Query("offset_date") offsetDate: String? = null): Call<ApiResponse<Array<ContentModel>>>

    @GET("content/{id}")
    fun get(@Path("id") itemId: String): Call<ApiResponse<ContentModel>>

}
