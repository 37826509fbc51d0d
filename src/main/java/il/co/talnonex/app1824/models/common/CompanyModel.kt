package il.co.talnonex.app1824.models.common

import android.os.Parcel
import com.google.gson.annotations.SerializedName
import il.co.talnonex.app1824.extensions.Gsonable
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

/**
 * Maps the server's "company_name" and "logo" fields onto the shared title and avatar.
 */
@Gsonable
@Parcelize
class CompanyModel(
    @SerializedName("company_name") override var title: String? = null,
    @SerializedName("logo") override var avatar: String? = null
) : CommonDataSource() {
    // CommonDataSource's own parcel layout, which the parceler below can't reach through super.
    private fun writeSource(parcel: Parcel, flags: Int) = super.writeToParcel(parcel, flags)

    /**
     * Keeps CommonDataSource's whole layout, so id, contacts and branches come back with the
     * title and avatar.
     */
    companion object : Parceler<CompanyModel> {
        override fun CompanyModel.write(parcel: Parcel, flags: Int) = writeSource(parcel, flags)

        override fun create(parcel: Parcel) = CommonDataSource.createFromParcel(parcel).let {
            CompanyModel(it.title, it.avatar).apply {
                id = it.id; email = it.email; phone = it.phone; location = it.location; branches = it.branches
            }
        }
    }
}
