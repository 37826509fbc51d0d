/*
 * Verifies a phone login code and then routes the user by account state. Submitting a code calls
 * checkCode. A status of 200 stores the access token, registers the device and loads the current
 * user, who is then sent to signup, to the main screen or back to the calling activity. Meanwhile
 * a self-rescheduling one-second timer redraws a tip line. That line shows a 60-second resend
 * countdown, a resend link and a change-number link. Signup results come back through
 * onActivityResult, which finishes the hosting activity.
 */
package il.co.talnonex.app1824.ui.screens.welcome.verification

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.material.snackbar.Snackbar
import il.co.talnonex.app1824.AppMessagingService
import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.analytics.AnalyticsCoreEvent
import il.co.talnonex.app1824.analytics.analytics
import il.co.talnonex.app1824.api.api
import il.co.talnonex.app1824.api.enqueue
import il.co.talnonex.app1824.databinding.ActivityPhoneVerificationCodeConfirmationBinding
import il.co.talnonex.app1824.extensions.base.BindingFragment
import il.co.talnonex.app1824.extensions.toast
import il.co.talnonex.app1824.extensions.views.enableLinks
import il.co.talnonex.app1824.extensions.views.hideKeyboard
import il.co.talnonex.app1824.extensions.views.onTextChanged
import il.co.talnonex.app1824.extensions.views.span
import il.co.talnonex.app1824.models.UserStatus
import il.co.talnonex.app1824.storage
import il.co.talnonex.app1824.ui.screens.home.MainActivity
import il.co.talnonex.app1824.ui.screens.signup.SignupActivity
import java.util.Date

class CodeVerificationFragment: BindingFragment<ActivityPhoneVerificationCodeConfirmationBinding>() {
    /**
     * Request code for the signup activity; onActivityResult acts only on results carrying this
     * value.
     */
    private val REQUEST_SIGNUP: Int = 400

    /**
     * Set by create; shown in the title and sent with both checkCode and requestCode.
     */
    var phone: String = ""
    var isNewUser = false
    /**
     * Epoch milliseconds of the last code request; the resend cooldown and the countdown are
     * measured from it.
     */
    var askedPhoneAt = 0L
    /**
     * True only while a resend request is in flight, so showTip can render the greyed, inactive
     * link.
     */
    var resending = false

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun analyticsCreated() {
        analytics.track(AnalyticsCoreEvent.Custom("Code Verification - Started"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.phoneVerificationCodeTitle?.text = context?.getString(R.string.phoneVerficiationCodeTitle, phone)

        binding?.phoneVerificationCodeSubmit?.isActivated = true
        // The submit button is enabled only at four or more characters, so "123" keeps it
        // disabled.
        binding?.phoneVerificationCodeField?.onTextChanged { binding?.phoneVerificationCodeSubmit?.isEnabled = it!!.length >= 4 }
        // Returns true for every action id, so the editor action is always consumed even when
        // submit is not triggered.
        binding?.phoneVerificationCodeField?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                binding?.phoneVerificationCodeField?.hideKeyboard()
                submit()
            }
            true
        }

        binding?.phoneVerificationCodeSubmit?.setOnClickListener { submit() }

        // The 60-second countdown starts each time the view is created.
        askedPhoneAt = Date().time
        showTimer()

        view.postDelayed({
            binding?.phoneVerificationCodeField?.focus()
        }, 1500L)
    }

    private fun submit() {
        val code = binding?.phoneVerificationCodeField?.text.toString()
        analytics.track(AnalyticsCoreEvent.Custom("Code Verification - Code submit"))

        // Disabled so the same code is not sent twice; every callback path below enables it again.
        binding?.phoneVerificationCodeSubmit?.isEnabled = false
        api.auth.checkCode(phone, code).enqueue { _, response, exception ->
            val body = response?.body()
            if (body != null) {
                // A body whose status is anything other than 200 is reported as a wrong code, not
                // as an error.
                if (body.status == 200) {
                    analytics.track(AnalyticsCoreEvent.Custom("Code Verification - Code submit success"))
                    // The token is saved before the me() request is issued.
                    storage.auth.accessToken = body.data?.accessToken
                    context?.let { AppMessagingService.registerDevice(it) }
                    api.users.me().enqueue { _, userResponse, userException ->
                        val user = userResponse?.body()?.data
                        if (user != null) {
                            storage.user = user
                            analytics.track(AnalyticsCoreEvent.LoggedIn())
                            // A screen left meanwhile keeps the login and opens nothing.
                            if (!isAdded) return@enqueue
                            // Pending users go to signup, and so do non-pending users who are not
                            // valid; both results return through onActivityResult.
                            if (user.status == UserStatus.Pending) {
                                startActivityForResult(SignupActivity.create(requireActivity(), true), REQUEST_SIGNUP)
                                return@enqueue
                            } else {
                                if (user.isValid)  {
                                    // When the caller asked for a login result, it receives
                                    // RESULT_OK instead of a new MainActivity.
                                    if (activity?.intent?.getBooleanExtra(PhoneVerificationActivity.NEED_LOGIN_RESULT_ARG, false) == true) {
                                        activity?.setResult(Activity.RESULT_OK)
                                    } else {
                                        startActivity(MainActivity.create(requireActivity()))
                                    }
                                    activity?.finish()
                                    return@enqueue
                                } else {
                                    startActivityForResult(SignupActivity.create(requireActivity(), true), REQUEST_SIGNUP)
                                }
                            }
                        }

                        // Reached when no user came back, or after signup was launched for an
                        // invalid user.
                        binding?.phoneVerificationCodeSubmit?.isEnabled = true
                        userException?.let { context?.toast(it.localizedMessage) }
                    }
                } else {
                    analytics.track(AnalyticsCoreEvent.Custom("Code Verification - Code submit failed"))
                    view?.let { Snackbar.make(it, R.string.wrongVerificationCode, Snackbar.LENGTH_SHORT).show() }
                }
            }

            // Runs as soon as checkCode answers, even on success, so the button is usable again
            // while me() is still pending.
            binding?.phoneVerificationCodeSubmit?.isEnabled = true
            exception?.let { context?.toast(it.localizedMessage) }
        }
    }

