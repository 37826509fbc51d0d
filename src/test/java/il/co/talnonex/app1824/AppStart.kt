package il.co.talnonex.app1824

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import java.io.File

/**
 * The start (`./run [link]`), not a test: the backend stand-in on 127.0.0.1, then the app as Android
 * starts it: the launcher activity, or the activity whose VIEW filter takes the link; activities
 * that the app starts are started in turn until the screen settles. Prints the screen's texts and
 * writes a screenshot.
 */
@RunWith(AppRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        val backend = AppHost.startBackend()
        println("backend stand-in listening on ${backend.baseUrl()}")
        AppHost.pointAt(backend)
        val app = ApplicationProvider.getApplicationContext<App1824>()

        val link = System.getProperty("app.link").orEmpty()
        val intent = if (link.isBlank()) app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        else Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        val target = app.packageManager.resolveActivity(intent, 0)
            ?: error("no activity of the manifest takes $intent")
        intent.setClassName(app, target.activityInfo.name)

        var activity: Activity = Robolectric.buildActivity(Class.forName(target.activityInfo.name) as Class<Activity>, intent).setup().get()
        repeat(50) {
            AppHost.settle(200)
            val next = shadowOf(activity).nextStartedActivity ?: return@repeat
            println("started ${next.component?.className}")
            activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
        }
        AppHost.settle(1000)

        println("screen: ${activity.javaClass.name}")
        AppHost.texts(activity).forEach { println("  $it") }
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File(System.getProperty("app.screenshot", "target/screen.png")).absoluteFile
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: $file")
        backend.stop()
    }
}
