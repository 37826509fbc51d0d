/*
 * Declares Retrofit endpoints for education data: institutes, categories, filtered and home
 * listings, single items, applying, and applied and favorite studies. Each method only builds a
 * Call, so nothing is sent until the caller executes or enqueues it, and every reply arrives
 * wrapped in ApiResponse. Null arguments are left out of the request rather than sent empty.
 */
package il.co.talnonex.app1824.api

import il.co.talnonex.app1824.models.common.CategoryModel
import il.co.talnonex.app1824.models.educations.AppliedStudyModel
import il.co.talnonex.app1824.models.educations.EducationModel
import il.co.talnonex.app1824.models.educations.EducationSourceModel
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * EDUCATION_ID is the query key in list and the form field in apply, so both requests send the
 * same name.
 */
const val EDUCATION_ID = "education_id"
const val PARENT_CATEGORY_ID = "parent_category_id"
const val SELECTED_CATEGORY = "child_category_id"

interface StudiesService {

    @GET("education/getInstitutes")
    fun institutes(): Call<ApiResponse<Array<EducationSourceModel>>>

    @GET("education/categories")
    fun categories(): Call<ApiResponse<Array<CategoryModel>>>

    /**
     * With no arguments every filter is left out, so the server gets a bare request.
     */
    @GET("education/get")
    fun list(
            @Query("category_id") category: Int? = null,
            @Query(EDUCATION_ID) source: Int? = null,
            @Query("latitude") lat: Float? = null,
            @Query("longitude") lng: Float? = null,
            @Query("location_name") locationName: String? = null,
            @Query("offset_distance") offsetDistance: Float? = null,
            @Query("offset_date") offsetDate: String? = null): Call<ApiResponse<Array<EducationModel>>>

    @GET("system/home/education")
    fun home(@Query("institute_id") source: Int? = null): Call<ApiResponse<Array<EducationModel>>>

    @GET("education/get/{id}")
    fun get(@Path("id") itemId: String): Call<ApiResponse<EducationModel>>

    /**
     * The request is form-encoded, so each non-null id goes into the POST body.
     */
    @FormUrlEncoded
    @POST("education/apply")
    fun apply(
            @Field(EDUCATION_ID) id: Int? = null,
            @Field(PARENT_CATEGORY_ID) parentCategoryId: Int? = null,
            @Field(SELECTED_CATEGORY) selectedCategory: Int? = null
    ): Call<ApiResponse<String>>

    @GET("education/applied")
    fun applied( @Query("offset_date") offsetDate: String?): Call<ApiResponse<Array<AppliedStudyModel>>>

    @GET("favorites/education")
    fun favorites( @Query("offset_date") offsetDate: String?): Call<ApiResponse<Array<EducationModel>>>


}
