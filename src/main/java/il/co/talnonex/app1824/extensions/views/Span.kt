package il.co.talnonex.app1824.extensions.views

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.UnderlineSpan
import android.view.View

import androidx.core.content.res.ResourcesCompat

import il.co.talnonex.app1824.extensions.CustomTypefaceSpan
import il.co.talnonex.app1824.utils.Ploni

/**
 * Builds styled text: +text appends, and each style block applies its span to everything the
 * block appends, so blocks nest. build() returns the text built so far.
 */
class Span {
    private val builder = SpannableStringBuilder()

    operator fun CharSequence?.unaryPlus() {
        // A null appends nothing.
        this?.let { builder.append(it) }
    }

    /**
     * Runs block and spans what it appended. An empty result gets no span.
     */
    private fun styled(what: Any, block: Span.() -> Unit) {
        val start = builder.length
        block()
        if (builder.length > start)
            builder.setSpan(what, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * The Ploni font of the given weight (200 to 900, others give 400). The font is loaded
     * through context when one is given, otherwise through the app.
     */
    fun ploni(weight: Int, context: Context? = null, block: Span.() -> Unit) {
        val res = Ploni.font(weight)
        val typeface = (if (context != null) ResourcesCompat.getFont(context, res) else Ploni(weight))
        // Without a font the text is still appended, unstyled.
        if (typeface == null) block() else styled(CustomTypefaceSpan("", typeface), block)
    }

    fun foregroundColor(color: Int, block: Span.() -> Unit) = styled(ForegroundColorSpan(color), block)

    fun absoluteSize(px: Int, block: Span.() -> Unit) = styled(AbsoluteSizeSpan(px), block)

    fun relativeSize(proportion: Float, block: Span.() -> Unit) = styled(RelativeSizeSpan(proportion), block)

    fun strikethrough(block: Span.() -> Unit) = styled(StrikethroughSpan(), block)

    fun underline(block: Span.() -> Unit) = styled(UnderlineSpan(), block)

    /**
     * Taps on the text call click. The text keeps its own color and gets no underline; the
     * TextView needs a link movement method (enableLinks) for taps to arrive.
     */
    fun clickable(click: () -> Unit, block: Span.() -> Unit) = styled(object : ClickableSpan() {
        override fun onClick(widget: View) {
            click()
        }

        override fun updateDrawState(ds: TextPaint) {
        }
    }, block)

    fun build(): Spannable = builder
}

/**
 * Creates a Span, runs init with it as receiver, and returns it. Being inline, the lambda is not
 * allocated.
 */
inline fun span(init: Span.() -> Unit) : Span {
    val span = Span()
    span.init()
    return span
}
