/*
 * Offers three ways in: signing up, logging in, or continuing as a guest. Signup and login both
 * open phone verification and differ only in the boolean passed, true for signup and false for
 * login. Guest logs an unidentified user into Intercom and opens the main screen. Each button
 * finishes this screen and then tracks a custom analytics event; finish does not stop the rest of
 * the listener from running.
 */
package il.co.talnonex.app1824.ui.screens.welcome

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import il.co.talnonex.app1824.analytics.AnalyticsCoreEvent
import il.co.talnonex.app1824.analytics.analytics
import il.co.talnonex.app1824.databinding.ActivityLoginBinding
import il.co.talnonex.app1824.extensions.base.BaseActivity
import il.co.talnonex.app1824.ui.screens.home.MainActivity
import il.co.talnonex.app1824.ui.screens.welcome.verification.PhoneVerificationActivity
import io.intercom.android.sdk.Intercom

class WelcomeLoginActivity : BaseActivity<ActivityLoginBinding>() {

    companion object {
        fun create(ctx: Context): Intent = Intent(ctx, WelcomeLoginActivity::class.java)
    }

    /**
     * onActivityResult matches this request code.
     */
    val LOGIN_REQUEST = 3123

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding?.loginButtons?.loginWelcomeSignup?.setOnClickListener {
            startActivity(
                PhoneVerificationActivity.loginWithoutResult(baseContext, true)
            )
            finish()
            analytics.track(AnalyticsCoreEvent.Custom("Welcome Login - Signup Click"))
        }

        binding?.loginButtons?.loginWelcomeLogin?.setOnClickListener {
            startActivity(
                PhoneVerificationActivity.loginWithoutResult(baseContext, false)
            )
            finish()
            // Welcome login analytics
            analytics.track(AnalyticsCoreEvent.Custom("Welcome Login - Login Click"))
        }

        binding?.loginWelcomeGuest?.setOnClickListener {
            // Intercom registers the guest before the main screen opens.
            Intercom.client().loginUnidentifiedUser()
            startActivity(
                MainActivity.create(this)
            )
            finish()

            // Welcome guest analytics
            analytics.track(AnalyticsCoreEvent.Custom("Welcome Login - Guest Click"))
        }

        makeTransparentSystemBars()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful result for this code opens the main screen; every other result is
        // passed to the base class.
        if (requestCode == LOGIN_REQUEST && resultCode == Activity.RESULT_OK) {
            startActivity(
                MainActivity.create(this)
            )
            finish()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }
}
