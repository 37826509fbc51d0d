/*
 * Checks eight- or nine-digit numbers: eight digits are zero-padded to nine, then a digit sum
 * weighted 9 down to 1 must divide by 11.
 */
package il.co.talnonex.app1824.utils

class Isracard {
    companion object {
        private fun convertNumber(number: String): String {
            return if (number.length == 8) "0$number" else number
        }

        fun valid(number: String): Boolean {
            if (number.length != 8 && number.length != 9) return false
            // split("") adds empty strings at both ends, which the drops remove.
            return convertNumber(number).split("").drop(1).dropLast(1).mapIndexed { index, c -> (9 - index) * Integer.parseInt(c) }.sum() % 11 == 0
        }
    }
}
