/*
 * Direction for slideOut: Right moves the view to +5 dp, Left to -5 dp.
 */
package il.co.talnonex.app1824.ui.screens.home

enum class SlideDirection {
    Right,Left
}
