/*
 * Shows up to four contact actions (call, SMS, email and map navigation), all tinted with the
 * item's accent colour. Each action's box is visible only when the data it needs is present.
 * Tapping a box starts an Intent or calls back into the data object. Click listeners are set anew
 * on every bind, so a reused holder acts on the current Contacts and not on an earlier one.
 */
package il.co.talnonex.app1824.ui.components

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding

import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.extensions.views.backgroundTintColor
import il.co.talnonex.app1824.extensions.views.textColor

class ContentContactsViewHolder(itemView: View? = null) : ContentHolder<Contacts, ViewBinding>(itemView) {
    private val contentContactsCallBox = findViewById<View>(R.id.contentContactsCallBox)
    private val contentContactsCall = findViewById<TextView>(R.id.contentContactsCall)
    private val contentContactsCallImage = findViewById<View>(R.id.contentContactsCallImage)
    private val contentContactsEmailBox = findViewById<View>(R.id.contentContactsEmailBox)
    private val contentContactsEmail = findViewById<TextView>(R.id.contentContactsEmail)
    private val contentContactsEmailImage = findViewById<View>(R.id.contentContactsEmailImage)
    private val contentContactsMessageBox = findViewById<View>(R.id.contentContactsMessageBox)
    private val contentContactsMessage = findViewById<TextView>(R.id.contentContactsMessage)
    private val contentContactsMessageImage = findViewById<View>(R.id.contentContactsMessageImage)
    private val contentContactsNavigationBox = findViewById<View>(R.id.contentContactsNavigationBox)
    private val contentContactsNavigation = findViewById<TextView>(R.id.contentContactsNavigation)
    private val contentContactsNavigationImage = findViewById<View>(R.id.contentContactsNavigationImage)

    override fun bind(data: Contacts) {
        contentContactsCall?.textColor = data.ascentColor
        contentContactsCallImage?.backgroundTintColor = data.ascentColor
        contentContactsEmail?.textColor = data.ascentColor
        contentContactsEmailImage?.backgroundTintColor = data.ascentColor
        contentContactsMessage?.textColor = data.ascentColor
        contentContactsMessageImage?.backgroundTintColor = data.ascentColor
        contentContactsNavigation?.textColor = data.ascentColor
        contentContactsNavigationImage?.backgroundTintColor = data.ascentColor
        // Calling needs both the phoneEnabled flag and a non-null phone.
        contentContactsCallBox?.isVisible = data.phoneEnabled && data.phone != null
        contentContactsCallBox?.setOnClickListener {
            // ACTION_VIEW with a tel: URI opens a dialer with the number filled in; it does not
            // place the call itself.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("tel:${data.phone}")))
        }
        contentContactsEmailBox?.isVisible = data.email != null
        contentContactsEmailBox?.setOnClickListener {
            // Email builds no Intent here and leaves that to onEmailClicked. If that callback is
            // null, the tap does nothing.
            data.onEmailClicked?.invoke()
        }
        // The SMS action reuses the phone number but has its own messageEnabled flag.
        contentContactsMessageBox?.isVisible = data.messageEnabled && data.phone != null
        contentContactsMessageBox?.setOnClickListener {
            context.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:${data.phone}")).apply {
                // The sms_body extra pre-fills the text only when a message is set.
                data.message?.let { putExtra("sms_body", data.message) }
            })
        }
        contentContactsNavigationBox?.isVisible = data.navigation != null
        contentContactsNavigationBox?.setOnClickListener {
            // The address is URL-encoded into a geo:0,0?q= search, so "Main St 5" becomes
            // "Main%20St%205". The chooser, titled with chooseNavigation, lets the user pick which
            // map app handles it.
            context.startActivity(Intent.createChooser(Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=${Uri.encode(data.navigation)}")), context.getString(R.string.chooseNavigation)))
        }
    }
}
