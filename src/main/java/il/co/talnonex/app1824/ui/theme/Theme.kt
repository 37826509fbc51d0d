/*
 * Wraps Compose content in a Material theme with a fixed light palette, the shared typography and
 * a forced right-to-left layout. It also tints the status bar to match. The status-bar work runs
 * in a SideEffect after each successful composition and is skipped in edit mode.
 */
package il.co.talnonex.app1824.ui.theme

import android.app.Activity
import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.LayoutDirection
import androidx.core.view.ViewCompat

private val AppColors = lightColors(
    primary = LightOrange,
    secondary = LightOrange,
    onPrimary = Color.Black,
    onSecondary = Color.White
)

@Composable
fun AppTheme(
    content: @Composable () -> Unit
) {
    val view = LocalView.current
    if (!view.isInEditMode) {
        // Tint the status bar with the primary color and use dark status bar icons
        SideEffect {
            (view.context as Activity).window.statusBarColor = AppColors.primary.toArgb()
            // A null insets controller leaves the icons unchanged; true selects dark icons against
            // the light orange bar.
            ViewCompat.getWindowInsetsController(view)?.isAppearanceLightStatusBars = true
        }
    }
    // Right-to-left is forced whatever the device locale, so all themed content lays out mirrored.
    CompositionLocalProvider(
        LocalLayoutDirection provides LayoutDirection.Rtl
    ) {
        MaterialTheme(
            colors = AppColors,
            typography = typography,
            content = content,
        )
    }
}
