/*
 * Fallback holder that writes the bound data's string form into its view when that view is a
 * TextView; otherwise binding does nothing.
 */
package il.co.talnonex.app1824.ui

import android.view.View
import android.widget.TextView

import il.co.talnonex.app1824.databinding.ItemDummyBinding

import il.co.talnonex.app1824.extensions.base.BaseHolder

class DummyHolder(itemView: View? = null) : BaseHolder<Any, ItemDummyBinding>(itemView) {
    override fun bind(data: Any) {
        (itemView as? TextView)?.apply {
            text = "DummyHolder:\n\t${data}"
        }
    }
}
