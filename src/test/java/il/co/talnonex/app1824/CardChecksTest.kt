/*
 * Checks the Luhn and Isracard card number checks, each with accepted numbers and refused ones.
 */
package il.co.talnonex.app1824

import il.co.talnonex.app1824.utils.Isracard
import il.co.talnonex.app1824.utils.Luhn
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The card number checks that the payment forms rest on. */
class CardChecksTest {
    @Test
    fun luhnAcceptsValidNumbersAndRefusesOthers() {
        assertTrue(Luhn.valid("4580000000000000"))
        assertTrue(Luhn.valid("5326100000000004"))
        // Differs from the first accepted number only in its last digit, so a single changed digit
        // must be refused.
        assertFalse(Luhn.valid("4580000000000001"))
    }

    @Test
    fun isracardWeighsEightOrNineDigits() {
        assertTrue(Isracard.valid("12345679"))
        // The accepted eight-digit number with a leading zero added, so this nine-digit form must
        // be accepted too.
        assertTrue(Isracard.valid("012345679"))
        assertFalse(Isracard.valid("12345674"))
        // Seven digits, one fewer than the shortest length the test name allows.
        assertFalse(Isracard.valid("1234567"))
    }
}
