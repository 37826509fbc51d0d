package il.co.talnonex.app1824.ui.theme

import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/**
 * A Material button whose label takes its style from the theme (typography.button, colors.primary),
 * so it shows how the app's typography applies to buttons.
 */
@Composable
fun ButtonStyleable(text: String, onClick: () -> Unit) {
    Button(onClick = onClick) {
        Text(text = text)
    }
}
