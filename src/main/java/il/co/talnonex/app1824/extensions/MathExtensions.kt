/*
 * Drops trailing zeros and a bare point: 3.0f gives "3", 10.0f gives "10".
 */
package il.co.talnonex.app1824.extensions

fun Float?.trim(): String? {
    return this?.toString()?.replace("\\.?0*$".toRegex(), "")
}
