/*
 * Horizontal anchor that RevealPosition pairs with a vertical one.
 */
package il.co.talnonex.app1824.ui.screens.home

enum class RevealHorizontalPosition{
    left,
    center,
    right
}
