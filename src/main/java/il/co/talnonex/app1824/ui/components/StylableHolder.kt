/*
 * Implementing holders expose a settable accent color as an Int.
 */
package il.co.talnonex.app1824.ui.components

interface StylableHolder {
    var accentColor: Int
}
