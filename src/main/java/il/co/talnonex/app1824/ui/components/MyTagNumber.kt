/*
 * Handles list tags for Html.fromHtml-style text: opening ordered-list tags write a numbered
 * prefix, and a ul tag is recorded as the parent.
 */
package il.co.talnonex.app1824.ui.components

import android.text.Editable
import android.text.Html
import org.xml.sax.XMLReader

class MyTagNumber : Html.TagHandler {

    var parent: String? = null
    val customBullet: String = "\u2022"
    var rtl = "\u202B"

    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {
        if ((tag == "span") && (parent == "ol"))  {
            output.append(
                tag.replace(
                    ("$rtl$customBullet<span> </span>").toRegex(),
                    "<span> </span>"
                )
            )
        }

        if (tag == "ul")
            parent = "ul"
        else if (tag.matches(("^ol(start[0-9]+)?").toRegex()) && opening) {
            if (tag == "ol")
                output.append("\n1. ")
            else
                output.append("\n" + tag.replace("olstart".toRegex(), "") + ". ")
        }
    }
}
