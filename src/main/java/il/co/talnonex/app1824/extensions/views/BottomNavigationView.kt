/*
 * Keeps the bottom padding equal to the navigation bar height each time window insets are applied;
 * the other sides keep their padding.
 */
package il.co.talnonex.app1824.extensions.views

import androidx.core.view.ViewCompat

import com.google.android.material.bottomnavigation.BottomNavigationView

import il.co.talnonex.app1824.extensions.navigationBarHeight

fun BottomNavigationView.updateNavigationPadding() {
    ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
        v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, context.navigationBarHeight)
        // The insets are returned unchanged.
        insets
    }
}
