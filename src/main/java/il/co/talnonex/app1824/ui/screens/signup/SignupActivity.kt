/*
 * Drives a four-step signup flow over the stored user. It shows one fragment per Stage in the
 * signupStageContent container and refreshes the toolbar title and stage tabs whenever stage is
 * set. Each fragment's done callback calls nextStage, which starts a profile upload for the
 * current step and advances at once. Back navigation steps one stage backwards. The last step
 * uploads the data and, on a 200 status, shows a success dialog whose button ends the flow.
 */
package il.co.talnonex.app1824.ui.screens.signup

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import il.co.talnonex.app1824.App1824
import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.analytics.analytics
import il.co.talnonex.app1824.api.Api
import il.co.talnonex.app1824.api.ApiResponse
import il.co.talnonex.app1824.api.enqueue
import il.co.talnonex.app1824.databinding.ActivitySignupBinding
import il.co.talnonex.app1824.extensions.base.BaseActivity
import il.co.talnonex.app1824.extensions.toast
import il.co.talnonex.app1824.extensions.views.span
import il.co.talnonex.app1824.models.UserModel
import il.co.talnonex.app1824.storage
import il.co.talnonex.app1824.ui.screens.home.MainActivity
import il.co.talnonex.app1824.ui.views.SuccessAlertDialog
import retrofit2.Call

class SignupActivity : BaseActivity<ActivitySignupBinding>() {
    /**
     * Pending profile update. It is non-null from enqueue until either callback clears it, and any
     * upload started meanwhile is skipped.
     */
    var task: Call<ApiResponse<String>>? = null

    /**
     * Setting a stage rebuilds the screen for it even when the value is unchanged, so assigning
     * the same stage again refreshes the tabs and swaps in a fresh fragment.
     */
    var stage = Stage.Profile
        set(newStage) {
            storage.user?.let {
                analytics.setUser(it)
            }
            toolbarTitle?.setText(
                when (newStage) {
                    Stage.Profile -> R.string.signupProfileToolbarTitle
                    Stage.Status -> R.string.signupStatusToolbarTitle
                    Stage.Documents -> R.string.signupProfileToolbarTitle
                    Stage.Confirmation -> R.string.signupConfirmationToolbarTitle
                }
            )
            // Each tab is activated and shows a check icon once its step's data is valid, and is
            // selected only for the stage being shown; the Confirmation tab only tracks selection.
            binding?.signupStageTabProfile?.isActivated = data.isProfileValid
            binding?.signupStageTabProfile?.isSelected = newStage == Stage.Profile
            binding?.signupStageTabProfile?.setImageResource(
                if (data.isProfileValid) R.drawable.baseline_check_white_24 else R.drawable.user_24_white
            )
            binding?.signupStageTabStatus?.isActivated = data.isStatusValid
            binding?.signupStageTabStatus?.isSelected = newStage == Stage.Status
            binding?.signupStageTabStatus?.setImageResource(
                if (data.isStatusValid) R.drawable.baseline_check_white_24 else R.drawable.time_24_white
            )
            binding?.signupStageTabDocuments?.isActivated = data.isDocumentsValid
            binding?.signupStageTabDocuments?.isSelected = newStage == Stage.Documents
            binding?.signupStageTabDocuments?.setImageResource(
                if (data.isDocumentsValid) R.drawable.baseline_check_white_24 else R.drawable.documents_white_22
            )
            binding?.signupStageTabConfirmation?.isSelected = newStage == Stage.Confirmation
            // commitAllowingStateLoss lets the swap happen even after the activity state has been
            // saved, at the risk of it being lost on restore.
            supportFragmentManager.beginTransaction().replace(
                R.id.signupStageContent,
                when (newStage) {
                    Stage.Profile -> ProfileFragment.create { nextStage() }
                    Stage.Status -> StatusFragment.create(data) { nextStage() }
                    Stage.Documents -> DocumentsFragment.create { nextStage() }
                    // Only a fully valid user uploads here; with invalid data the finish callback
                    // does nothing.
                    Stage.Confirmation -> FinishFragment.create(data) {
                        if (data.isValid) {
                            uploadSignupDataThen {
                                SuccessAlertDialog(this)
                                    .show(
                                        R.drawable.logo, null,
                                        span {
                                            +"\n\n"
                                            +(storage.user?.firstName).let { getString(R.string.signUpFinishDialogText, it) }
                                            +"\n\n\n"
                                            // The dialog's button logs sign_up, then either
                                            // returns RESULT_OK to a caller that asked for a
                                            // result or opens MainActivity, and closes this screen
                                            // in both cases.
                                            clickable({

                                                App1824.gAnalytics.logEvent("sign_up", null)
                                                if (intent.getBooleanExtra(NEED_SIGNUP_RESULT, false)) {
                                                    setResult(Activity.RESULT_OK)
                                                } else {
                                                    startActivity(MainActivity.create(baseContext))
                                                }
                                                finish()
                                            }) {
                                                +getString(R.string.signUpFinishDialogBtnText)
                                            }
                                        }.build()
                                    )

                            }
                        }
                    }
                }
            ).commitAllowingStateLoss()
            // The field changes last, so code in this setter still sees the previous stage.
            field = newStage
        }

