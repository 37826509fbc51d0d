/*
 * Runs the profile step of signup: first and last name, email, birth date, city, gender and an
 * avatar picture. Every edit is written straight into the user object in storage, and the submit
 * button's activated state is then recomputed from isProfileValid. Submitting a valid profile
 * tracks an analytics event and calls onCompletion; an invalid one shows field error hints and a
 * gender toast. The avatar goes through a storage permission request, the image picker and a
 * multipart upload whose progress is shown as a percentage.
 */
package il.co.talnonex.app1824.ui.screens.signup

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.RadioButton
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.esafirm.imagepicker.features.ImagePicker

import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.storage
import il.co.talnonex.app1824.analytics.AnalyticsCoreEvent
import il.co.talnonex.app1824.analytics.analytics
import il.co.talnonex.app1824.api.api
import il.co.talnonex.app1824.api.UploadingRequestBody
import il.co.talnonex.app1824.api.enqueue
import il.co.talnonex.app1824.databinding.SignupStageProfileBinding
import il.co.talnonex.app1824.extensions.toast
import il.co.talnonex.app1824.extensions.fromSQLFormat
import il.co.talnonex.app1824.extensions.toLocalDate
import il.co.talnonex.app1824.extensions.toSQLFormat
import il.co.talnonex.app1824.extensions.isValidEmail
import il.co.talnonex.app1824.extensions.base.BindingFragment
import il.co.talnonex.app1824.extensions.views.errorHint
import il.co.talnonex.app1824.extensions.views.hideKeyboard
import il.co.talnonex.app1824.extensions.views.onTextChanged
import il.co.talnonex.app1824.extensions.views.onClick
import il.co.talnonex.app1824.extensions.views.load
import il.co.talnonex.app1824.models.UserGender
import il.co.talnonex.app1824.models.UserModel
import il.co.talnonex.app1824.ui.PermissionsManager
import il.co.talnonex.app1824.utils.log
import il.co.talnonex.app1824.views.date.picker.SpinnerDatePickerDialogBuilder

