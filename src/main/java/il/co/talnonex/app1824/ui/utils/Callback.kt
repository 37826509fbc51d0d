/*
 * Wraps two fixed lists of Diffable items as a DiffUtil.Callback. Sizes come straight from the
 * lists, and each position pair is compared on the old item, with isTheSame for identity and
 * isContentsTheSame for contents.
 */
package il.co.talnonex.app1824.ui.utils

import androidx.recyclerview.widget.DiffUtil

/**
 * Utility callback to use DiffUtils on [Diffable] lists
 */
internal class Callback(
    val old: List<Diffable>,
    val new: List<Diffable>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return old.size
    }

    override fun getNewListSize(): Int {
        return new.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return old[oldItemPosition].isTheSame(new[newItemPosition])
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return old[oldItemPosition].isContentsTheSame(new[newItemPosition])
    }
}
