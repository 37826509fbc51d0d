/*
 * Declares Retrofit endpoints for nightlife events in the same shape as the coupon service, using
 * nightlife paths. Favorites here take a numeric offset as well as an offset date, and the two
 * purchase overloads decode different element types.
 */
package il.co.talnonex.app1824.api

import il.co.talnonex.app1824.models.common.CompanyModel
import il.co.talnonex.app1824.models.coupons.CouponPurchasedCodeModel
import il.co.talnonex.app1824.models.events.EventModel
import il.co.talnonex.app1824.models.events.EventPurchasedCodeModel

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface EventsService {
    @GET("system/home/nightlife")
    fun home(@Query("company_id") source: Int? = null): Call<ApiResponse<Array<EventModel>>>

    /**
     * The only favorites call in these services that also sends a numeric offset.
     */
    @GET("favorites/nightlifes")
    fun favorites(
        @Query("offset") offset: Int? = null,
        @Query("offset_date") offsetDate: String? = null
    ): Call<ApiResponse<Array<EventModel>>>

    /**
     * Retrofit drops null filters from the query, so only the parameters the caller sets reach the
     * server.
     */
    @GET("nightlife/get")
    fun list(
        @Query("category") category: Int? = null,
        @Query("company_id") source: Int? = null,
        @Query("location") location: String? = null,
        @Query("offset") offset: Int? = null,
        @Query("offset_position") positionOffset: Int? = null,
        @Query("offset_date") offsetDate: String? = null
    ): Call<ApiResponse<Array<EventModel>>>

    @GET("nightlife/companies")
    fun companies(): Call<ApiResponse<Array<CompanyModel>>>

    @GET("nightlife/purchaseList")
    fun purchased(@Query("offset_date") offsetDate: String? = null): Call<ApiResponse<Array<EventPurchasedCodeModel>>>

    /**
     * The saved-card overload decodes its answer as CouponPurchasedCodeModel entries, while the
     * overload below decodes EventPurchasedCodeModel entries from the same endpoint.
     */
    @POST("nightlife/purchase")
    fun purchase(@Body content: LegacyCouponPurchaseWithSavedCardRequest): Call<ApiResponse<Array<CouponPurchasedCodeModel>>>

    @POST("nightlife/purchase")
    fun purchase(@Body content: LegacyCouponPurchase): Call<ApiResponse<Array<EventPurchasedCodeModel>>>

    @GET("nightlife/get/{id}")
    fun get(@Path("id") itemId: String): Call<ApiResponse<EventModel>>

}