import java.io.File
import java.net.URLEncoder
import java.util.Date

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class ProfileFragment: BindingFragment<SignupStageProfileBinding>() {
    companion object {
        const val screenName = "Signup Profile"
        const val IMAGE_PICKER_REQUEST_CODE = 122

        /**
         * Build the fragment through create so that the lateinit onCompletion is set before the
         * submit handler calls it.
         */
        fun create(onCompletion: () -> Unit): Fragment {
            val fragment = ProfileFragment()
            fragment.onCompletion = onCompletion
            return fragment
        }
    }

    lateinit var onCompletion: () -> Unit

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun analyticsStart() {
        analytics.track(AnalyticsCoreEvent.Custom("Signup Profile - Started"))
    }

    /**
     * Read from storage when the fragment is constructed, and the !! throws if no user is stored
     * yet.
     */
    private var data: UserModel = storage.user!!

    fun setData(data: UserModel) {
        this.data = data
    }

    /**
     * Reads and writes in this fragment all go through storage.user, read fresh on each call,
     * rather than through the data field.
     */
    fun getData(): UserModel {
        return storage.user!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Validity is checked against the stored user on every click, whatever isActivated shows.
        // So a button that looks inactive still runs the check and shows the errors.
        binding?.signupProfileSubmit?.onClick {
            if (getData().isProfileValid) {
                analytics.track(AnalyticsCoreEvent.Custom("Signup Profile - Form Submit"))
                onCompletion()
            }
            else {
                // show errors
                binding?.signupProfileName?.errorHint = if (getData().firstName.isNullOrBlank()) context?.getString( R.string.signupRequiredField) else null
                binding?.signupProfileLastname?.errorHint = if (getData().lastName.isNullOrBlank()) context?.getString( R.string.signupRequiredField) else null
                // Checked in order: a blank email gets the required-field hint, a non-blank one
                // failing isValidEmail gets the correct-email hint, and otherwise the hint is
                // cleared.
                binding?.signupProfileEmail?.errorHint =
                    if (getData().email.isNullOrBlank())
                        context?.getString(R.string.signupRequiredField)
                    else if (getData().email !== null && !getData().email!!.isValidEmail())
                        context?.getString(R.string.signupRequiredCorrectEmail)
                    else null
                binding?.signupProfileBirthdate?.errorHint = if (getData().birthDate.isNullOrBlank()) context?.getString( R.string.signupRequiredField) else null

                // Gender has no text field to carry a hint, so its error is a toast.
                if (getData().gender === null)
                    Toast.makeText(activity, R.string.signupRequiredGender, Toast.LENGTH_SHORT).show()
            }

        }

        binding?.signupProfileName?.setText(getData().firstName)
        binding?.signupProfileLastname?.setText(getData().lastName)
        binding?.signupProfileEmail?.setText(getData().email)
        // The birth date is stored as an SQL-format string and shown in local format. A missing or
        // unparseable value gives null text.
        binding?.signupProfileBirthdate?.setText(Date().fromSQLFormat(getData().birthDate)?.toLocalDate())
        binding?.signupProfileLocation?.setText(getData().city)

        // The city field suggests entries from Cities.list.
        var adapter = ArrayAdapter<String>(view.context, R.layout.signup_stage_location_item, R.id.signupLocationItemTitle, Cities.list.toMutableList())

        binding?.signupProfileLocation?.setAdapter(adapter)
        // The city is written to the model only when a suggested item is picked, never from typed
        // text, so free-typed input leaves the stored city unchanged.
        binding?.signupProfileLocation?.setOnItemClickListener {
                parent, l, position, id ->

                getData().city = adapter.getItem(position)
                binding?.signupProfileSubmit?.isActivated = getData().isProfileValid

                binding?.signupProfileLocation?.hideKeyboard()
                binding?.signupProfileLocation?.clearFocus()

                log("Signup", "Bdate on next")
            }

        getData().avatar?.let {
            binding?.signupProfilePicture?.load(it)
        }

        binding?.signupProfileSubmit?.isActivated = getData().isProfileValid

        // Preselects the radio that matches the stored gender. A null gender leaves both
        // unchecked.
        val radio: RadioButton? = when(getData().gender) {
            UserGender.Male -> binding?.signupProfileGenderMale
            UserGender.Female -> binding?.signupProfileGenderFemale
            else -> null
        }

        radio?.isChecked = true

        // Each gender click marks its own button selected and clears the other before the model is
        // written.
        binding?.signupProfileGenderFemale?.setOnClickListener {
            it.isSelected = true
            binding?.signupProfileGenderMale?.isSelected = false

            getData().gender = UserGender.Female

            binding?.signupProfileSubmit?.isActivated = getData().isProfileValid
        }

        binding?.signupProfileGenderMale?.setOnClickListener {
            it.isSelected = true
            binding?.signupProfileGenderFemale?.isSelected = false

            getData().gender = UserGender.Male

            binding?.signupProfileSubmit?.isActivated = getData().isProfileValid
        }

        // Every change is stored, including an empty string. isNullOrBlank treats an empty string
        // as missing, so clearing a field makes the profile invalid.
        binding?.signupProfileName?.onTextChanged {
            getData().firstName = it.toString()
            binding?.signupProfileSubmit?.isActivated = getData().isProfileValid
        }

        binding?.signupProfileLastname?.onTextChanged {
            getData().lastName = it.toString()
            binding?.signupProfileSubmit?.isActivated = getData().isProfileValid
        }

        binding?.signupProfileEmail?.onTextChanged {
            getData().email = it.toString()
            binding?.signupProfileSubmit?.isActivated = getData().isProfileValid
        }

        binding?.signupProfileBirthdate?.setOnClickListener {
            selectBdate()
            log("Signup", "Click bdate")
        }

        binding?.signupProfilePictureHolder?.setOnClickListener {
            // The picker starts at once only when ask returns true. Otherwise it is started from
            // onActivityResult once the permission answer comes back.
            if (PermissionsManager(activity).ask(permission = Manifest.permission.READ_EXTERNAL_STORAGE, message = getString(R.string.askPhotosPermission)))
                pickImage()
        }
    }

    /**
     * java.util.Date counts years from 1900, so the builder gets year + 1900; a year field of 100
     * is passed as 2000. The allowed range runs from 99 years ago to 18 years ago, to the day.
     */
    fun selectBdate() {
        val currentDate = Date()
        currentDate.year = Date().year - 18

        val minDate = Date()
        minDate.year = Date().year - 99

        val dialogBuilder = SpinnerDatePickerDialogBuilder()

        // Defaults to the stored birth date, or to the latest allowed date when none is stored or
        // it fails to parse.
        val date = Date().fromSQLFormat(getData().birthDate) ?: currentDate

        val datePickerDialog = dialogBuilder.context(activity)
            .showDaySpinner(true)
            .minDate(minDate.year + 1900, minDate.month, minDate.date)
            .maxDate(currentDate.year + 1900, currentDate.month, currentDate.date )
            .defaultDate(date.year + 1900, date.month, date.date)
            .showTitle(false)
            .build()
        datePickerDialog.setTitle(R.string.signupProfileBirthdateDialogTitle)
        datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, context?.getString(R.string.submit), DialogInterface.OnClickListener { dialog, which ->
            val chosenDate = datePickerDialog.selectedDate
            // The picker's full year is turned back into Date's 1900-based year before formatting.
            // The month and day are passed through unchanged, as they were when the dialog was set
            // up.
            getData().birthDate = Date(chosenDate.year - 1900, chosenDate.month, chosenDate.date).toSQLFormat()
            binding?.signupProfileSubmit?.isActivated = getData().isProfileValid

            // The error hint is cleared because a date is now stored.
            binding?.signupProfileBirthdate?.errorHint = null
            binding?.signupProfileBirthdate?.setText(Date().fromSQLFormat(getData().birthDate)?.toLocalDate())
        })

        // Cancel leaves the stored birth date unchanged.
        datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, context?.getString(R.string.cancel), DialogInterface.OnClickListener { dialog, which ->
        })

        datePickerDialog.show()
    }




    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // This runs for every result, before the request code is checked, so a granted storage
        // permission (its answer handed on by SignupActivity) starts the picker again.
        if (PermissionsManager(activity).granted(permission = Manifest.permission.READ_EXTERNAL_STORAGE, requestCode = requestCode))
            pickImage()

        // With single() selection only the first returned image is used. A null list from
        // getImages skips the upload.
        if (requestCode == IMAGE_PICKER_REQUEST_CODE) {
            val images = ImagePicker.getImages(data)
            log("SignupProfile", "Incomed images $images")
            images?.also {
                val file = File(it[0].path)
                val body = file.asRequestBody("image/jpg".toMediaTypeOrNull())
                val upload = UploadingRequestBody(body) { progressCurrent, progressTotal ->
                    val progress = progressCurrent * 1.0 / progressTotal
                    log("User avatar", "Uploading is in progress, $progress $progressCurrent $progressTotal")

                    // The progress callback is posted to the view, and if the view is already gone
                    // (null) the update is skipped.
                    view?.post {
                        binding?.signupProfilePictureUploading?.text = "${(progress * 100).toInt()}%"
                    }
                }
                // The server field is profile_pic, and the file name is URL-encoded as UTF-8 for
                // the part header.
                val part = MultipartBody.Part.createFormData("profile_pic", URLEncoder.encode(file.name, "UTF-8"), upload)
                // The local file is previewed at once, before the upload finishes.
                binding?.signupProfilePicture?.load(file)
                binding?.signupProfilePictureUploading?.visibility = View.VISIBLE
                binding?.signupProfilePictureUploading?.text = "0%"

                api.users.updateUserProfile(part).enqueue({ call, response ->
                    binding?.signupProfilePictureUploading?.visibility = View.GONE
                    response.body()?.let {
                        // The avatar is set to the local file URI only when the response has a
                        // body. An empty response hides the progress and leaves the stored avatar
                        // unchanged.
                        getData().avatar = "file://${file.absolutePath}"
                        binding?.signupProfileSubmit?.isActivated = getData().isProfileValid

                        log("SignupProfile", "Loading finished $response")
                    }
                }, { call, throwable ->
                    binding?.signupProfilePictureUploading?.visibility = View.GONE
                    // On failure the progress label is hidden and the error message is toasted;
                    // the avatar is not updated.
                    toast(throwable.localizedMessage)
                })
            }
        } else {
            // Results for other request codes go to the base class.
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    fun pickImage() {
        // The selected image comes back in onActivityResult under IMAGE_PICKER_REQUEST_CODE.
        ImagePicker.create(this).single().start(IMAGE_PICKER_REQUEST_CODE)
    }
}
