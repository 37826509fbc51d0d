/*
 * Gson model of one study application: its id, created and updated times, and the education
 * applied to.
 */
package il.co.talnonex.app1824.models.educations

import com.google.gson.annotations.SerializedName

class AppliedStudyModel (
  val id: Int? = null,

  @SerializedName("created_at")
  val createdAt: String? = null,

  @SerializedName("updated_at")
  var updatedTime: String? = null,

  @SerializedName("education")
  var study: EducationModel? = null
)
