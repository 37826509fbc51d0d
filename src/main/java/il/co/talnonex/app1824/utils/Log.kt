/*
 * Writes debug messages to logcat and as Crashlytics breadcrumbs, choosing the tag and throwable
 * by how many arguments are given; logHandled additionally records the throwable as a non-fatal
 * exception.
 */
package il.co.talnonex.app1824.utils

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics

fun log(vararg msgs: Any?, t: Throwable? = null) {
    // One argument uses tag LOG; with two, the first is the tag; with three, the third is the
    // throwable when t is null; zero or four-plus arguments are joined under LOG.
    when (msgs.size) {
        1 -> {
            Log.d("LOG", msgs.getOrNull(0)?.toString(), t)
            FirebaseCrashlytics.getInstance().log("LOG\n${msgs.getOrNull(0)?.toString()}")
        }
        2 -> {
            val msg = msgs.getOrNull(0)?.toString()
            val msg2 = msgs.getOrNull(1)?.toString()

            Log.d(msg, msg2, t)
            FirebaseCrashlytics.getInstance().log("${msg}\n${msg2}")
        }
        3 -> {
            val msg = msgs.getOrNull(0)?.toString()
            val msg2 = msgs.getOrNull(1)?.toString()
            val throwable: Throwable? = t ?: msgs[2] as? Throwable

            Log.d(msg, msg2, throwable)
            FirebaseCrashlytics.getInstance().log("${msg}\t${msg2}")
        }
        else -> {
            Log.d("LOG", msgs.joinToString("\n\t\t"), t)
            FirebaseCrashlytics.getInstance().log("LOG\t${msgs.joinToString("\n\t\t")}")
        }
    }
}

fun logHandled(vararg msgs: Any?, t: Throwable) {
    log(*msgs, t = t)
    FirebaseCrashlytics.getInstance().recordException(t)
}
