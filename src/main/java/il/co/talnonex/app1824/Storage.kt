/*
 * Keeps the current user, cart and deployment environment, saving them in private
 * SharedPreferences. Assigning user feeds its cart into the cart LiveData, saves it as JSON, posts
 * a UserUpdate on EventBus and sets or clears the analytics user. Reading user falls back to the
 * saved JSON when memory is empty. File names from prefs carry an env suffix outside Release, so
 * each environment keeps separate data, while the config file is opened asIs.
 */
package il.co.talnonex.app1824

import android.content.Context
import android.content.SharedPreferences
import android.location.Location
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import il.co.talnonex.app1824.analytics.analytics
import il.co.talnonex.app1824.api.api
import il.co.talnonex.app1824.api.enqueue
import il.co.talnonex.app1824.models.UserModel
import il.co.talnonex.app1824.models.UserStatus
import il.co.talnonex.app1824.models.cart.CartModel
import il.co.talnonex.app1824.state.UserUpdate
import il.co.talnonex.app1824.utils.Environment
import org.greenrobot.eventbus.EventBus

/**
 * Gives access to common variables (User, Cart).
 */
class Storage {
    private var loggedIn = false
    private var userApproved = false

    var user: UserModel? = null
        set(value) {
            field = value
            cart.value = value?.cart
            prefs("user").edit().putString("current", Gson().toJson(value)).apply()

            EventBus.getDefault().post(UserUpdate())
            value?.let { analytics.setUser(it) } ?: analytics.clearUser()
        }
        get() {
            if (field == null) {
                // Not in memory: read the saved user from disk.
                prefs("user").getString("current", null)?.let {
                    // The parsed user is returned without being kept in field, so each read while
                    // field is null parses a new object.
                    return Gson().fromJson(it, UserModel::class.java)
                }
            }
            return field
        }

    val cart = MutableLiveData<CartModel?>()

    var locationsAsksCounter = 0
        get() = envPrefs.getInt("locations_Asks_Counter", field)
        set(value) {
            field = value
            envPrefs.edit().putInt("locations_Asks_Counter", value).apply()
        }
    val hiddenBanners = arrayListOf<Int>()

    /**
     * Authentication storage.
     */
    var auth = AuthStorage()

    private val envPrefs get() = prefs("env")

    val apiURL get() = envPrefs.getString("api_url", null)

    /**
     * Deployment stage environment.
     */
    var env: Env = Env.Release
        set(value) {
            field = value
            prefs("config", asIs = true).edit().putString("env", value.name).apply()
        }
        get() {
            // Release builds ignore any saved choice.
            if (Environment.isRelease)
                return Env.Release

            // Opened asIs because prefs itself reads env; without it this getter would call
            // itself.
            return prefs("config", asIs = true).getString("env", field.name)?.let { Env.valueOf(it) } ?: field
        }

    var lastLocation: Location? = null

    enum class Env(val apiUrl: String?) {
        Release("https://api.example/public/api"),
        Staging(BuildConfig.STAGE_API_URL),
        Tunnel(BuildConfig.TUNNEL_API_URL),

        // The host machine as seen from the Android emulator.
        Local("http://10.0.2.2:8000/api"),
    }

    /**
     * Fetch user from server asynchronously and persist it.
     */
    fun updateUser() {
        // Only a response with data replaces user, through its setter so every side effect runs;
        // failures leave it unchanged.
        api.users.me().enqueue { _, response, _ ->
            response?.body()?.data?.let { user = it }
        }
    }

    fun prefs(file: String, asIs: Boolean = false): SharedPreferences {
        // For example, file user opens user.Staging under Staging and plain user under Release.
        return App1824.app.getSharedPreferences("$file${if (!asIs && env != Env.Release) ".${env.name}" else ""}", Context.MODE_PRIVATE)
    }

    fun removePaymentDetails() {
        // Assigning back matters because the getter may return a freshly parsed copy, and the
        // setter saves the cleared card.
        user = user?.apply { savedCard = null }
    }

    fun setLoggedIn(it: Boolean) {
        loggedIn = it
    }

    fun isLoggedIn(): Boolean {
        return user != null
    }

    fun setUserApproved(it: Boolean) {
        userApproved = it
    }

    fun isUserApproved(): Boolean {
        return user?.status == UserStatus.Activated
    }

    fun isUserMember(): Boolean {
        return user?.membership?.active ?: false
    }
}
