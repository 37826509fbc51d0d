/*
 * True when any element satisfies predicate; stops at the first match.
 */
package il.co.talnonex.app1824.extensions

fun <T> Array<T>.contains(predicate: (T) -> Boolean) =
    firstOrNull(predicate) != null
