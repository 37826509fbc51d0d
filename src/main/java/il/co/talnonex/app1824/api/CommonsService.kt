/*
 * Declares shared Retrofit calls used across content types: category lists, free-text search,
 * error reporting and toggling a like. The CommonDataType argument fills the path segment for both
 * categories and likes.
 */
package il.co.talnonex.app1824.api

import com.google.gson.annotations.SerializedName

import il.co.talnonex.app1824.models.SearchResultItemModel
import il.co.talnonex.app1824.models.common.CategoryModel
import il.co.talnonex.app1824.models.common.CommonDataType
import il.co.talnonex.app1824.models.common.CommonLikeStatus

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface CommonsService {
    /**
     * Gson reads and writes these constants as "liked" and "purchased" rather than by their Kotlin
     * names.
     */
    enum class MyFilter {
        @SerializedName("liked")
        Liked,
        @SerializedName("purchased")
        Purchased
    }

    @GET("system/categories/{type}")
    fun categories(@Path("type") type: CommonDataType): Call<ApiResponse<Array<CategoryModel>>>

    @GET("search")
    fun search(@Query("query") query: String?): Call<ApiResponse<Array<SearchResultItemModel>>>

    /**
     * The message and localized text travel in the URL query, while the stack trace goes in the
     * form body.
     */
    @FormUrlEncoded
    @POST("system/report")
    fun report(
            @Query("message") message: String?,
            @Query("localized") localizedMessage: String?,
            @Field("stackTrace") stackTrace: String?
    ): Call<ApiResponse<String>>

    @GET("like/{type}/{id}")
    fun like(@Path("id") id: Int?,
             @Path("type") type: CommonDataType): Call<ApiResponse<CommonLikeStatus>>
}
