/*
 * Describes one header row. @Holder links it to HeaderViewHolder, which reads tint, subtitleTint
 * and background as color resource ids and size in sp.
 */
package il.co.talnonex.app1824.ui.screens.orders.success

import il.co.talnonex.app1824.ui.Holder
import il.co.talnonex.app1824.ui.components.ViewModel

@Holder(HeaderViewHolder::class)
data class HeaderViewModel(
    val title: String?,
    val tint: Int,
    val subtitle: String? = null,
    val subtitleTint: Int? = null,
    val background: Int = android.R.color.transparent,
    val size: Size = Size.Big,
    val onTap: (() -> Unit)? = null
) : ViewModel() {

    // Compares only the displayed texts and colors; size and onTap are left out.
    override fun equals(other: Any?): Boolean {
        return other is HeaderViewModel &&
            title == other.title &&
            tint == other.tint &&
            subtitle == other.subtitle &&
            subtitleTint == other.subtitleTint &&
            background == other.background
    }

    /**
     * Uses the same five fields as equals, so equal instances give equal hashes.
     */
    override fun hashCode(): Int = listOf(title, tint, subtitle, subtitleTint, background).hashCode()

    data class Size(val title: Float, val subtitle: Float) {
        companion object {
            /**
             * Default size: 32 sp for both title and subtitle.
             */
            val Big = Size(32f, 32f)
        }
    }
}
