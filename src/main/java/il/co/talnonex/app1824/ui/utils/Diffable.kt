package il.co.talnonex.app1824.ui.utils

import androidx.recyclerview.widget.DiffUtil

/**
 * Used by [DiffUtil] to detect changes between two lists of items
 */
interface Diffable {
    /**
     * By default, identity and content are both plain equality. So an edited item counts as
     * removed and inserted rather than changed.
     */
    fun isContentsTheSame(other: Diffable): Boolean = this == other

    fun isTheSame(other: Diffable): Boolean = this == other
}

/**
 * Builds diff between two lists of [Diffable] items
 */
fun calculateDiff(
    old: List<Diffable>,
    new: List<Diffable>,
    detectMoves: Boolean = false
): DiffUtil.DiffResult {
    // With detectMoves false, a reordered item is reported as removal plus insertion.
    return DiffUtil.calculateDiff(Callback(old, new), detectMoves)
}
