/*
 * Declares the Retrofit calls that change the shopping cart. Every call answers with the whole
 * updated CartModel, so a caller can replace its cart state with each response instead of patching
 * it.
 */
package il.co.talnonex.app1824.api

import il.co.talnonex.app1824.api.orders.GiftDetailsRequestModel
import il.co.talnonex.app1824.models.cart.CartModel

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface CartService {
    @FormUrlEncoded
    @POST("cart/add")
    fun addToCart(@Field("version_id") versionID: Int): Call<ApiResponse<CartModel>>

    @FormUrlEncoded
    @POST("cart/remove")
    fun remove(@Field("version_id") version: Int): Call<ApiResponse<CartModel>>

    /**
     * Sends both version ids and the quantity as form fields in a single request.
     */
    @FormUrlEncoded
    @POST("cart/change")
    fun change(
            @Field("from_version_id") from: Int,
            @Field("to_version_id") to: Int,
            @Field("quantity") quantity: Int
    ): Call<ApiResponse<CartModel>>

    @FormUrlEncoded
    @POST("cart/shipping.change")
    fun changeShipping(
            @Field("group_id") groupID: Int,
            @Field("option_id") optionID: Int
    ): Call<ApiResponse<CartModel>>

    /**
     * Not form-encoded: the gift details go as a serialized request body.
     */
    @POST("cart/gift.change")
    fun changeGift(@Body giftDetailsRequestModel: GiftDetailsRequestModel): Call<ApiResponse<CartModel>>
}
