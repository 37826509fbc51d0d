/*
 * Declares the Retrofit calls for articles: one article by id, filtered and paged lists, home
 * articles and author lists for each content type.
 */
package il.co.talnonex.app1824.api

import il.co.talnonex.app1824.models.articles.ArticleModel
import il.co.talnonex.app1824.models.articles.EditorModel
import il.co.talnonex.app1824.models.common.CommonDataType

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface MagazinesService {
    @GET("articles/get/{id}")
    fun get(@Path("id") itemId: String): Call<ApiResponse<ArticleModel>>


    /**
     * Null values are dropped from the query, so a first page leaves out all three offsets; source
     * is sent as author_id.
     */
    @GET("articles/get")
    fun list(
        @Query("category") category: Int? = null,
        @Query("author_id") source: Int? = null,
        @Query("location") location: String? = null,
        @Query("offset") offset: Int? = null,
        @Query("offset_position") positionOffset: Int? = null,
        @Query("offset_date") offsetDate: String? = null
    ): Call<ApiResponse<Array<ArticleModel>>>

    @GET(value = "system/home/articles")
    fun home(@Query("author_id") source: Int? = null): Call<ApiResponse<Array<ArticleModel>>>

    /**
     * The type value fills the first path segment, so one method serves the authors of any
     * CommonDataType.
     */
    @GET("{type}/authors")
    fun editors(
        @Path("type") type: CommonDataType
    ): Call<ApiResponse<Array<EditorModel>>>
}
