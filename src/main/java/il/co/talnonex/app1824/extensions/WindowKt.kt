/*
 * Extensions that switch a window's status bar and navigation bar between dark and light icons,
 * using the API the running Android version offers: WindowInsetsController from R,
 * systemUiVisibility flags on older versions, and a black bar colour as the last fallback.
 */
package il.co.talnonex.app1824.extensions

import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowInsetsController

@Suppress("DEPRECATION")
fun Window.setStatusBarDarkIcons(dark: Boolean) {
    if(Build.VERSION_CODES.R <= Build.VERSION.SDK_INT) {
        // The mask limits the change to the light-status-bar bit, so other appearance bits stay as
        // they are: dark sets that bit, false passes 0 and clears it, and a null controller skips
        // the call.
        insetsController?.setSystemBarsAppearance(
            if(dark) WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS else 0,
            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
        )
    }else if(Build.VERSION_CODES.M <= Build.VERSION.SDK_INT) {
        // The light status bar flag makes the system draw dark icons.
        decorView.systemUiVisibility =
            if(dark) decorView.systemUiVisibility or (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
            else decorView.systemUiVisibility and(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR).inv()
    }else {
        // Without the flag, dark icons are approximated by a black bar, while false leaves the
        // window unchanged.
        if(dark) {
            statusBarColor = Color.BLACK
        }
    }
}

@Suppress("DEPRECATION")
fun Window.setNavigationBarDarkIcons(dark: Boolean) {
    if(Build.VERSION_CODES.R <= Build.VERSION.SDK_INT) {
        insetsController?.setSystemBarsAppearance(
            if(dark) WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS else 0,
            WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
        )
    }else if(Build.VERSION_CODES.O <= Build.VERSION.SDK_INT) {
        // The light navigation bar flag makes the system draw dark icons.
        decorView.systemUiVisibility =
            if(dark) decorView.systemUiVisibility or (View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR)
            else decorView.systemUiVisibility and (View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR).inv()
    }else {
        if(dark) {
            navigationBarColor = Color.BLACK
        }
    }
}
