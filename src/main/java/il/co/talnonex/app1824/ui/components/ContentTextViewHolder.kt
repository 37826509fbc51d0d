/*
 * Binds a Text item into a row with an optional title, a typeface and HTML body text. The body is
 * split at the first spoiler marker, and any text after it goes into a hidden box that a button
 * expands and collapses. Every bind first resets the spoiler box, its button and the arrow icon,
 * so a reused holder does not keep the previous item's spoiler state. Both parts of the text pass
 * through spanText, which cleans the HTML and parses it into a Spannable.
 */
package il.co.talnonex.app1824.ui.components

import android.text.Spannable
import android.text.Spanned
import android.text.style.BulletSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible

import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.databinding.ItemContentTextBinding
import il.co.talnonex.app1824.extensions.views.enableLinks
import il.co.talnonex.app1824.utils.Ploni

class ContentTextViewHolder(itemView: View? = null) : ContentHolder<Text, ItemContentTextBinding>(itemView) {

    private val contentText = findViewById<TextView?>(R.id.contentText)
    private val contentTextTitle = findViewById<TextView?>(R.id.contentTextTitle)
    private val contentTextSpoileredBox = findViewById<TextView?>(R.id.contentTextSpoileredBox)
    private val contentTextSpoilerButton = findViewById<TextView?>(R.id.contentTextSpoilerButton)
    private val contentTextSpoilerButtonBox = findViewById<LinearLayout?>(R.id.contentTextSpoilerButtonBox)


    override fun bind(data: Text) {
        // The title row shows only for a non-null title. Setting a null title also clears the old
        // text.
        contentTextTitle?.isVisible = data.title != null
        contentTextTitle?.text = data.title


        // A null font falls back to Ploni.regular.
        contentText?.typeface = data.font ?: Ploni.regular

        contentTextSpoilerButtonBox?.isVisible = false
        contentTextSpoileredBox?.isVisible = false
        contentTextSpoilerButton?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.down_black,0,0,0)

        if (data.text != null) {
            contentText?.enableLinks()
            val content = data.text!!
            // Text after the first {{spoiler}} marker goes into the collapsible box
            val sp = content.split(Regex("\\{\\{( )?spoiler( )?\\}\\}"), limit = 2)
            // With no marker, sp holds only the whole text. The regex allows one optional space on
            // each side of the word. With limit 2, "A{{ spoiler }}B{{spoiler}}C" gives ["A",
            // "B{{spoiler}}C"], so later markers stay as literal text in the box.
            contentText?.text = sp[0].spanText()
            if (sp.size > 1) {
                contentTextSpoilerButtonBox?.isVisible = true
                contentTextSpoileredBox?.text = sp[1].spanText()
                // The click reads the box's current visibility. A hidden box is shown with the up
                // arrow, and a shown box is hidden with the down arrow.
                contentTextSpoilerButtonBox?.setOnClickListener {
                    if (contentTextSpoileredBox?.isVisible == true) {
                        contentTextSpoilerButton?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.down_black,0,0,0)
                        contentTextSpoileredBox?.isVisible = false
                    } else {
                        contentTextSpoilerButton?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.up_black,0,0,0)
                        contentTextSpoileredBox?.isVisible = true
                    }
                }
            }
        } else {
            this.contentText?.text = "There should be description about this item, but it disappeared, strange"
        }
    }

    // Rewrites the HTML for right-to-left display, parses it and replaces list bullets with plain bullet characters
    private fun String.spanText(): Spannable {
        // Line breaks and tabs are removed first, so the patterns that end in $ match only at the
        // very end of the whole string. After that, list items become an embedding mark, a bullet
        // and a spaced span, each closing </li> becomes a line break, and paragraphs become marks
        // and breaks.
        var spanned = replace("[\n\r\t]".toRegex(), "")

            .replace("<p( style=\"margin-left:0(cm|in); margin-right:0(cm|in)\")?>&nbsp;</p>$".toRegex(), "")
            .replace("<ul><li>", "\u202b•<span> </span>")
            .replace("<li>", "\u202b•<span> </span>")
            .replace("</li>", "<br/>\u202b")
            .replace("<(/)?ul>".toRegex(), "\u202b")
            .replace("<ol ".toRegex(), "<ol")
            .replace("<(/)?p( style=\"margin-left:0cm; margin-right:0cm\")?>$".toRegex(), "")
            .replace("<p( style=\"margin-left:0cm; margin-right:0cm\")?>".toRegex(), "\u202b")
            .replace("</p>".toRegex(), "<br/>")
        // Compact mode can leave line breaks at either end, so up to two leading and two trailing
        // newlines are stripped.
        var result = HtmlCompat.fromHtml(spanned, HtmlCompat.FROM_HTML_MODE_COMPACT, null, MyTagNumber()).removeSuffix("\n").removeSuffix("\n").removePrefix("\n").removePrefix("\n")


        val span = result as Spannable

        // Any BulletSpan the parser created is removed, so the literal • characters inserted above
        // are the only bullets shown.
        val bullets = span.getSpans(0, span.length, BulletSpan::class.java)

        for (bullet in bullets)
            span.removeSpan(bullet)

        // Each • gets a RelativeSizeSpan of 1, which keeps its size. Moving lastIndex past each
        // match makes the loop end. For "•a •b", spans cover 0..1 and 3..4.
        var lastIndex = 0
        while (true) {
            val newIndex = span.indexOf("•", lastIndex)
            if (newIndex == -1)
                break
            lastIndex = newIndex + 1
            span.setSpan(
                RelativeSizeSpan(1f),
                newIndex,
                lastIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        return span
    }
}
