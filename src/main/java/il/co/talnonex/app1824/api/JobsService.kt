/*
 * Declares the Retrofit calls for jobs: lists, home picks, a single job, favorites, applied jobs,
 * companies, categories and applying. Each method only builds a Call, which sends nothing until it
 * is executed or enqueued, and every reply is wrapped in ApiResponse. Optional filters and paging
 * values default to null, and Retrofit leaves null values out of the request.
 */
package il.co.talnonex.app1824.api

import il.co.talnonex.app1824.models.common.CategoryModel
import il.co.talnonex.app1824.models.jobs.AppliedJobModel
import il.co.talnonex.app1824.models.jobs.JobModel
import il.co.talnonex.app1824.models.jobs.JobSourceModel

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface JobsService {
    /**
     * This form-encoded apply leaves any null id out of the form, so callers send only the ids
     * they have.
     */
    @FormUrlEncoded
    @POST("jobs/apply")
    fun apply(@Field("job_id") id: Int? = null, @Field("parent_category_id") parentCategoryId: Int? = null, @Field("child_category_id") selectedCategory: Int? = null) : Call<ApiResponse<String>>

    /**
     * This uses the same endpoint as the form version, but sends the whole request as a serialized
     * body.
     */
    @POST("jobs/apply")
    fun apply(@Body() data: UnauthorizedJobApplyRequestBody) : Call<ApiResponse<String>>

    @GET("jobs/get/{id}")
    fun get(@Path("id") itemId: String) : Call<ApiResponse<JobModel>>

    @GET(value = "system/home/jobs")
    fun home(@Query("company_id") source: Int? = null) : Call<ApiResponse<Array<JobModel>>>

    /**
     * Parameter names differ from the keys sent: parentCategory goes as route_id, category as
     * course_id and source as institution_id.
     */
    @GET(value = "jobs/get")
    fun list(@Query("route_id") parentCategory: Int? = null, @Query("course_id") category: Int? = null, @Query("institution_id") source: Int? = null,
             @Query("latitude") lat: Float? = null, @Query("longitude") lng: Float? = null, @Query("location_name") locationName: String? = null,
             @Query("offset") offset: Int? = null, @Query("offset_distance") offsetDistance: Float? = null,
             @Query("offset_date") offsetDate: String? = null) : Call<ApiResponse<Array<JobModel>>>

    /**
     * A null offsetDate (the first page) leaves offset_date out of the query.
     */
    @GET(value = "favorites/jobs")
    fun favorites(@Query("offset_date") offsetDate: String?) : Call<ApiResponse<Array<JobModel>>>

    @GET(value = "jobs/getInstitutes")
    fun companies() : Call<ApiResponse<Array<JobSourceModel>>>

    @GET("jobs/applied")
    fun applied(@Query("offset_date") offsetDate: String?) : Call<ApiResponse<Array<AppliedJobModel>>>

    @GET("jobs/categories")
    fun categories() : Call<ApiResponse<Array<CategoryModel>>>
}
