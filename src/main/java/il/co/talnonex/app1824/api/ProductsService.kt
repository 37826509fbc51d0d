/*
 * Retrofit interface for product listings, single products, liked products, categories and
 * companies. Filters are optional with null defaults, and Retrofit drops null query values, so
 * callers send only the filters they set.
 */
package il.co.talnonex.app1824.api

import il.co.talnonex.app1824.models.common.CategoryModel
import il.co.talnonex.app1824.models.products.NewCompanyModel
import il.co.talnonex.app1824.models.products.ProductModel
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ProductsService {
    /**
     * The parameter named source is sent as company_id.
     */
    @GET("products/home")
    fun home(@Query("company_id") source: Int? = null): Call<ApiResponse<Array<ProductModel>>>

    /**
     * Only offset is required; this call returns a PaginatedResponse, while the other list calls
     * return plain arrays.
     */
    @GET("products")
    fun list(@Query("realm") realm: String? = null,
             @Query("shop") shop: String? = null,
             @Query("category_id") categoryId: Int? = null,
             @Query("company_id") companyId: Int? = null,
             @Query("offset") offset: Int
             ): Call<ApiResponse<PaginatedResponse<ProductModel>>>

    /**
     * Both limit and offset are required here.
     */
    @GET("products/liked")
    fun liked(@Query("limit") limit:Int, @Query("offset") offset: Int): Call<ApiResponse<Array<ProductModel>>>

    /**
     * itemId is placed into the URL path.
     */
    @GET("products/{id}")
    fun get(@Path("id") itemId: String): Call<ApiResponse<ProductModel>>

    @GET ("products/categories")
    fun categories(@Query("realm") realm: String? = null,
                   @Query("shop") shop: String? = null,
                   @Query("company_id") companyID: Int? = null
    ):Call<ApiResponse<Array<CategoryModel>>>

    @GET ("companies")
    /**
     * Companies are filtered by category, whereas categories above are filtered by company.
     */
    fun companies(@Query("realm") realm: String? = null,
                   @Query("shop") shop: String? = null,
                   @Query("category_id") categoryID: Int? = null
    ):Call<ApiResponse<Array<NewCompanyModel>>>
}