    /**
     * Redraws the tip now and schedules itself again one second later, for as long as the fragment
     * is not detached.
     */
    fun showTimer() {
        showTip()

        view?.postDelayed({
            if (!isDetached) {
                showTimer()
            }
        }, 1000L)
    }

    /**
     * Enforces the 60-second cooldown. For example, asking 20,500 ms after the last request gives
     * 20,500 / 1000 = 20 under integer division, so the toast shows 40.
     */
    val resend: () -> Any? = {
        analytics.track(AnalyticsCoreEvent.Custom("Code Verification - Resend clicked"))
        if (Date().time - askedPhoneAt < 60 * 1000) {
            context?.toast(context?.getString(R.string.phoneVerificationCodeRetryNextTimeIn, 60 - (Date().time - askedPhoneAt) / 1000))
        } else {
            // Resetting the timestamp restarts the countdown that showTip displays.
            askedPhoneAt = Date().time
            resending = true
            showTip()
            // Only the success callback redraws the tip. After a failure, the next timer tick
            // repaints it with resending false.
            api.auth.requestCode(phone).enqueue({ _, _ ->
                resending = false
                showTip()
                context?.toast(context?.getString(R.string.phoneVerificationCodeRetrySuccess))
            }, { _, throwable ->
                resending = false
                context?.toast(throwable.localizedMessage)
            })
        }
    }

    fun showTip() {
        if (!isAdded) { return }

        // Whole seconds since the last request, truncated; 59,999 ms counts as 59, so the
        // countdown still shows 1.
        val timePassed = ((Date().time - askedPhoneAt) / 1000).toInt()
        binding?.phoneVerificationCodeAdditionalActions?.text = span {
            +(context?.getString(R.string.phoneVerificationCodeRetryDidntReceiveQuestion)); +" "
            // Three states: counting down, waiting on a resend, or offering an active resend link.
            if (timePassed < 60) {
                foregroundColor(resources.getColor(R.color.greyish)) {
                    // A tap during the countdown is only recorded, together with the seconds
                    // remaining.
                    clickable({ analytics.track("Code Verification - Resend clicked while counter", mapOf("Counter Time" to (60 - timePassed).toString())) }) {
                        +(context?.getString(R.string.phoneVerificationCodeRetryNextTimeIn, 60 - timePassed))
                    }
                }
            } else if (resending) {
                foregroundColor(resources.getColor(R.color.greyish)) {
                    clickable({ analytics.track("Code Verification - Resend clicked while resending") }) {
                        +(context?.getString(R.string.phoneVerificationCodeRetryAction))
                    }
                }
            } else {
                foregroundColor(resources.getColor(if (resending) R.color.greyish else R.color.blacky)) {
                    // This is the only span whose tap actually calls resend.
                    clickable({ resend() }) {
                        +(context?.getString(R.string.phoneVerificationCodeRetryAction))
                    }
                }
            }

            +"\n"
            +context?.getString(R.string.phoneVerificationCodeOr); +" "
            // The change-number link is always active; it goes back through the activity's back
            // handling.
            foregroundColor(resources.getColor(R.color.blacky)) {
                clickable({
                    analytics.track(AnalyticsCoreEvent.Custom("Code Verification - Change number clicked"))
                    activity?.onBackPressed()
                }) {
                    +(context?.getString(R.string.phoneVerificationCodeBadNumber))
                }
            }

        }.build()

        // Applied after every redraw, since the tip text is replaced each second.
        binding?.phoneVerificationCodeAdditionalActions?.enableLinks()
    }

    companion object {
        const val screenName = "Code Verification"

        /**
         * Sets the fields directly on a new instance rather than through arguments.
         */
        fun create(isNewUser: Boolean, phone: String) = CodeVerificationFragment().apply {
            this.phone = phone
            this.isNewUser = isNewUser
        }
    }

    /**
     * After signup, a caller expecting a login result receives signup's own result code; otherwise
     * MainActivity opens. The host finishes in both cases.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_SIGNUP) {
            if (activity?.intent?.getBooleanExtra(PhoneVerificationActivity.NEED_LOGIN_RESULT_ARG, false) == true) {
                activity?.setResult(resultCode)
            } else {
                startActivity(MainActivity.create(requireActivity()))
            }
            activity?.finish()
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

}
