// Stand-in for the camera image picker library (not served in the registries reached here; the
// camera is a device). createIntent hands back an intent for ImagePickerActivity, which writes a
// small image file and returns its Uri as a camera would.
package com.github.dhaval2404.imagepicker

import android.content.Intent
import androidx.fragment.app.Fragment

class ImagePicker {
    class Builder(private val fragment: Fragment) {
        private var cameraOnly = false

        fun cameraOnly(): Builder = apply { cameraOnly = true }

        fun createIntent(onResult: (Intent) -> Unit) {
            onResult(Intent(fragment.requireContext(), ImagePickerActivity::class.java)
                .putExtra(EXTRA_CAMERA_ONLY, cameraOnly))
        }
    }

    companion object {
        const val RESULT_ERROR = 64
        const val EXTRA_ERROR = "extra.error"
        const val EXTRA_CAMERA_ONLY = "extra.camera_only"

        @JvmStatic
        fun with(fragment: Fragment) = Builder(fragment)

        @JvmStatic
        fun getError(data: Intent?): String = data?.getStringExtra(EXTRA_ERROR) ?: "Unknown Error!"
    }
}
