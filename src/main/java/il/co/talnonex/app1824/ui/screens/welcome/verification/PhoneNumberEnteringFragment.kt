/*
 * Runs the phone-number step of the verification flow. The new-user flag stored in the arguments
 * picks the title and description. A number is submitted either from the keyboard's done action or
 * from the submit button. Both paths go through submit(), which validates the number and asks the
 * server for a code; once a response arrives, it swaps in CodeVerificationFragment in the same
 * container. The submit button is disabled while the request is pending and re-enabled on either
 * outcome. Analytics events are named after screenName for the start, the terms click and each
 * submit outcome.
 */
package il.co.talnonex.app1824.ui.screens.welcome.verification

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.analytics.AnalyticsCoreEvent
import il.co.talnonex.app1824.analytics.analytics
import il.co.talnonex.app1824.api.api
import il.co.talnonex.app1824.api.enqueue
import il.co.talnonex.app1824.databinding.ActivityPhoneVerificationNumberEnteringBinding
import il.co.talnonex.app1824.extensions.base.BindingFragment
import il.co.talnonex.app1824.extensions.bundle
import il.co.talnonex.app1824.extensions.isValidIsraeliPhone
import il.co.talnonex.app1824.extensions.toast
import il.co.talnonex.app1824.extensions.views.enableLinks
import il.co.talnonex.app1824.extensions.views.errorHint
import il.co.talnonex.app1824.extensions.views.hideKeyboard
import il.co.talnonex.app1824.extensions.views.span
import il.co.talnonex.app1824.ui.commons.CommonDetailsActivity

class PhoneNumberEnteringFragment : BindingFragment<ActivityPhoneVerificationNumberEnteringBinding>() {

    // Kept in the arguments, so a fragment the system recreates still has it.
    val isNewUser get() = arguments?.getBoolean(NEW_USER_ARG) == true

    /**
     * Called on the ON_START event of a lifecycle this object observes, so it can fire again each
     * time the screen returns to the foreground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun analyticsCreated() {
        analytics.track(AnalyticsCoreEvent.Custom("$screenName - Started"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.phoneVerficiationLoginTitle?.setText(if (isNewUser) R.string.phoneVerficiationLoginNewUserTitle else R.string.phoneVerficiationLoginRegisteredUserTitle)
        binding?.phoneVerficiationLoginDescription?.setText(if (isNewUser) R.string.phoneVerficiationLoginNewUserDescription else R.string.phoneVerficiationLoginRegisteredUserDescription)

        // Shown in its activated state from the start; whether it can be tapped is governed
        // separately through isEnabled in submit().
        binding?.phoneVerificationSubmit?.isActivated = true
        // Returns true for every editor action, so the default handling never runs; only DONE
        // hides the keyboard and submits.
        binding?.phoneVerificationField?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                binding?.phoneVerificationField?.hideKeyboard()
                submit()
            }
            true
        }

        binding?.phoneVerificationSubmit?.setOnClickListener { submit() }

        // The terms link opens the terms content (id 8) on its own screen.
        binding?.phoneVerificationTerms?.let { view ->
            view.text = span {
                +context?.getString(R.string.phoneVerificationIAcceptTerms)
                +" "
                // resources is read while the span is built inside onViewCreated, when the
                // fragment is attached.
                foregroundColor(resources.getColor(R.color.blacky)) {
                    clickable({
                        analytics.track(AnalyticsCoreEvent.Custom("$screenName - Terms clicked"))
                        // Fetched anew on each tap. A response whose body has no data opens
                        // nothing, and a failure shows its message as a toast.
                        api.usefullness.get("8").enqueue({ _, response ->
                            response.body()?.data?.let { data ->
                                context?.startActivity(CommonDetailsActivity.create(requireContext(), data))
                            }
                        }, { _, t ->
                            toast(t.localizedMessage)
                        })
                    }) { +context?.getString(R.string.phoneVerificationTerms) }
                }
            }.build()
            view.enableLinks()
        }
    }

    /**
     * Sends a code to a valid Israeli mobile number and moves on to the code screen; a bad number
     * shows the field's error and sends nothing.
     */
    private fun submit() {
        // Trimmed so surrounding spaces don't fail validation; a missing binding or text gives
        // null, which counts as invalid.
        val phone = binding?.phoneVerificationField?.text?.toString()?.trim()
        if (phone == null || !phone.isValidIsraeliPhone()) {
            binding?.phoneVerificationField?.errorHint = getString(R.string.phoneVerificationNumberNotIsraeli)
            return
        }
        // Clears an error left by an earlier invalid attempt once the number passes.
        binding?.phoneVerificationField?.errorHint = null
        analytics.track(AnalyticsCoreEvent.Custom("$screenName - Number submit"))

        // Stays disabled until the callback runs, whatever its outcome, so the button cannot start
        // a second request meanwhile.
        binding?.phoneVerificationSubmit?.isEnabled = false
        api.auth.requestCode(phone).enqueue { _, response, exception ->
            binding?.phoneVerificationSubmit?.isEnabled = true
            // Any non-null response counts as success here; its body and status are not inspected.
            if (response != null) {
                analytics.track(AnalyticsCoreEvent.Custom("$screenName - Number submit success"))
                // On the back stack, so "wrong number" on the code screen returns here. A screen
                // left while the code was requested has nothing to move on from.
                if (isAdded) parentFragmentManager.beginTransaction()
                    .replace(R.id.phoneVerificationContainer, CodeVerificationFragment.create(isNewUser, phone))
                    .addToBackStack(null)
                    .commitAllowingStateLoss()
            }
            // Uses context?, so a detached fragment shows no toast, but the failure is still
            // tracked.
            exception?.let {
                analytics.track(AnalyticsCoreEvent.Custom("$screenName - Number submit failed"))
                context?.toast(it.localizedMessage)
            }
        }
    }

    companion object {
        /**
         * Prefix of every analytics event name on this screen, e.g. "Phone Verification - Number
         * submit".
         */
        const val screenName = "Phone Verification"
        private const val NEW_USER_ARG = "new_user_arg"

        fun create(newUser: Boolean) = PhoneNumberEnteringFragment().apply {
            // Set before onViewCreated, which picks the title, and kept for the code screen.
            arguments = bundle(NEW_USER_ARG to newUser)
        }
    }
}
