/*
 * Retrofit interface to create an order from a request body and to list orders from an offset.
 */
package il.co.talnonex.app1824.api

import il.co.talnonex.app1824.api.orders.OrderCreateRequest
import il.co.talnonex.app1824.models.OrderModel
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface OrdersService {
    @POST ("orders/create")
    fun create(@Body request: OrderCreateRequest): Call<ApiResponse<OrderModel>>

    /**
     * offset has no default, so every call must supply one.
     */
    @GET("orders")
    fun list(@Query("offset") offset:Int): Call<ApiResponse<Array<OrderModel>>>
}
