/*
 * Lets a signup user supply an identification image from the camera or the gallery, upload it, and
 * continue once the stored user reports the documents as valid. A tap on the file holder opens a
 * source dialog. Either result URI is copied into a cache file on the IO dispatcher and passed to
 * uploadFile. That method sends the file as multipart with live percentage progress. On success it
 * records the file path on the shared UserModel and refreshes the submit button. Instances must
 * come from create, because the completion callback is only set there.
 */
package il.co.talnonex.app1824.ui.screens.signup

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.result.ActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope
import com.github.dhaval2404.imagepicker.ImagePicker
import il.co.talnonex.app1824.analytics.AnalyticsCoreEvent
import il.co.talnonex.app1824.analytics.analytics
import il.co.talnonex.app1824.api.UploadingRequestBody
import il.co.talnonex.app1824.api.api
import il.co.talnonex.app1824.api.enqueue
import il.co.talnonex.app1824.extensions.androidx.snackbar
import il.co.talnonex.app1824.extensions.base.BindingFragment
import il.co.talnonex.app1824.extensions.toast
import il.co.talnonex.app1824.extensions.views.load
import il.co.talnonex.app1824.extensions.views.onClick
import il.co.talnonex.app1824.databinding.SignupStageDocumentsBinding
import il.co.talnonex.app1824.models.UserModel
import il.co.talnonex.app1824.storage
import il.co.talnonex.app1824.ui.components.dialogs.showBottomSheetDialog
import il.co.talnonex.app1824.utils.log
import java.io.File
import java.io.IOException
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class DocumentsFragment : BindingFragment<SignupStageDocumentsBinding>() {

        /**
         * Set only by create; calling it from a fragment that was instantiated any other way
         * throws UninitializedPropertyAccessException on submit.
         */
        private lateinit var onCompletion: () -> Unit
        companion object {
                fun create(onCompletion: () -> Unit): Fragment {
                        return DocumentsFragment().apply { this.onCompletion = onCompletion }
                }
                const val screenName = "Signup Documents"
        }

        /**
         * Read once when the fragment is constructed, so a null storage.user throws right there;
         * later writes such as statusDoc go to this same object.
         */
        private val data: UserModel = storage.user!!

        /**
         * All launchers are registered as property initializers so they exist before the fragment
         * starts, as the Activity Result API requires; a granted camera permission goes straight
         * to the camera picker.
         */
        private val requestCameraPermissionLauncher = registerForActivityResult(
                ActivityResultContracts.RequestPermission()
        ) { granted ->
                if (granted) {
                        launchCameraViaImagePicker()
                } else {
                        showNoPermissionSnackbar()
                }
        }

        /**
         * A granted storage permission reopens the source dialog so the user can choose again.
         */
        private val requestStoragePermissionLauncher = registerForActivityResult(
                ActivityResultContracts.RequestPermission()
        ) { granted ->
                if (granted) {
                        showPickSourceDialog()
                } else {
                        showNoPermissionSnackbar()
                }
        }

        /**
         * The photo picker yields null when dismissed, and then nothing happens; copying runs in
         * lifecycleScope, so it is cancelled if the fragment is destroyed.
         */
        private val pickMediaLauncher = registerForActivityResult(
                ActivityResultContracts.PickVisualMedia()
        ) { uri: Uri? ->
                if (uri != null) {
                        lifecycleScope.launch {
                                val file = copyUriToFile(uri)
                                if (file != null) {
                                        uploadFile(file)
                                } else {
                                        toast("שגיאה בפתיחת תמונה")
                                }
                        }
                }
        }

        private val startForCameraResult = registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
                val resultCode = result.resultCode
                // This local shadows the UserModel field of the same name inside the callback.
                val data = result.data
                if (resultCode == Activity.RESULT_OK) {
                        val fileUri = data?.data
                        if (fileUri != null) {
                                // Shows the returned URI at once as a preview; load(file) later
                                // replaces it with the copied file.
                                binding?.signupDocumentsImage?.setImageURI(fileUri)
                                lifecycleScope.launch {
                                        val file = copyUriToFile(fileUri)
                                        if (file != null) {
                                                binding?.signupDocumentsImage?.load(file)
                                                uploadFile(file)
                                        } else {
                                                toast("שגיאה בפתיחת תמונה")
                                        }
                                }
                        } else {
                                toast("אין תשובה ממצלמה")
                        }
                } else if (resultCode == ImagePicker.RESULT_ERROR) {
                        // Any other result code, including a plain cancel, falls through to the
                        // cancelled toast below.
                        toast(ImagePicker.getError(data))
                } else {
                        toast("פעולה בוטלה")
                }
        }

        fun showNoPermissionSnackbar() {
                // With no view (after onDestroyView) no snackbar is shown; its action sends the
                // user to the app settings page to grant the denied permission.
                view?.let {
                        it.snackbar("אין אישור. נא לאשר גישה", "לאישור") {
                                openAppSettings()
                        }
                }
        }

        private fun launchCameraViaImagePicker() {
                // createIntent hands the built intent to a callback, and launching it through
                // startForCameraResult routes the outcome to that handler.
                ImagePicker.with(this)
                        .cameraOnly()
                        .createIntent { intent ->
                                startForCameraResult.launch(intent)
                        }
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun analyticsStart() {
                // Tracks a Started event tagged with the screen name when an ON_START event is
                // dispatched to this method.
                analytics.track(AnalyticsCoreEvent.Custom(
                        "$screenName - Started",
                ))
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

                // An existing document URL is shown center-cropped so a returning user sees the
                // earlier upload.
                data.statusDocUrl?.let {
                        binding?.signupDocumentsImage?.scaleType = ImageView.ScaleType.CENTER_CROP
                        binding?.signupDocumentsImage?.load(it)
                }

                binding?.signupDocumentsFileHolder?.onClick {
                        showPickSourceDialog()
                }

                // Activation mirrors validity, and the click handler checks it again, so tapping
                // an inactive button does nothing.
                binding?.signupDocumentsSubmit?.isActivated = data.isDocumentsValid
                binding?.signupDocumentsSubmit?.onClick {
                        if (data.isDocumentsValid) {
                                analytics.track(AnalyticsCoreEvent.Custom(
                                        "$screenName - Form Submit",
                                ))
                                onCompletion()
                        }
                }
        }

        private fun showPickSourceDialog() {
                // Returns early when the binding is gone, e.g. when a permission result arrives
                // after the view was destroyed.
                if (binding?.root == null) return
                view?.let {
                        it.showBottomSheetDialog(
                                title = "איך תרצה לצלם תעודה?",
                                buttons = listOf(
                                        "מצלמה" to { launchCameraViaImagePicker() },
                                        "גלריה" to { pickSingleImage() }
                                )
                        )
                }
        }

        private fun pickSingleImage() {
                analytics.track(AnalyticsCoreEvent.Custom(
                        "$screenName - Picker Opened",
                ))
                // ImageOnly limits the system picker to images.
                pickMediaLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        }

        internal fun openAppSettings() {
                Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        // A "package" URI holding this app's package name opens this app's details
                        // page; requireContext throws if the fragment is detached.
                        data = Uri.fromParts("package", requireContext().packageName, null)
                        startActivity(this)
                }
        }

        /**
         * Returns null when openInputStream yields null or an IOException occurs; other exceptions
         * propagate to the caller. Each call creates a new uniquely named temp file in cacheDir.
         */
        internal suspend fun copyUriToFile(uri: Uri): File? = withContext(Dispatchers.IO) {
                try {
                        requireContext().contentResolver.openInputStream(uri)?.use { input ->
                                val tmpFile = File.createTempFile("picked_image", ".jpg", requireContext().cacheDir)
                                tmpFile.outputStream().use { output ->
                                        input.copyTo(output)
                                }
                                tmpFile
                        }
                } catch (e: IOException) {
                        log("DocumentsFragment", "Failed to copy URI to file: ${e.localizedMessage}")
                        null
                }
        }

        /**
         * The progress label starts at 0% and the preview shows the file being sent before the
         * request begins.
         */
        internal fun uploadFile(file: File) {
                binding?.signupDocumentsImageUploading?.visibility = View.VISIBLE
                binding?.signupDocumentsImageUploading?.text = "0%"
                binding?.signupDocumentsImage?.load(file)

                val mediaType = "image/jpg".toMediaTypeOrNull()
                val requestFile =
                        RequestBody.create(mediaType, file)
                // The form field name is fixed and the file name is URL-encoded UTF-8 so unusual
                // characters survive the multipart header.
                val fileBody = MultipartBody.Part.createFormData(
                        "user_group_identification_image",
                        URLEncoder.encode(file.name, "UTF-8"),
                        UploadingRequestBody(requestFile) { current, total ->
                                val progress = current.toDouble() / total
                                // Posting to the view applies the label change on the main thread;
                                // if the view is already gone the update is dropped.
                                this@DocumentsFragment.view?.post {
                                        binding?.signupDocumentsImageUploading?.text = "${(progress * 100).toInt()}%"
                                }
                                log("Document", "Uploading progress: $progress")
                        })
                // On success the local absolute path, not a server URL, is stored in statusDoc,
                // and submit activation is recomputed from isDocumentsValid. On failure the label
                // is hidden and the error message or a fallback text is shown.
                api.users.updateUserProfile(fileBody).enqueue(
                        success = { _, response ->
                                binding?.signupDocumentsImageUploading?.visibility = View.GONE
                                data.statusDoc = file.absolutePath
                                binding?.signupDocumentsSubmit?.isActivated = data.isDocumentsValid
                                log("SignupProfile", "Loading finished $response")
                        },
                        error = { _, t ->
                                binding?.signupDocumentsImageUploading?.visibility = View.GONE
                                toast(t.localizedMessage ?: "Upload failed.")
                        }
                )
        }
}
