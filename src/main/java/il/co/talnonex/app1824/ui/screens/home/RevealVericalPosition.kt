/*
 * Vertical anchor that RevealPosition pairs with a horizontal one.
 */
package il.co.talnonex.app1824.ui.screens.home

enum class RevealVericalPosition {
    top,
    center,
    bottom
}
