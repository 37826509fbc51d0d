/*
 * Checks that the manifest's application class starts against the backend whose address pointAt
 * wrote, and that an API call through it returns content. The address is written before
 * getApplicationContext, which creates the application under lazy loading.
 */
package il.co.talnonex.app1824

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import il.co.talnonex.app1824.api.api
import il.co.talnonex.app1824.api.enqueue
import il.co.talnonex.app1824.models.ContentModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(AppRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AppStartTest {
    private val backend = AppHost.startBackend()

    @After
    fun stop() = backend.stop()

    @Test
    fun applicationFromTheManifestStartsAndTalksToTheBackendStandIn() {
        AppHost.pointAt(backend)
        val app = ApplicationProvider.getApplicationContext<Application>()
        assertTrue(app is App1824)
        assertEquals(backend.baseUrl(), storage.apiURL)

        var page: ContentModel? = null
        // The callback runs on the main looper, so until idles it until page is set. An error
        // leaves page null, and the wait times out after 15 seconds.
        api.usefullness.get("7").enqueue { _, response, _ -> page = response?.body()?.data }
        assertEquals("About us", AppHost.until { page }.title)
    }
}
