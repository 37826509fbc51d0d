/*
 * Keeps the access token in memory, reading from and writing through to the "auth" preferences.
 */
package il.co.talnonex.app1824

class AuthStorage {
    var accessToken: String? = null
        get() = field ?: storage.prefs("auth").getString("access_token", null)
        set(value) {
            field = value

            storage.prefs("auth").edit()
                .putString("access_token", value)
                .apply()
        }
}
