/*
 * Binds a NavigationItemViewModel to a menu row. The title text is parsed as HTML, the icon is
 * shown when the model's drawable id resolves to a drawable and hidden otherwise, and taps on the
 * title run the model's onClick.
 */
package il.co.talnonex.app1824.ui.screens

import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.databinding.ItemNavigationBinding
import il.co.talnonex.app1824.extensions.otherwise
import il.co.talnonex.app1824.extensions.base.BaseHolder

class NavigationItemViewHolder(itemView: View? = null) : BaseHolder<NavigationItemViewModel, ItemNavigationBinding>(itemView) {

    override fun bind(data: NavigationItemViewModel) {
        val title = this.findViewById<TextView>(R.id.navigationItemTitle)
        val icon = this.findViewById<ImageView>(R.id.navigationItemIcon)
        title?.text = Html.fromHtml(data.title)
        data.icon?.let { i -> itemView.resources.getDrawable(i)?.let { drawable ->
                icon?.visibility = View.VISIBLE
                icon?.setImageDrawable(drawable)
            }
        }.otherwise {
            icon?.visibility = View.GONE
        }

        // The listener is set on the title view only, not on the whole row.
        title?.setOnClickListener {
            data.onClick()
        }
    }
}
