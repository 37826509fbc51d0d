package il.co.talnonex.app1824.extensions.base

import android.content.Context
import android.content.res.Resources
import android.view.View

import androidx.annotation.ColorRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * Base of every list holder. Data is the bound model; Binding names the view binding class whose
 * static inflate(LayoutInflater) ViewGroup.inflate(holderClass) uses to build the row. A null
 * itemView (no binding found) fails here, as RecyclerView.ViewHolder would.
 */
abstract class BaseHolder<Data, Binding>(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {

    val context: Context
        get() = itemView.context

    val resources: Resources
        get() = itemView.resources

    abstract fun bind(data: Data)

    /**
     * Called once by the adapter right after the holder is created, with the RecyclerView parent.
     */
    open fun onCreate(parent: View) {
    }

    fun getString(@StringRes id: Int, vararg args: Any?): String =
        context.getString(id, *args)

    fun getColor(@ColorRes id: Int): Int =
        ContextCompat.getColor(context, id)

    fun <T : View?> findViewById(@IdRes id: Int): T? =
        itemView.findViewById<View>(id) as T?
}
