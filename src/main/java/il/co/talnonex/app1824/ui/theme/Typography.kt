/*
 * Defines the app's text styles on the Ploni font family. body1 and button share size, spacing and
 * line height and differ only in weight. Other styles keep Material defaults with the default
 * family applied.
 */
package il.co.talnonex.app1824.ui.theme

import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import il.co.talnonex.app1824.utils.Ploni

val typography = Typography(
    defaultFontFamily = Ploni.fontFamily,
    body1 = TextStyle(
        fontFamily = Ploni.fontFamily,
        fontWeight = FontWeight.Normal,
        fontSize = 14.sp,
        letterSpacing = 0.sp,
        lineHeight = 20.sp,
    ),
    button = TextStyle(
        fontFamily = Ploni.fontFamily,
        fontWeight = FontWeight.Bold,
        fontSize = 14.sp,
        letterSpacing = 0.sp,
        lineHeight = 20.sp,
    )
)

/**
 * Renders a sample button inside AppTheme to check the button style in the preview.
 */
@Preview
@Composable
fun PreviewTypography() {
    AppTheme {
        ButtonStyleable(text = "הבא") { }
    }
}
