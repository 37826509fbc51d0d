/*
 * Phone login in two form-encoded POSTs: requestCode sends the phone number to verify/sendSms,
 * then checkCode sends that phone with the code to get a LoginResponse.
 */
package il.co.talnonex.app1824.api

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface AuthService {
    @FormUrlEncoded
    @POST("verify/sendSms")
    fun requestCode(
        @Field("phone") phone: String
    ): Call<ApiResponse<String>>

    @FormUrlEncoded
    @POST("verify/confirm")
    fun checkCode(
        @Field("phone") phone: String,
        @Field("code") code: String
    ): Call<ApiResponse<LoginResponse>>
}
