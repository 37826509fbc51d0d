/*
 * Shows the stored user's profile and lets the user replace the avatar. onCreate fills the views
 * from storage.user and wires an avatar tap to a storage-permission check that opens a
 * single-image picker. The permission answer is forwarded into onActivityResult, which opens the
 * picker again when PermissionsManager.granted reports the permission for that request code. For
 * the picker's request code, it uploads the chosen file as a multipart "profile_pic" part and
 * shows the upload percentage. A non-null response body makes the stored avatar point at the local
 * file.
 */
package il.co.talnonex.app1824.ui.screens.profile

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.app.ShareCompat

import com.esafirm.imagepicker.features.ImagePicker

import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.api.Api
import il.co.talnonex.app1824.api.UploadingRequestBody
import il.co.talnonex.app1824.api.enqueue
import il.co.talnonex.app1824.databinding.ActivityProfileBinding
import il.co.talnonex.app1824.extensions.base.BaseActivity
import il.co.talnonex.app1824.extensions.fromSQLFormat
import il.co.talnonex.app1824.extensions.toLocalDate
import il.co.talnonex.app1824.extensions.toast
import il.co.talnonex.app1824.extensions.views.load
import il.co.talnonex.app1824.storage
import il.co.talnonex.app1824.models.UserGroupStatus
import il.co.talnonex.app1824.ui.PermissionsManager
import il.co.talnonex.app1824.ui.screens.signup.ProfileFragment
import il.co.talnonex.app1824.utils.log

import java.io.File
import java.net.URLEncoder
import java.util.Date

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class ProfileActivity : BaseActivity<ActivityProfileBinding>() {

    companion object {
        /**
         * Builds the intent that opens this screen; the caller starts it.
         */
        fun create(ctx: Context) = Intent(ctx, ProfileActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSupportActionBar(toolbar)
        // toolbarBack is nullable, so the back listener is set only when the base class provides
        // that view.
        toolbarBack?.setOnClickListener {
            onBackPressed()
        }
        title = getString(R.string.profileMyTitle)

        val user = storage.user

        // Nothing is filled in unless both the stored user and the binding are non-null; inside,
        // names such as email, avatar and phone read the user's properties.
        user?.run {
            binding?.run {
                profileMyDoc.load(statusDocUrl)
                profileMyAvatar.load(avatar)
                profileMyAvatar.setOnClickListener {
                    // When ask returns false, pickImage is not called here; the answer reaches
                    // onRequestPermissionsResult instead.
                    val storagePermissionGranted = PermissionsManager(this@ProfileActivity)
                        .ask(READ_EXTERNAL_STORAGE, getString(R.string.askPhotosPermission))
                    if (storagePermissionGranted) pickImage()
                }
                // If the SQL-format birth date does not parse, the chain yields null and the field
                // shows no text.
                profileMyBirthdate.text = Date().fromSQLFormat(birthDate)?.toLocalDate()
                profileMyEmail.text = email
                profileMyName.text = fullName
                // The four known groups map to fixed strings; any other value, including null,
                // shows the user's own statusOtherMessage.
                profileMyStatus.text = when (userGroup) {
                    UserGroupStatus.Army -> {
                        getString(R.string.statusSoldier)
                    }
                    UserGroupStatus.AfterArmy -> {
                        getString(R.string.statusReleased)
                    }
                    UserGroupStatus.BeforeArmy -> {
                        getString(R.string.statusBeforeArmy)
                    }
                    UserGroupStatus.NationalService -> {
                        getString(R.string.statusNationalService)
                    }

                    else -> statusOtherMessage
                }
                profileMyPhone.text = phone
                // Changes are requested by email rather than edited here; the message/rfc822 type
                // and the chooser let the user pick a mail app.
                profileMyRequestChanges.setOnClickListener {
                    ShareCompat.IntentBuilder.from(this@ProfileActivity)
                        .setType("message/rfc822")
                        .addEmailTo("contact@studio.example")
                        .setText(getString(R.string.userChangeRequestEmailContent))
                        .setSubject(getString(R.string.userChangeRequestEmailTitle))
                        .setChooserTitle(getString(R.string.userChangeRequestTitle))
                        .startChooser()
                }
            }
        }
    }

    /** The storage permission's answer comes here; onActivityResult checks it and opens the picker. */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onActivityResult(requestCode, RESULT_OK, null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val storagePermissionGranted =
            PermissionsManager(this).granted(READ_EXTERNAL_STORAGE, requestCode)

        if (storagePermissionGranted) pickImage()

        when (requestCode) {
            // Request code of the image picker result
            ProfileFragment.IMAGE_PICKER_REQUEST_CODE -> {
                val images = ImagePicker.getImages(data)
                log("SignupProfile", "Incomed images $images")
                // images?.run skips the whole upload when the picker returns no list.
                images?.run {
                    // Only the first image is used, which matches single() in pickImage.
                    val file = File(this[0].path)
                    val requestFile: RequestBody =
                        RequestBody.create("image/jpg".toMediaTypeOrNull(), file)
                    // The file name is URL-encoded as UTF-8, and the body is wrapped so each chunk
                    // sent reports its progress.
                    val body: MultipartBody.Part =
                        MultipartBody.Part.createFormData(
                            "profile_pic", URLEncoder.encode(file.name, "UTF-8"),
                            UploadingRequestBody(requestFile) { uploaded, total ->
                                val pr = (1.0 * uploaded / total)
                                // Example: 512 of 2048 bytes gives pr 0.25, shown as "25%"; the
                                // label is set through runOnUiThread because views must be changed
                                // on the main thread.
                                log("User avatar", "Uploading is in progress, $pr $uploaded $total")
                                runOnUiThread {
                                    binding?.profileMyAvatarUploading?.text =
                                        "${(pr * 100).toInt()}%"
                                }
                            }
                        )
                    // The local file is shown at once and the label starts at 0% before the
                    // request is queued.
                    binding?.profileMyAvatar?.load(file)
                    binding?.profileMyAvatarUploading?.visibility = View.VISIBLE
                    binding?.profileMyAvatarUploading?.text = "0%"
                    // Both callbacks hide the progress label; failure shows the throwable's
                    // message as a toast.
                    Api.users.updateUserProfile(body)
                        .enqueue({ call, response ->
                            binding?.profileMyAvatarUploading?.visibility = View.GONE
                            val value = response.body()
                            if (value != null) {
                                // Stores the local absolute path, not a server URL, so later loads
                                // of the avatar read the device file.
                                storage.user?.avatar = file.absolutePath
                                log("SignupProfile", "Loading finished $response")
                            }
                        }, { call, t ->
                            binding?.profileMyAvatarUploading?.visibility = View.GONE
                            toast(t.localizedMessage)
                        })
                }
            }
            else -> {
                // Other request codes go to the base class.
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    private fun pickImage() {
        // Allows one image; the result returns to onActivityResult under the same request code
        // that ProfileFragment uses.
        ImagePicker.create(this).single().start(ProfileFragment.IMAGE_PICKER_REQUEST_CODE)
    }
}