    // Always reads the currently stored user
    var data: UserModel = storage.user!!
        get() = storage.user!!

    /**
     * The upload is checked against the stage being left, since stage changes only after this
     * call, and advancing does not wait for the upload; from Confirmation the stage stays put and
     * is rebuilt.
     */
    fun nextStage() {
        uploadSignupDataThen { }

        stage = when (stage) {
            Stage.Profile -> Stage.Status
            Stage.Status -> Stage.Documents
            Stage.Documents -> Stage.Confirmation
            Stage.Confirmation -> Stage.Confirmation
        }
    }

    /**
     * Uploads only when the current stage's part is valid and no request is pending; otherwise it
     * returns without running callback. On success the callback runs only for a body with status
     * 200. Any other status shows an error toast, a null body does nothing, and a failure toasts
     * the exception's message.
     */
    private fun uploadSignupDataThen(callback: () -> Unit) {
        if (task != null) {
            return
        }
        if (when (stage) {
                Stage.Profile -> data.isProfileValid
                Stage.Status -> data.isStatusValid
                Stage.Documents -> data.isDocumentsValid
                Stage.Confirmation -> data.isConfirmationValid
            }
        ) {
            task = Api.users.updateUserProfile(data)
            task?.enqueue(
                success = { _, response ->
                    task = null
                    response.body()?.run {
                        if (status == 200) {
                            callback()
                        } else {
                            Toast.makeText(this@SignupActivity, R.string.signupDataUpdatingError, Toast.LENGTH_SHORT).show()
                        }
                    }
                },
                error = { _, throwable ->
                    task = null
                    toast(throwable.localizedMessage)

                }
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws at once if no user is stored, before any stage is shown.
        data = storage.user!!
        title = null
        setSupportActionBar(toolbar)
        // On the first stage the arrow defers to onBackPressed, which leaves the screen, and then
        // reassigns Profile; later stages step back one.
        toolbarBack?.setOnClickListener {
            stage = when (stage) {
                Stage.Profile -> {
                    onBackPressed()
                    Stage.Profile
                }
                Stage.Status -> Stage.Profile
                Stage.Documents -> Stage.Status
                Stage.Confirmation -> Stage.Documents
            }
        }
        // Opens on the first incomplete step: a valid profile with an invalid status starts at
        // Status, and with all three valid it starts at Confirmation.
        stage = when {
            !data.isProfileValid -> Stage.Profile
            !data.isStatusValid -> Stage.Status
            !data.isDocumentsValid -> Stage.Documents
            else -> Stage.Confirmation
        }
        window.statusBarColor = resources.getColor(R.color.lightOrange)
    }

    /**
     * The avatar's storage permission answer arrives here, not in onActivityResult, where the
     * profile stage checks it; so it is handed on to that stage.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        (supportFragmentManager.findFragmentById(R.id.signupStageContent) as? ProfileFragment)?.onActivityResult(requestCode, Activity.RESULT_OK, null)
    }

    /**
     * Only the first stage closes the screen.
     */
    override fun onBackPressed() {
        when (stage) {
            Stage.Profile -> super.onBackPressed()
            Stage.Status -> stage = Stage.Profile
            Stage.Documents -> stage = Stage.Status
            // From Confirmation, hardware back goes to Documents, like the toolbar arrow.
            Stage.Confirmation -> stage = Stage.Documents
        }
    }

    companion object {
        const val NEED_SIGNUP_RESULT = "need_result_arg"
        /**
         * Builds the launch intent; pass needSignupResult true to get RESULT_OK back instead of
         * being sent to MainActivity.
         */
        fun create(ctx: Context, needSignupResult: Boolean = false) =
                Intent(ctx, SignupActivity::class.java).putExtra(NEED_SIGNUP_RESULT, needSignupResult)
    }
}
