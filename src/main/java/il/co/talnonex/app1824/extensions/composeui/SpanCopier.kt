/*
 * Each constant pairs an android.text span class with the Compose styling that stands in for it:
 * copySpan casts the span to that class and adds a SpanStyle, plus an annotation for links, to the
 * builder over the same start and end. Spans on one range therefore stack as separate styles in
 * the builder. CopierContext carries values shared across copies; only Url reads it, for
 * primaryColor.
 */
package il.co.talnonex.app1824.extensions.composeui

import android.graphics.Typeface
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/**
 * One entry per android.text span class that toAnnotatedString carries over. Each copies its
 * span's style onto the same range of the AnnotatedString being built; other spans are dropped.
 */
internal enum class SpanCopier {
    Style {
        override val spanClass = StyleSpan::class.java
        override fun copySpan(sourceSpan: Any, sourceStart: Int, sourceEnd: Int, builder: AnnotatedString.Builder, context: CopierContext) {
            val style = (sourceSpan as StyleSpan).style
            // BOLD_ITALIC sets both flags, giving Bold weight and Italic style; NORMAL adds a
            // SpanStyle with both left null, which changes nothing.
            val bold = style == Typeface.BOLD || style == Typeface.BOLD_ITALIC
            val italic = style == Typeface.ITALIC || style == Typeface.BOLD_ITALIC
            builder.addStyle(
                SpanStyle(
                    fontWeight = if (bold) FontWeight.Bold else null,
                    fontStyle = if (italic) FontStyle.Italic else null
                ), sourceStart, sourceEnd
            )
        }
    },
    ForegroundColor {
        override val spanClass = ForegroundColorSpan::class.java
        override fun copySpan(sourceSpan: Any, sourceStart: Int, sourceEnd: Int, builder: AnnotatedString.Builder, context: CopierContext) {
            // The span's color is a packed ARGB int, which Color(Int) reads as is.
            builder.addStyle(SpanStyle(color = Color((sourceSpan as ForegroundColorSpan).foregroundColor)), sourceStart, sourceEnd)
        }
    },
    Underline {
        override val spanClass = UnderlineSpan::class.java
        override fun copySpan(sourceSpan: Any, sourceStart: Int, sourceEnd: Int, builder: AnnotatedString.Builder, context: CopierContext) {
            builder.addStyle(SpanStyle(textDecoration = TextDecoration.Underline), sourceStart, sourceEnd)
        }
    },
    Strikethrough {
        override val spanClass = StrikethroughSpan::class.java
        override fun copySpan(sourceSpan: Any, sourceStart: Int, sourceEnd: Int, builder: AnnotatedString.Builder, context: CopierContext) {
            builder.addStyle(SpanStyle(textDecoration = TextDecoration.LineThrough), sourceStart, sourceEnd)
        }
    },
    RelativeSize {
        override val spanClass = RelativeSizeSpan::class.java
        override fun copySpan(sourceSpan: Any, sourceStart: Int, sourceEnd: Int, builder: AnnotatedString.Builder, context: CopierContext) {
            // sizeChange is a multiplier, so as em it scales the surrounding size, e.g. 1.5
            // becomes 1.5.em.
            builder.addStyle(SpanStyle(fontSize = (sourceSpan as RelativeSizeSpan).sizeChange.em), sourceStart, sourceEnd)
        }
    },
    AbsoluteSize {
        override val spanClass = AbsoluteSizeSpan::class.java
        override fun copySpan(sourceSpan: Any, sourceStart: Int, sourceEnd: Int, builder: AnnotatedString.Builder, context: CopierContext) {
            // Only sizes given in dip map directly onto sp; pixel sizes are left to the text style.
            val span = sourceSpan as AbsoluteSizeSpan
            if (span.dip) builder.addStyle(SpanStyle(fontSize = span.size.sp), sourceStart, sourceEnd)
        }
    },
    Url {
        override val spanClass = URLSpan::class.java
        override fun copySpan(sourceSpan: Any, sourceStart: Int, sourceEnd: Int, builder: AnnotatedString.Builder, context: CopierContext) {
            // Links keep their target as a "url" annotation and are drawn underlined, in the
            // primary color when one is given.
            builder.addStringAnnotation("url", (sourceSpan as URLSpan).url, sourceStart, sourceEnd)
            // With no primaryColor, Color.Unspecified keeps the inherited text color while the
            // underline still marks the link.
            builder.addStyle(
                SpanStyle(
                    color = context.primaryColor ?: Color.Unspecified,
                    textDecoration = TextDecoration.Underline
                ), sourceStart, sourceEnd
            )
        }
    };

    /**
     * The span class this constant handles; copySpan casts to it, so a span of another class
     * throws ClassCastException.
     */
    abstract val spanClass: Class<out Any>

    /**
     * Styling goes only over sourceStart to sourceEnd in builder coordinates, so those offsets
     * must already be valid in the builder's text.
     */
    abstract fun copySpan(sourceSpan: Any, sourceStart: Int, sourceEnd: Int, builder: AnnotatedString.Builder, context: CopierContext)
}
