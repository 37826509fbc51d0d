/*
 * Checks under Robolectric that every layout resource inflates with the app theme and that every
 * generated binding class can inflate its layout. Failures are collected instead of thrown, so a
 * single run lists every broken layout and binding in the final assertion message.
 */
package il.co.talnonex.app1824

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication
import java.io.File

@RunWith(AppRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ResourcesTest {
    /** Every layout inflates with the app theme, and each binding class binds to its layout. */
    @Test
    fun everyLayoutInflatesAndEveryBindingBinds() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        val failures = mutableListOf<String>()
        // Layout ids are read by reflection from the static fields of R.layout, and getInt(null)
        // works because those fields are static.
        for (field in R.layout::class.java.fields) {
            try {
                // A fresh FrameLayout gives each inflate a parent to build layout params from, and
                // attachToRoot false keeps the view from being added to it.
                inflater.inflate(field.getInt(null), FrameLayout(context), false)
            } catch (e: Exception) {
                failures += "layout ${field.name}: $e"
            }
        }
        // Binding names come from the .java files in the source tree, found relative to the
        // directory the tests run in. If that folder is missing, list() returns null and !! fails.
        val bindings = File("src/main/java/il/co/talnonex/app1824/databinding").list()!!.map { it.removeSuffix(".java") }
        for (name in bindings) {
            try {
                Class.forName("il.co.talnonex.app1824.databinding.$name")
                    .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                    .invoke(null, inflater, FrameLayout(context), false)
            } catch (e: Exception) {
                // invoke wraps the binding's own exception in an InvocationTargetException, so its
                // cause is reported when there is one.
                failures += "binding $name: ${e.cause ?: e}"
            }
        }
        // The number of binding files is pinned, so adding or removing one means changing this
        // count as well.
        assertEquals(121, bindings.size)
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }
}
