/*
 * Maps true to 1, false to 0, null to null; falseOrNull treats null as false.
 */
package il.co.talnonex.app1824.extensions

fun Boolean?.toInt(): Int? {
    return if (this == true) 1 else if(this == false) 0 else null
}

val Boolean?.falseOrNull: Boolean
    get() = this == null || this == false
