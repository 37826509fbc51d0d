// Stand-in for the gallery image picker library: the "gallery" (a device's photos aren't rebuilt).
// It writes a small JPEG into the app's cache as the picked photo and finishes with RESULT_OK and
// its path under EXTRA_IMAGES; when it can't, it finishes with RESULT_CANCELED.
package com.esafirm.imagepicker.features

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import java.io.File

class ImagePickerActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            val file = File(cacheDir, "gallery_${System.currentTimeMillis()}.jpg")
            val bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.DKGRAY) }
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }
            setResult(RESULT_OK, Intent().putStringArrayListExtra(ImagePicker.EXTRA_IMAGES, arrayListOf(file.absolutePath)))
        } catch (e: Exception) {
            setResult(RESULT_CANCELED)
        }
        finish()
    }
}
