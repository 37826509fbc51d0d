package il.co.talnonex.app1824.models.common

import com.google.gson.annotations.SerializedName
import il.co.talnonex.app1824.extensions.Gsonable
import kotlinx.parcelize.Parcelize

/**
 * Maps the server's "company_name" and "logo" fields onto the shared title and avatar.
 */
@Gsonable
@Parcelize
class CompanyModel(
    @SerializedName("company_name") override var title: String? = null,
    @SerializedName("logo") override var avatar: String? = null
) : CommonDataSource()
