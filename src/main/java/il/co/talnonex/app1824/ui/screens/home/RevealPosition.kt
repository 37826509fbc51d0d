/*
 * Names combinations of vertical and horizontal anchors; four of the nine are defined, and none
 * uses bottom.
 */
package il.co.talnonex.app1824.ui.screens.home

enum class RevealPosition(
    val vertical:RevealVericalPosition,
    val horizontal: RevealHorizontalPosition
){
    topRight(RevealVericalPosition.top,RevealHorizontalPosition.right),
    topLeft(RevealVericalPosition.top,RevealHorizontalPosition.left),
    topCenter(RevealVericalPosition.top,RevealHorizontalPosition.center),
    centerRight(RevealVericalPosition.center,RevealHorizontalPosition.right)
}
