package il.co.talnonex.app1824

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.Backend
import backend.Billing
import backend.DecliningBilling
import il.co.talnonex.app1824.api.ApiResponse
import il.co.talnonex.app1824.api.api
import il.co.talnonex.app1824.api.enqueue
import il.co.talnonex.app1824.models.UserGender
import il.co.talnonex.app1824.models.UserGroupStatus
import il.co.talnonex.app1824.models.UserModel
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import retrofit2.Call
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

    /** The text of the success dialog showing last, if one shows. */
    fun latestDialogText(): String? = (ShadowDialog.getLatestDialog() as? Dialog)?.takeIf { it.isShowing }
        ?.findViewById<TextView>(R.id.successMessage)?.text?.toString()

    /** Runs the picker [activity] started for a result and hands its result back. */
    fun receiveFrom(activity: Activity, picker: Class<out Activity>) {
        val request = shadowOf(activity).nextStartedActivityForResult
        val picked = Robolectric.buildActivity(picker, request.intent).setup().get()
        shadowOf(activity).receiveResult(request.intent, shadowOf(picked).resultCode, shadowOf(picked).resultIntent)
    }

    /** The activities a test started; [endAll] ends them, so none of them hears the next tests' user updates. */
    class StartedActivities {
        private val controllers = mutableListOf<ActivityController<*>>()

        fun <A : Activity> start(type: Class<A>, intent: Intent?): A =
            Robolectric.buildActivity(type, intent).also { controllers += it }.setup().get()

        fun endAll() = controllers.reversed().forEach { it.pause().stop().destroy() }
    }

    /** Answers a call through the app's enqueue helper; a failure fails the test. */
    fun <T> await(call: Call<ApiResponse<T>>): T? {
        var result: Result<T?>? = null
        call.enqueue { _, response, error ->
            result = if (error != null) Result.failure(AssertionError(error.message)) else Result.success(response?.body()?.data)
        }
        return until { result }.getOrThrow()
    }

    /**
     * An activated user made through the stand-in's API as the app makes one (SMS code, confirm,
     * register with a complete profile and the ID image), with token and user stored as
     * CodeVerificationFragment stores them.
     */
    fun signInActivatedUser(backend: Backend, phone: String) {
        await(api.auth.requestCode(phone))
        storage.auth.accessToken = await(api.auth.checkCode(phone, backend.sms().lastCode(phone)))!!.accessToken
        await(api.users.updateUserProfile(UserModel().apply {
            firstName = "Dana"; lastName = "Levi"; email = "dana@mail.example"; gender = UserGender.Female
            birthDate = "2000-01-01"; city = "Haifa"; userGroup = UserGroupStatus.Student; confirmed = 1
        }))
        await(api.users.updateUserProfile(MultipartBody.Part.createFormData("user_group_identification_image", "id.jpg",
            ByteArray(64) { it.toByte() }.toRequestBody("image/jpeg".toMediaType()))))
        storage.user = await(api.users.me())
    }
}
