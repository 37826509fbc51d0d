/*
 * Holds a category tree read by Gson from either "all_children_attributes" or "children", and
 * writes it to a Parcel depth-first. The parent back-link is left out of both formats, so after
 * Gson parsing or unparceling, fillParents must be called on the root to restore it.
 */
package il.co.talnonex.app1824.models.common

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import il.co.talnonex.app1824.extensions.Gsonable

@Gsonable
class CategoryModel(
    var id: Int? = null,
    var title: String? = null,
    @SerializedName(value = "all_children_attributes", alternate = ["children"]) var children: Array<CategoryModel>? = null
): Parcelable {
    @Transient
    @kotlinx.serialization.Transient
    var  parent: CategoryModel?= null
    /**
     * Recurses through the whole subtree, so one call on the root links every descendant; a null
     * children array ends that branch.
     */
    fun fillParents(){
        children?.forEach {
            it.parent = this
            it.fillParents()
        }
    }


    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes an id flag and value, the title, then a children flag, the count and each child
     * recursively; createFromParcel must read in this same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (id == null){
            dest.writeInt(0)
        }else {
            dest.writeInt(1)
            dest.writeInt(id!!)
        }
        dest.writeString(title)
        if (children == null){
            dest.writeInt(0)
        }else {
            dest.writeInt(1)
            dest.writeInt(children!!.size)
            for (i in children!!) {
                i.writeToParcel(dest, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<CategoryModel> {
        override fun createFromParcel(parcel: Parcel): CategoryModel {
            val id = if (parcel.readInt()==0) null else parcel.readInt()
            val title = parcel.readString()
            var children : Array<CategoryModel>? = null
            if (parcel.readInt()!=0) {
                // Array's initializer runs in index order, so each child is read only after its
                // previous sibling's whole subtree.
                children = Array(parcel.readInt()) {
                    CategoryModel.createFromParcel(parcel)
                }
            }
            return CategoryModel(id, title, children)
        }

        override fun newArray(size: Int): Array<CategoryModel?> {
            return arrayOfNulls(size)
        }
    }
}
