/*
 * Binds an Address to a contact card showing the name, a tappable phone link, the avatar, the
 * underlined website host and the opening hours. It also shows either one generated row per
 * location plus a static map, or a single fallback line. Nullable view fields are skipped through
 * safe calls, and blank or null fields hide their views. Generated location rows copy their look
 * from the location view, which is hidden while they are shown. The accent colour setter tints
 * icons and link text on the phone, location, time and website views.
 */
package il.co.talnonex.app1824.ui.components

import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.text.Html
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.databinding.ItemContentAddressBinding
import il.co.talnonex.app1824.extensions.GoogleMaps
import il.co.talnonex.app1824.extensions.host
import il.co.talnonex.app1824.extensions.withHttpAttached
import il.co.talnonex.app1824.extensions.views.enableLinks
import il.co.talnonex.app1824.extensions.views.load
import il.co.talnonex.app1824.extensions.views.compoundDrawablesTint
import il.co.talnonex.app1824.extensions.views.textColor

import java.net.URLEncoder

class ContentAddressViewHolder(itemView: View? = null) :
    ContentHolder<Address, ItemContentAddressBinding>(itemView), StylableHolder {

    val contentAddressCompanyName: TextView? = findViewById(R.id.contentAddressCompanyName)
    val contentAddressAvatar: ImageView? = findViewById(R.id.contentAddressAvatar)
    val contentAddressPhone: TextView? = findViewById(R.id.contentAddressPhone)
    val contentAddressLocation: TextView? = findViewById(R.id.contentAddressLocation)
    val contentAddressLocationBox: ViewGroup? = findViewById(R.id.contentAddressLocationBox)
    val contentAddressMap: ImageView? = findViewById(R.id.contentAddressMap)
    val contentAddressWebsite: TextView? = findViewById(R.id.contentAddressWebsite)
    val contentAddressTime: TextView? = findViewById(R.id.contentAddressTime)

    /**
     * The backing field starts at 0 without running the setter, so no tint is applied until a
     * value is assigned; the field is stored only after the views are tinted.
     */
    override var accentColor: Int = 0
        set (value) {
            contentAddressPhone?.compoundDrawablesTint = value
            contentAddressPhone?.textColor = value
            contentAddressPhone?.setLinkTextColor(value)

            contentAddressLocation?.compoundDrawablesTint = value

            contentAddressTime?.compoundDrawablesTint = value

            contentAddressWebsite?.compoundDrawablesTint = value
            contentAddressWebsite?.textColor = value

            field = value
        }

    override fun bind(data: Address) {
        contentAddressCompanyName?.text = data.name

        val phoneHtml = "<a href=\"tel:${data.phone}\">${"\u202A"}${data.phone}</a>"
        val phoneText = Html.fromHtml(phoneHtml)
        contentAddressPhone?.text = phoneText
        contentAddressPhone?.enableLinks()

        // isBlank() on a null phone yields null, and null != false is true, so both null and blank
        // numbers give GONE.
        contentAddressPhone?.visibility = if (data.phone?.isBlank() != false) View.GONE else View.VISIBLE


        if (data.locations != null && data.locations.isNotEmpty()) {
            contentAddressLocation?.visibility = View.GONE
            // Rows are rebuilt on each bind, so clearing first stops a recycled holder from
            // keeping rows from earlier data.
            contentAddressLocationBox?.removeAllViews()

            data.locations.forEach { location ->

                contentAddressLocationBox?.let { box ->
                    box.addView(
                        TextView(context).apply {
                            // Each row copies the template's layout params, drawable padding,
                            // right-side drawable (index 2), text colours and pixel text size, so
                            // it looks like the hidden template; the !! requires the template view
                            // to exist.
                            layoutParams = contentAddressLocation?.layoutParams
                            compoundDrawablePadding =
                                contentAddressLocation?.compoundDrawablePadding!!
                            setCompoundDrawablesWithIntrinsicBounds(
                                null,
                                null,
                                contentAddressLocation?.compoundDrawables?.get(2),
                                null
                            )
                            gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
                            text = location.address

                            setTextColor(contentAddressLocation?.textColors)
                            contentAddressLocation?.let { source -> setTextSize(TypedValue.COMPLEX_UNIT_PX, source.textSize) }

                            setOnClickListener {
                                // The geo URI centres on the row's coordinates and searches for
                                // its address, encoded for the query.
                                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:${location.latitude},${location.longitude}?q=${Uri.encode(location.address)}")))
                            }
                        }
                    )
                }
            }

            // Null addresses are dropped, the rest URL-encoded, at most five kept and joined by
            // %7C (an encoded '|'); for example, addresses A and B give markers=color:red%7CA%7CB.
            val param = "markers=color:red%7C" + data.locations.map { if (it.address == null) null else URLEncoder.encode(it.address, "utf-8") }.filterNotNull().take(5).joinToString("%7C")

            contentAddressMap?.let { map ->
                map.postDelayed({
                    map.load(GoogleMaps(context).generateStaticMapUrl(
                        param,
                        map.measuredHeight,
                        map.measuredWidth))
                }, 50) }
            // The map is hidden only when every location lacks an address.
            contentAddressMap?.visibility = if (data.locations.all { it.address == null }) View.GONE else View.VISIBLE

            contentAddressMap?.setOnClickListener {
                val siteUrl = data.locations
                    .filter { it.address != null }
                    .joinToString("&", transform = { "q=" + URLEncoder.encode(it.address) })

                // Indexing [0] holds because this branch runs only for a non-empty list; the query
                // has one q= per non-null address, joined with &.
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:${data.locations[0].latitude},${data.locations[0].longitude}?$siteUrl")))
            }
        } else {
            // With no locations, stale rows are cleared, the template shows the all-branches text
            // and the map is hidden.
            contentAddressLocationBox?.removeAllViews()
            contentAddressLocation?.visibility = View.VISIBLE
            contentAddressLocation?.setText(R.string.contentAddressAllBranches)
            contentAddressMap?.visibility = View.GONE
        }


        contentAddressAvatar?.load(data.avatarUrl)
        contentAddressAvatar?.visibility = if (data.avatarUrl?.isBlank() != false) View.GONE else View.VISIBLE

        // Only the host part of the website is displayed, while a tap opens the full address.
        contentAddressWebsite?.text = data.website?.host
        contentAddressWebsite?.visibility = if (data.website?.isBlank() != false) View.GONE else View.VISIBLE
        // The underline bit is ORed in on every bind, which is harmless when repeated; the !!
        // requires the website view to exist.
        contentAddressWebsite?.paintFlags = contentAddressWebsite?.paintFlags!!.or(Paint.UNDERLINE_TEXT_FLAG)

        contentAddressWebsite?.setOnClickListener {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(data.website.withHttpAttached)))
        }


        contentAddressTime?.text = data.openHours
        // Hours are hidden when null or blank, which matches the phone, avatar and website checks
        // above.
        contentAddressTime?.visibility = if (data.openHours.isNullOrBlank()) View.GONE else View.VISIBLE
    }
}
