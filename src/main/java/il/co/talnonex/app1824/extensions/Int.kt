/*
 * Treats Int amounts as hundredths, turning them into Float units and shekel price strings, with
 * small helpers for nullable Ints.
 */
package il.co.talnonex.app1824.extensions

import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.app

import java.math.RoundingMode
import java.text.DecimalFormat

fun Int?.zeroOrNull() = this == null || this == 0

infix fun Int?.greaterThan(value: Int) = this != null && this > value

val Int.prettyAmount: Float
    get() = prettyAmount(
        this
    )

fun Int?.toPrettyAmount(): Float {
    // Throws NullPointerException when the receiver is null, despite the nullable type.
    return prettyAmount(this!!)
}

val Int.price : String get() = prettyAmount.price
val Float.price: String
    get() {
        // Up to two decimals with ceiling rounding: 12.345 becomes 12.35 and 1500 becomes 1,500.
        val decimalFormat = DecimalFormat("#,###.##")
        decimalFormat.roundingMode = RoundingMode.CEILING

        // Formatted from the float's decimal text: its double widening (49.9f is 49.900001...)
        // would otherwise round up a cent.
        return decimalFormat.format(this.toBigDecimal()).shekel
    }

val String.shekel : String get() = app.resources.getString(R.string.shekelPrice, this)
fun prettyAmount(originalPrice: Int): Float {
    return (originalPrice / 100.0f)
}

fun Int.toInteger(): Integer {
    return Integer(this.toString())
}
