/*
 * Binds the menu profile item from a MenuProfileViewModel. With a user, the logged-in block shows
 * the avatar and a styled name text that can add membership and balance lines. With no user, only
 * the guest block shows, padded below the status bar. The whole item also counts taps, and the
 * tenth tap logs the API URL, records a UserInitiativeReport to Crashlytics and shows a thank-you
 * toast.
 */
package il.co.talnonex.app1824.ui.screens

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.google.firebase.crashlytics.FirebaseCrashlytics
import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.databinding.ItemMenuProfileBinding
import il.co.talnonex.app1824.extensions.DisplayHelper
import il.co.talnonex.app1824.extensions.base.BaseHolder
import il.co.talnonex.app1824.extensions.price
import il.co.talnonex.app1824.extensions.views.load
import il.co.talnonex.app1824.extensions.views.onClick
import il.co.talnonex.app1824.extensions.views.span
import il.co.talnonex.app1824.extensions.views.statusBarHeight
import il.co.talnonex.app1824.storage
import il.co.talnonex.app1824.ui.navigation.UserInitiativeReport
import il.co.talnonex.app1824.utils.log
import il.co.talnonex.app1824.views.rounded.image.view.RoundedImageView
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

class MenuProfileViewHolder(itemView: View? = null) : BaseHolder<MenuProfileViewModel, ItemMenuProfileBinding>(itemView) {

    override fun bind(data: MenuProfileViewModel) {
        val loggedInContainer = this.findViewById<RelativeLayout>(R.id.navigationUserLoggedInContainer)
        val guestContainer = this.findViewById<RelativeLayout>(R.id.navigationUserGuestContainer)
        val avatar = this.findViewById<RoundedImageView>(R.id.navigationUserAvatar)
        val name = this.findViewById<TextView>(R.id.navigationUserName)

        val user = data.user

        // The tenth tap on the item sends a debug report
        var clicks = 0
        // The counter belongs to this bind call, so each rebind starts it again at zero. Only the
        // tap that brings it to exactly 10 sends the report, and later taps send nothing more.
        itemView.onClick {
            clicks++
            if (clicks == 10) {
                log("[UserInitiativeReport]", "apiUrl=${storage.env.apiUrl}")
                // The Crashlytics record runs in a GlobalScope coroutine, so the click handler
                // goes on to the toast without waiting for it.
                GlobalScope.async {
                    FirebaseCrashlytics.getInstance().recordException(UserInitiativeReport())
                }
                Toast.makeText(context, "Thanks, you clicked enough. Debug data was sent, no need to click more.", Toast.LENGTH_LONG).show()
            }
        }

        // The two containers are toggled as a pair, so for any user value only one of them is
        // visible.
        loggedInContainer?.visibility = if (user != null) View.VISIBLE else View.GONE
        guestContainer?.visibility = if (user == null) View.VISIBLE else View.GONE
        if (user != null) {
            avatar?.load(user.avatar)
            // The name is built as one span: the full name, then an optional membership line and
            // an optional balance line, each started by a newline and sized at 15sp.
            name?.text = span {
                    +"${user.firstName} ${user.lastName}"

                    val membership = user.membership
                    // active is nullable, so null hides the membership line just as false does. A
                    // null title falls back to the profileMembership string, and each "<br/>" in
                    // the title becomes a line break.
                    if (membership != null && membership.active == true) {
                        +"\n"

                        absoluteSize(DisplayHelper.sp(15f).toInt()) {
                            ploni(400) {
                                foregroundColor(resources.getColor(R.color.lightGold)) {
                                    +(membership.title?.replace("<br/>", "\n") ?: getString(R.string.profileMembership))
                                }
                            }
                        }
                    }

                    // The balance line appears only when account.activated is exactly true. It
                    // shows the balance formatted through price, then the profileAccountBalance
                    // label, underlined.
                    if (user.account?.activated == true) {
                        +"\n"

                        absoluteSize(DisplayHelper.sp(15f).toInt()) {
                            ploni(400) {
                                underline {
                                    +"${user.account?.balance?.price} ${getString(R.string.profileAccountBalance)}"
                                }
                            }
                        }
                    }
                }.build()

            avatar?.setOnClickListener { }
        } else {
            // The guest block's top padding equals the status bar height so its content starts
            // below the bar, and its other sides are set to zero.
            guestContainer?.setPadding(0, itemView.statusBarHeight, 0, 0)
        }
    }
}
