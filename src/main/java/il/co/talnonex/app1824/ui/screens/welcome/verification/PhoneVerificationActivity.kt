/*
 * Hosts the phone-verification flow. It reads the new-user flag from the launching intent, picks
 * the toolbar title from it and puts the number-entry fragment into the container. The companion
 * builds the launching intents, and loginResultNeeded also adds NEED_LOGIN_RESULT_ARG.
 */
package il.co.talnonex.app1824.ui.screens.welcome.verification

import android.content.Context
import android.content.Intent
import android.os.Bundle
import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.databinding.ActivityPhoneVerificationBinding
import il.co.talnonex.app1824.extensions.base.BaseActivity

class PhoneVerificationActivity : BaseActivity<ActivityPhoneVerificationBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extras bundle or a missing key both give false, so a bare intent opens the
        // registered-user variant.
        val newUser = intent.extras?.getBoolean(NEW_USER_ARG, false) ?: false
        setSupportActionBar(toolbar)
        toolbarTitle?.setText(if (newUser) R.string.loginWelcomeNewUser else R.string.loginWelcomeRegisteredUser)
        toolbarBack?.setOnClickListener { onBackPressed() }
        // replace swaps out any fragment already in the container, so each onCreate, recreation
        // included, installs a fresh one.
        supportFragmentManager.beginTransaction()
            .replace(R.id.phoneVerificationContainer, PhoneNumberEnteringFragment.create(newUser))
            .commitAllowingStateLoss()
    }

    companion object {
        const val NEED_LOGIN_RESULT_ARG = "need_login_arg"
        const val NEW_USER_ARG = "new_user_arg"

        fun loginWithoutResult(ctx: Context, newUser: Boolean): Intent {
            return Intent(ctx, PhoneVerificationActivity::class.java).putExtra(NEW_USER_ARG, newUser)
        }

        fun loginResultNeeded(ctx: Context, newUser: Boolean): Intent {
            return Intent(ctx, PhoneVerificationActivity::class.java)
                .putExtra(NEW_USER_ARG, newUser)
                .putExtra(NEED_LOGIN_RESULT_ARG, true)
        }
    }
}
