/*
 * Single brand color that Theme.kt uses for primary, secondary and the status bar.
 */
package il.co.talnonex.app1824.ui.theme

import androidx.compose.ui.graphics.Color

val LightOrange = Color(0xFFFFD357)
