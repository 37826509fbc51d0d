/*
 * Declares one Retrofit call that lists companies as CommonDataSource entries wrapped in
 * ApiResponse.
 */
package il.co.talnonex.app1824.api

import il.co.talnonex.app1824.models.common.CommonDataSource

import retrofit2.Call
import retrofit2.http.GET

interface CompaniesService {
    @GET("companies")
    fun companies(): Call<ApiResponse<Array<CommonDataSource>>>
}
