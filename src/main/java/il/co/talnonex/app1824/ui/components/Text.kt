/*
 * Text content with an optional title and typeface, drawn by ContentTextViewHolder.
 */
package il.co.talnonex.app1824.ui.components

import android.graphics.Typeface
import il.co.talnonex.app1824.ui.Holder

@Holder(holderClass = ContentTextViewHolder::class)
class Text(
    val title: String? = null,
    var text: String?,
    val font: Typeface? = null
) : ViewModel()
