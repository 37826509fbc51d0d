// Stand-in for the gallery image picker library (not served in the registries reached here):
// reads the picked images from a result intent (file paths under EXTRA_IMAGES).
package com.esafirm.imagepicker.features

import android.content.Intent
import com.esafirm.imagepicker.model.Image

object ImagePicker {
    const val EXTRA_IMAGES = "selectedImages"

    @JvmStatic
    fun getImages(intent: Intent?): List<Image>? =
        intent?.getStringArrayListExtra(EXTRA_IMAGES)?.map { Image(it) }
}
