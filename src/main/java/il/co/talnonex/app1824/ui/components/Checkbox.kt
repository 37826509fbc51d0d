/*
 * Builds a Compose terms-of-use consent row: a checkbox bound to caller-owned state beside Hebrew
 * text with an underlined link. The link works by attaching a "url" string annotation to the link
 * span and looking it up at the tapped character offset. A hit starts an ACTION_VIEW intent for
 * the annotated address.
 */
package il.co.talnonex.app1824.ui.components

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Checkbox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import il.co.talnonex.app1824.ui.theme.AppTheme

/**
 * Renders the row twice, unchecked and checked, each in its own AppTheme with remembered state.
 */
@Preview
@Composable
fun TermsOfUseCheckboxPreview() {
    AppTheme {
        val checkedState = remember { mutableStateOf(false) }
        TermsOfUseCheckbox(checkedState)
    }
    AppTheme {
        val checkedState = remember { mutableStateOf(true) }
        TermsOfUseCheckbox(checkedState)
    }
}

/**
 * The caller owns checkedState, so each toggle writes straight into it and the parent recomposes
 * with the new value.
 */
@Composable
fun TermsOfUseCheckbox(checkedState: MutableState<Boolean>) {
    // Read during composition, because CompositionLocals are only available there; the click
    // lambda later uses this context to start the activity.
    val context = LocalContext.current
    Row(verticalAlignment = Alignment.CenterVertically) {
        Checkbox(
            checked = checkedState.value,
            onCheckedChange = { checkedState.value = it })

        val annotatedLinkString: AnnotatedString = buildAnnotatedString {

            append("אני מאשר/ת ")

            // We attach this *URL* annotation to the following content
            // until `pop()` is called
            pushStringAnnotation(
                tag = "url",
                annotation = "https://www.shop.example/terms-of-use"
            )

            withStyle(
                style = SpanStyle(
                    color = Color.PaleOrange,
                    textDecoration = TextDecoration.Underline
                )
            ) {
                append("תנאי שימוש")
            }

            pop()
        }

        // A tap on the plain prefix finds no annotation, so firstOrNull yields null and nothing
        // opens.
        ClickableText(text = annotatedLinkString,
            onClick = { offset ->

                // We check if there is an *URL* annotation attached to the text
                // at the clicked position
                annotatedLinkString.getStringAnnotations(
                    tag = "url", start = offset,
                    end = offset
                )
                    .firstOrNull()?.let { annotation ->

                        // If yes, we open it

                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(annotation.item)))

                    }
            },

            )
    }
}

/**
 * Private extension, so the link color is visible only inside this file.
 */
private val Color.Companion.PaleOrange get() = Color(0xFFF7A356)
