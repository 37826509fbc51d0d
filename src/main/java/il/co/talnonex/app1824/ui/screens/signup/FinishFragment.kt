/*
 * Runs the last signup stage. It shows the terms and subscription checkboxes, stores each choice
 * in the given UserModel as 1 or 0, and hands control back through a callback when submit is
 * pressed. The instance must come from create, which fills both lateinit fields before any view
 * callback reads them. The screen start, checkbox changes and the submit press each send an
 * analytics event.
 */
package il.co.talnonex.app1824.ui.screens.signup

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.analytics.AnalyticsCoreEvent
import il.co.talnonex.app1824.analytics.analytics
import il.co.talnonex.app1824.api.api
import il.co.talnonex.app1824.api.enqueue
import il.co.talnonex.app1824.databinding.SignupStageFinishBinding
import il.co.talnonex.app1824.extensions.base.BindingFragment
import il.co.talnonex.app1824.extensions.toast
import il.co.talnonex.app1824.extensions.views.enableLinks
import il.co.talnonex.app1824.extensions.views.span
import il.co.talnonex.app1824.models.UserModel
import il.co.talnonex.app1824.ui.commons.CommonDetailsActivity

class FinishFragment : BindingFragment<SignupStageFinishBinding>() {

    companion object {
        const val screenName = "Signup Finish"

        /**
         * This sets data and onCompletion on the new fragment. If the fragment is built any other
         * way, both stay unset and the first listener that reads them throws.
         */
        fun create(user: UserModel, onCompletion: () -> Unit): Fragment {
            return FinishFragment().apply {
                data = user
                this.onCompletion = onCompletion
            }
        }
    }

    lateinit var data: UserModel
    private lateinit var onCompletion: () -> Unit

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun analyticsStart() {
        analytics.track(AnalyticsCoreEvent.Custom("$screenName - Started"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both boxes start checked and the button starts active, so a user who changes nothing
        // submits confirmed = 1 and subscribe = 1.
        binding?.signupFinishSubmit?.isActivated = true
        binding?.signupFinishTermsCheckbox?.isChecked = true
        binding?.signupFinishSubscriptionCheckbox?.isChecked = true

        // Done to set links for terms and conditions
        binding?.signupFinishTermsText?.let { view ->
            view.text = span {
                +context?.getString(R.string.finishSignupIAcceptTerms)
                +" "
                foregroundColor(resources.getColor(R.color.blacky)) {
                    ploni(500, context = this@FinishFragment.context) {
                        // Tapping the terms phrase fetches the usefullness entry with id "8" and
                        // opens CommonDetailsActivity on the returned data. On error it shows the
                        // error's message as a toast, and a null body opens nothing.
                        clickable(
                            click = {
                                api.usefullness.get("8").enqueue(
                                    success = @Suppress("UNUSED_PARAMETER") { call, response ->
                                        response.body()?.data?.let { data ->
                                            context?.startActivity(CommonDetailsActivity.create(requireContext(), data))
                                        }
                                    },
                                    error = @Suppress("UNUSED_PARAMETER") { call, t ->
                                        toast(t.localizedMessage)
                                    }
                                )
                            }
                        ) { +context?.getString(R.string.finishSignupTerms) }
                    }
                }
            }.build()
            // The clickable span only reacts to taps once links are enabled on the TextView.
            view.enableLinks()
        }

        binding?.signupFinishSubmit?.setOnClickListener {
            analytics.track(AnalyticsCoreEvent.RegistrationFinished())
            // Submit reads the boxes again at that moment. For example, terms checked and
            // subscription cleared gives confirmed = 1 and subscribe = 0, and then onCompletion
            // runs.
            data.confirmed = if (binding?.signupFinishTermsCheckbox?.isChecked == true) 1 else 0
            data.subscribe = if (binding?.signupFinishSubscriptionCheckbox?.isChecked == true) 1 else 0
            onCompletion()
        }

        binding?.signupFinishTermsCheckbox?.setOnCheckedChangeListener { _, isChecked ->
            analytics.track(AnalyticsCoreEvent.Custom("$screenName - Terms ${if (isChecked) "Accepted" else "Rejected"}"))
            data.confirmed = if (isChecked) 1 else 0
            // The button's activated look follows UserModel.isValid after confirmed changes. The
            // subscription listener below does not change it.
            binding?.signupFinishSubmit?.isActivated = data.isValid
        }

        binding?.signupFinishSubscriptionCheckbox?.setOnCheckedChangeListener { _, isChecked ->
            analytics.track(AnalyticsCoreEvent.Custom("$screenName - Subscription ${if (isChecked) "Accepted" else "Rejected"}"))
            data.subscribe = if (isChecked) 1 else 0
        }
    }
}
