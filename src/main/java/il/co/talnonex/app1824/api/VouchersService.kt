/*
 * Claims a voucher by posting its code form-encoded, and the reply decodes into ClaimResponse
 * inside ApiResponse.
 */
package il.co.talnonex.app1824.api

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface VouchersService {

    @FormUrlEncoded
    @POST("vouchers/claim")
    fun claim(@Field("code") code: String): Call<ApiResponse<ClaimResponse>>

}
