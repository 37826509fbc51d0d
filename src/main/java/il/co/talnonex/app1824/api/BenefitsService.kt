/*
 * Declares the Retrofit endpoints for benefits: home and favorite lists, a filtered paged list,
 * companies, past purchases, buying one benefit and fetching one by id. Each method only builds a
 * Call whose body is wrapped in ApiResponse, so nothing is sent until the caller executes or
 * enqueues it.
 */
package il.co.talnonex.app1824.api

import il.co.talnonex.app1824.models.benefits.BenefitModel
import il.co.talnonex.app1824.models.benefits.BenefitPurchasedCodeModel
import il.co.talnonex.app1824.models.common.CompanyModel

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface BenefitsService {
    @GET("system/home/benefits")
    fun home(@Query("company_id") source: Int? = null): Call<ApiResponse<Array<BenefitModel>>>

    @GET("favorites/benefits")
    fun favorites(@Query("offset_date") offsetDate: String? = null): Call<ApiResponse<Array<BenefitModel>>>

    /**
     * Every filter defaults to null, and Retrofit drops null query values, so list() with no
     * arguments requests the list without any filter or paging marker.
     */
    @GET("benefits/get")
    fun list(
            @Query("category") category: Int? = null,
            @Query("company_id") source: Int? = null,
            @Query("location") location: String? = null,
            @Query("offset") offset: Int? = null,
            @Query("offset_position") positionOffset: Int? = null,
            @Query("offset_date") offsetDate: String? = null
    ): Call<ApiResponse<Array<BenefitModel>>>

    @GET("benefits/companies")
    fun companies(): Call<ApiResponse<Array<CompanyModel>>>

    @GET("benefits/list/purchase")
    fun purchased(@Query("offset_date") offsetDate: String? = null): Call<ApiResponse<MyBenefitsResponse>>

    /**
     * Posts the id as a form field rather than as a JSON body.
     */
    @FormUrlEncoded
    @POST("benefits/purchase")
    fun purchase(@Field("id") id: Int): Call<ApiResponse<Array<BenefitPurchasedCodeModel>>>

    @GET("benefits/get/{id}")
    fun get(@Path("id") itemId: String): Call<ApiResponse<BenefitModel>>
}
