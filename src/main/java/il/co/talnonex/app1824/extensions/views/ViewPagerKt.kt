/*
 * Mirrors a view horizontally by rotating it 180 degrees about its Y axis.
 */
package il.co.talnonex.app1824.extensions.views

import android.view.View

fun View.forceRtl() {
    rotationY = 180f
}
