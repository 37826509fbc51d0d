/*
 * otherwise runs its callback only for a null receiver, otherwise returning null; fallback
 * substitutes nulls.
 */
package il.co.talnonex.app1824.extensions

infix fun <T> Any?.otherwise(callback: () -> T?): T? {
    return if (this == null) {
        callback()
    } else null
}

fun <T> T?.fallback(callback: () -> T): T {
    return if(this == null) {
        callback()
    } else this
}
