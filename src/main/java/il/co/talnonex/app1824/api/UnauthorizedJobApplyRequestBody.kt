/*
 * Describes a job application for Gson: job_id names the id, the category keys match the constants
 * StudiesService uses, and contact details nest under user.
 */
package il.co.talnonex.app1824.api

import com.google.gson.annotations.SerializedName

data class UnauthorizedJobApplyRequestBody(
        @SerializedName("job_id")
        val id: Int? = null,
        @SerializedName("parent_category_id")
        val parentCategoryId: Int? = null,
        @SerializedName("child_category_id")
        val selectedCategory: Int? = null,
        @SerializedName("user")
        val user: UnauthorizedJobApplyUser? = null
)
