/*
 * Retrofit interface with two calls: fetch membership details by GET, and subscribe by POSTing
 * card details as the request body, both wrapped in ApiResponse.
 */
package il.co.talnonex.app1824.api

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface MembershipService {
    @GET("users/membership/details")
    fun details():Call<ApiResponse<MembershipDetails>>

    @POST("users/membership/subscribe")
    fun subscribe(@Body body: MembershipSubscribeRequestBody):Call<ApiResponse<MembershipSubscriptionResponse>>
}
