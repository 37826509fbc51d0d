/*
 * Holds one job application for Gson: its id, the server timestamps under snake_case keys, and the
 * job applied for. Every field is optional and defaults to null.
 */
package il.co.talnonex.app1824.models.jobs

import com.google.gson.annotations.SerializedName

class AppliedJobModel(val id: Int? = null,
                      @SerializedName("created_at")
                      val createdAt: String? = null,
                      @SerializedName("updated_at")
                      var updatedTime: String? = null,
                      var job: JobModel? = null)
