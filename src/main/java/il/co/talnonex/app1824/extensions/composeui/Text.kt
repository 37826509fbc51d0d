/*
 * Converts Android span-styled text into a Compose AnnotatedString. The plain text is copied
 * first; then, for each SpanCopier entry, every span of its class is handed to that copier with
 * its start, end and one shared CopierContext. A read-only Spanned is first copied into a builder
 * so it can take the same path.
 */
package il.co.talnonex.app1824.extensions.composeui

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString

fun Spanned.toAnnotatedString(): AnnotatedString {
    // This overload takes no color, so primaryColor stays null.
    val spannedString = SpannableStringBuilder().append(this)
    return spannedString.toAnnotatedString()
}

fun Spannable.toAnnotatedString(primaryColor: Color? = null): AnnotatedString {
    val builder = AnnotatedString.Builder(this.toString())
    val context = CopierContext(primaryColor)
    SpanCopier.values().forEach { copier ->
        val spans = this.getSpans(0, this.length, copier.spanClass)
        spans.forEach { span ->
            copier.copySpan(
                sourceSpan = span,
                sourceStart = this.getSpanStart(span),
                sourceEnd = this.getSpanEnd(span),
                builder = builder,
                context = context
            )
        }
    }
    return builder.toAnnotatedString()
}
