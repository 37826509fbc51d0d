/*
 * Declares Retrofit calls for user registration, the current profile, payment-detail removal and
 * profile edits; each returns an unexecuted Call around ApiResponse.
 */
package il.co.talnonex.app1824.api

import il.co.talnonex.app1824.models.UserModel
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface UsersService {

    @POST("users/register")
    fun updateUserProfile(@Body data: UserModel): Call<ApiResponse<String>>

    /**
     * This uses the same path as the JSON overload, but sends only an image as a multipart part.
     */
    @Multipart
    @POST("users/register")
    fun updateUserProfile(@Part image: MultipartBody.Part): Call<ApiResponse<String>>


    @GET("users/me")
    fun me(): Call<ApiResponse<UserModel>>

    @POST("users/payment.details/remove")
    fun removePaymentDetails(): Call<ApiResponse<Boolean>>

    @POST("users/edit")
    fun updateProfile(@Body data: ProfileEditRequestBody): Call<ApiResponse<UserModel>>

}
