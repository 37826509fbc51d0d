package il.co.talnonex.app1824

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Method

/**
 * Robolectric as the app's host, doing what Android does and Robolectric leaves off by default:
 * the manifest's content providers start before the Application's onCreate (Facebook's start).
 */
class AppRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType)
            .invoke(environment, true)
        super.beforeTest(sandbox, method, bootstrappedMethod)
        // Each test gets a new SnackbarManager, as a new process would: Robolectric keeps Material's singleton, so a
        // snackbar an earlier test left showing (its timeout gone with that test's looper) stayed current, and the next
        // snackbar, queued behind it and held only weakly, was lost if a GC came before its turn
        sandbox.robolectricClassLoader.loadClass("com.google.android.material.snackbar.SnackbarManager")
            .getDeclaredField("snackbarManager").apply { isAccessible = true }.set(null, null)
    }
}
