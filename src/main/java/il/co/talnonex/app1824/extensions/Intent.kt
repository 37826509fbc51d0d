/*
 * Null-tolerant Intent helpers; getIntExtra parses the string form of any extra and throws
 * NumberFormatException on a non-numeric value.
 */
package il.co.talnonex.app1824.extensions

import android.content.Context
import android.content.Intent

fun Intent.start(context: Context?) {
    context?.startActivity(this)
}

fun Intent.getIntExtra(key: String): Int? {
    val id = this.extras?.get(key)?.toString()
    return id?.toInt()
}
