package il.co.talnonex.app1824

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.Backend
import backend.Billing
import backend.DecliningBilling
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.nio.file.Files

/**
 * The host's part for tests and the start: the backend stand-in, the "api_url" setting written
 * before the application starts (test classes use @LazyApplication(ON)), and the main looper.
 */
object AppHost {
    fun startBackend(billing: Billing = DecliningBilling()): Backend = Backend(null, billing).start(0)

    /** Writes the env preferences' api_url before the application is created. */
    fun pointAt(backend: Backend) {
        val prefs = RuntimeEnvironment.getTempDirectory()
            .createIfNotExists("il.co.talnonex.app1824-dataDir").resolve("shared_prefs")
        Files.createDirectories(prefs)
        Files.writeString(
            prefs.resolve("env.xml"),
            "<?xml version='1.0' encoding='utf-8' standalone='yes' ?>\n" +
                "<map><string name=\"api_url\">${backend.baseUrl()}</string></map>\n"
        )
    }

    /** Runs the main looper until [check] gives a non-null value (network answers come on it). */
    fun <T : Any> until(timeoutMs: Long = 15_000, check: () -> T?): T {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            check()?.let { return it }
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting")
            Thread.sleep(20)
        }
    }

    /** Runs the main looper for a while, so that answers already on their way arrive. */
    fun settle(ms: Long = 500) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** The texts that the visible views show, in layout order. */
    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        else -> emptyList()
    }

    fun texts(activity: Activity) = texts(activity.window.decorView)
}
