/*
 * Format checks for Israeli mobile numbers (05 plus eight digits) and for emails, both false for
 * null, plus a String-to-Editable conversion.
 */
package il.co.talnonex.app1824.extensions

import android.text.Editable

fun String?.isValidIsraeliPhone(): Boolean {
    return this?.matches(Regex("^05\\d{8}$")) ?: false
}

fun String?.isValidEmail(): Boolean {
    return this?.matches(Regex("^[A-Za-z0-9_.^`-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)+$")) ?: false
}

fun String.toEditable(): Editable {
    return Editable.Factory.getInstance().newEditable(this)
}
