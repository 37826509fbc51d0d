/*
 * Checks and requests Android runtime permissions through an activity that may be null; when it is
 * null, nothing is requested and granted returns false. ask returns true when the permission is
 * already granted; otherwise it sends a request under the code from requestCodeFor and returns
 * false, so callers check again once the result arrives.
 */
package il.co.talnonex.app1824.ui

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.PermissionChecker
import androidx.fragment.app.FragmentActivity

class PermissionsManager(val activity: FragmentActivity?) {

    // Storage reads use their own request code; everything else shares 45000
    private fun requestCodeFor(permission: String): Int {
        val offset = if (permission == Manifest.permission.READ_EXTERNAL_STORAGE) 1 else 0
        return 45000 + offset
    }

    fun request(permission: String) {
        activity?.let {
            ActivityCompat.requestPermissions(it, arrayOf(permission), requestCodeFor(permission))
        }
    }

    fun ask(permission: String, message: String): Boolean {
        return when(granted(permission)) {
            true -> true
            false -> {
                activity?.let {
                    request(permission)
                }
                false
            }
        }
    }

    fun granted(permission: String, requestCode: Int?=null): Boolean {
        var ret = false
        activity?.let {
            // A result for a different request code does not count as granted
            if (requestCode != null && requestCode != requestCodeFor(permission))
                return@let
            ret = PermissionChecker.checkSelfPermission(it, permission) == PackageManager.PERMISSION_GRANTED
        }
        return ret
    }
}
