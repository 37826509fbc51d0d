/*
 * Holds the optional primary color that toAnnotatedString shares with every copySpan call.
 */
package il.co.talnonex.app1824.extensions.composeui

import androidx.compose.ui.graphics.Color

internal data class CopierContext(
    val primaryColor: Color?
)
