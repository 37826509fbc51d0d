/*
 * Context helpers for toasts, inflation and system bar sizes. hasNavBar tries several detections
 * in turn, and navigationBarHeight relies on it below API 30 before reading a platform dimension.
 * On API 30 and up, both bar heights come from the current window insets. The Context.toast
 * overloads show a Snackbar on the view from asView, so they do nothing when no view is found.
 */
package il.co.talnonex.app1824.extensions

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Build
import android.os.IBinder
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.Toast

import com.google.android.gms.common.util.DeviceProperties
import com.google.android.material.snackbar.Snackbar

import il.co.talnonex.app1824.app

/**
 * Unlike the Context.toast overloads, this shows a real Toast through the application context, so
 * it needs no view.
 */
fun toast(message: String) = Toast.makeText(app, message, Toast.LENGTH_SHORT).show()

var Context.hasNavBar: Boolean
    get() {
        // First check compares the activity's visible frame with the real display height.
        if(this is Activity && hasNavigationBar(this)) {
            return true
        }

        val view = this.asView

        // On API 29 and up, a nonzero bottom tappable inset counts as a navigation bar; a zero or
        // missing inset moves on.
        if(view != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val navigationBarHeight = view.rootWindowInsets?.tappableElementInsets?.bottom

            if(navigationBarHeight != null && navigationBarHeight > 0) {
                return true
            }
        }

        // Last resort asks the window manager service, reached by reflection through
        // ServiceManager and the IWindowManager stub. Any exception, including a failed cast,
        // drops to the system config resource.
        return try {
            val windowManagerStatic = "android.view.IWindowManager"
            val windowManagerStub = "$windowManagerStatic\$Stub"
            val windowManagerLeakProof = "android.os.ServiceManager"

            val serviceManagerClass = Class.forName(windowManagerLeakProof)
            val getServiceMethod = serviceManagerClass.getMethod("getService", String::class.java)
            val windowManagerBinder = getServiceMethod.invoke(serviceManagerClass, "window") as IBinder
            val binderClass = Class.forName(windowManagerStub)
            val asInterfaceMethod = binderClass.getMethod("asInterface", IBinder::class.java)
            val windowManager = asInterfaceMethod.invoke(binderClass, windowManagerBinder)
            val hasNavBarMethod = windowManager.javaClass.getMethod("hasNavigationBar")

            hasNavBarMethod.invoke(windowManager) as Boolean
        } catch (e: Exception) {
            Log.w("BaseActivity", "Reflection cannot determine whether the device has navigation bar", e)

            //If we didn't succeed to determine via Reflection if the device has a navigation bar,
            //check to see if we have the navigation bar Id, and that it's visible.
            val id: Int = resources.getIdentifier("config_showNavigationBar", "bool", "android")

            // A missing resource gives id 0, which counts as no navigation bar.
            id > 0 && resources.getBoolean(id)
        }
    }
    set(value) {}

/**
 * Frame bottom is top plus height. A real height of 2400 against a frame with top 0 and height
 * 2274 gives a mismatch, so the result is true.
 */
fun hasNavigationBar(activity: Activity): Boolean {
    val usableHeight =
        Rect().also { activity.window.decorView.getWindowVisibleDisplayFrame(it) }.let {
            it.height() + it.top
        }

    val realHeight = DisplayMetrics().also { activity.windowManager.defaultDisplay.getRealMetrics(it) }.let {
        it.heightPixels
    }

    return realHeight != usableHeight
}

/**
 * Inflates with no parent, so layout params on the XML root are not applied.
 */
fun Context.inflate(layoutId: Int): View = LayoutInflater.from(this).inflate(layoutId, null)

val Context.navigationBarHeight: Int
    get() {
        // API 30 and up return only the bottom inset of the navigation bars.
        if (Build.VERSION.SDK_INT >= 30) {
            val windowManager = this.getSystemService(Context.WINDOW_SERVICE) as WindowManager

            return windowManager.currentWindowMetrics.windowInsets.getInsets(WindowInsets.Type.navigationBars()).bottom
        } else {
            val hasNav = this.hasNavBar

            if (!hasNav) {
                return 0
            }

            val resources = resources
            val orientation = resources.configuration.orientation
            // In landscape, tablets read the landscape height resource while phones read
            // navigation_bar_width.
            val resourcesName = when {
                DeviceProperties.isTablet(resources) -> if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    "navigation_bar_height"
                } else {
                    "navigation_bar_height_landscape"
                }
                else -> if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    "navigation_bar_height"
                } else {
                    "navigation_bar_width"
                }
            }

            val id = resources.getIdentifier(resourcesName, "dimen", "android")

            // A dimension the platform lacks yields 0.
            return if (id > 0) {
                resources.getDimensionPixelSize(id)
            } else 0
        }
    }

val Context.statusBarHeight: Int
    get() {
        // Below API 30 no status bar height is computed and 0 is returned.
        return if (Build.VERSION.SDK_INT >= 30) {
            val windowManager = this.getSystemService(Context.WINDOW_SERVICE) as WindowManager

            windowManager.currentWindowMetrics.windowInsets.getInsets(WindowInsets.Type.statusBars()).top
        } else 0
    }

val Context.isRtl: Boolean
    get() = resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

/**
 * An Activity resolves to its content root; any other non-View context, such as the application
 * context, gives null.
 */
val Context.asView: View?
    get() = if (this is View) {
        this
    } else if (this is Activity) {
        this.findViewById(android.R.id.content)
    } else null

fun Context.toast(resId: Int, duration: Int = Toast.LENGTH_SHORT) {
    asView?.let { view -> Snackbar.make(view, resId, toSnackbarDuration(duration)).show() }
}

/**
 * Toast durations map to their Snackbar counterparts; any other value passes through unchanged.
 */
private fun toSnackbarDuration(duration: Int): Int = when (duration) {
    Toast.LENGTH_SHORT -> Snackbar.LENGTH_SHORT
    Toast.LENGTH_LONG -> Snackbar.LENGTH_LONG
    else -> duration
}

fun Context.toast(message: String?, duration: Int = Toast.LENGTH_SHORT) {
    asView?.let { view ->
        message?.let {
            Snackbar.make(view, message, toSnackbarDuration(duration)).show()
        }
    }
}
