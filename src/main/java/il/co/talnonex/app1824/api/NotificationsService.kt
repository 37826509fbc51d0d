/*
 * Retrofit interface for listing notifications from an offset date and registering this device's
 * Firebase token, both returning ApiResponse.
 */
package il.co.talnonex.app1824.api

import il.co.talnonex.app1824.models.NotificationModel
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface NotificationsService {
    /**
     * Retrofit omits a null query value, so a null offsetDate sends no offset_date.
     */
    @GET("system/notifications/get")
    fun list(@Query("offset_date")offsetDate: String?): Call<ApiResponse<Array<NotificationModel>>>

    /**
     * Sent as form fields; deviceType defaults to android, so callers can pass only token and
     * device id.
     */
    @FormUrlEncoded
    @POST("system/notifications/register")
    fun registerDevice(
            @Field("firebase_token") refreshedToken: String,
            @Field("device_id") deviceId: String,
            @Field("device_type") deviceType:String = "android"
    ): Call<ApiResponse<String>>

}
