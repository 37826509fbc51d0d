/*
 * Declares Retrofit endpoints for coupons in the same shape as the benefits service: home and
 * favorites lists, a paged filtered list, companies, purchased codes, purchase and lookup by id.
 * Unlike benefits, purchases post a JSON body instead of form fields.
 */
package il.co.talnonex.app1824.api

import il.co.talnonex.app1824.models.common.CompanyModel
import il.co.talnonex.app1824.models.coupons.CouponModel
import il.co.talnonex.app1824.models.coupons.CouponPurchasedCodeModel

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface CouponsService {
    @GET("system/home/coupons")
    fun home(@Query("company_id") source: Int? = null): Call<ApiResponse<Array<CouponModel>>>

    @GET("favorites/coupons")
    fun favorites(@Query("offset_date") offsetDate: String? = null): Call<ApiResponse<Array<CouponModel>>>

    /**
     * All filters default to null and Retrofit omits null query values, so callers pass only the
     * filters and paging markers they need.
     */
    @GET("coupons/get")
    fun list(
        @Query("category") category: Int? = null,
        @Query("company_id") source: Int? = null,
        @Query("location") location: String? = null,
        @Query("offset") offset: Int? = null,
        @Query("offset_position") positionOffset: Int? = null,
        @Query("offset_date") offsetDate: String? = null
    ): Call<ApiResponse<Array<CouponModel>>>

    @GET("coupons/companies")
    fun companies(): Call<ApiResponse<Array<CompanyModel>>>

    @GET("coupons/purchaseList")
    fun purchased(@Query("offset_date") offsetDate: String? = null): Call<ApiResponse<Array<CouponPurchasedCodeModel>>>

    /**
     * Both purchase overloads hit the same endpoint. Kotlin picks one by the request type passed,
     * which decides the JSON body sent, and both decode purchased codes.
     */
    @POST("coupons/purchase")
    fun purchase(@Body content: LegacyCouponPurchaseWithSavedCardRequest): Call<ApiResponse<Array<CouponPurchasedCodeModel>>>

    @POST("coupons/purchase")
    fun purchase(@Body content: LegacyCouponPurchase): Call<ApiResponse<Array<CouponPurchasedCodeModel>>>

    @GET("coupons/get/{id}")
    fun get(@Path("id") itemId: String): Call<ApiResponse<CouponModel>>
}
