/*
 * Fragment and String helpers. Fragment toasts and RTL checks defer to the host context, doing
 * nothing or falling back when detached. URL strings get host stripping and an https prefix.
 */
package il.co.talnonex.app1824.extensions

import android.widget.Toast

import androidx.fragment.app.Fragment

import il.co.talnonex.app1824.extensions.views.isRtl

fun Fragment.toast(resId: Int, duration: Int = Toast.LENGTH_SHORT) {
    context?.toast(resId, duration)
}

fun Fragment.toast(message: String?, duration: Int = Toast.LENGTH_SHORT) {
    context?.toast(message, duration)
}

val String?.host: CharSequence?
    get() = this?.replace("^http(s)?://".toRegex(), "")?.replace("/.+".toRegex(), "")

val String?.withHttpAttached: String?
    get() {
        if (this == null) {
            return null
        }

        val hasHttpOrHttps = "^http(s)?://".toRegex().containsMatchIn(this)
        return if (hasHttpOrHttps) {
            this
        } else {
            "https://$this"
        }
    }

fun Fragment.setRtl(newValue: Boolean) {

}

val Fragment.isRtl: Boolean
    get() {
        val context = activity ?: context ?: return view?.isRtl ?: false

        return context.isRtl
    }
