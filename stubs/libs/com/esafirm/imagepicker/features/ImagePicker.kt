// Stand-in for the gallery image picker library (not served in the registries reached here):
// create(fragment or activity).single().start(requestCode) opens ImagePickerActivity for a result, and
// getImages reads the picked images from the result intent (file paths under EXTRA_IMAGES).
package com.esafirm.imagepicker.features

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.esafirm.imagepicker.model.Image

class ImagePicker private constructor(private val fragment: Fragment?, private val activity: Activity? = null) {
    private var single = false

    fun single(): ImagePicker = apply { single = true }

    fun start(requestCode: Int) {
        val intent = Intent(activity ?: fragment!!.requireContext(), ImagePickerActivity::class.java).putExtra(EXTRA_SINGLE, single)
        if (activity != null) activity.startActivityForResult(intent, requestCode) else fragment!!.startActivityForResult(intent, requestCode)
    }

    companion object {
        const val EXTRA_IMAGES = "selectedImages"
        const val EXTRA_SINGLE = "single"

        @JvmStatic
        fun create(fragment: Fragment) = ImagePicker(fragment)

        @JvmStatic
        fun create(activity: Activity) = ImagePicker(null, activity)

        @JvmStatic
        fun getImages(intent: Intent?): List<Image>? =
            intent?.getStringArrayListExtra(EXTRA_IMAGES)?.map { Image(it) }
    }
}
