/*
 * Applies the Luhn checksum to a digit string.
 */
package il.co.talnonex.app1824.utils

class Luhn {
    companion object {
        fun valid(number: String): Boolean {
            var total = 0

            val length = number.length
            var i = length - 1

            while (i >= 0) {
                total += number[i] - '0'
                i -= 2
            }

            // Doubles every second digit from the right, minus 9 when above 9; "18" gives 8 + 2 =
            // 10, valid.
            i = length - 2
            while (i >= 0) {
                var tmp = (number[i] - '0') * 2
                if (tmp > 9) tmp -= 9
                total += tmp
                i -= 2
            }

            return total %10 == 0
        }
    }
}
