/*
 * Decides at launch whether a saved session can go straight to the home screen or whether the
 * welcome slider and login button must be shown. onCreate sets up a horizontal, page-snapping
 * slider with its indicator and the buttons, then calls loginAttempt when storage reports a login,
 * or showLogin otherwise. loginAttempt fetches the current user, stores it and registers the
 * device. A usable user opens Home, plus any deep link built from the launch intent; a user still
 * registering goes to signup; no user clears the access token and shows login. A failed request
 * reveals the retry button, which calls loginAttempt again.
 */
package il.co.talnonex.app1824.ui.screens.welcome

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewPropertyAnimator
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import com.google.firebase.analytics.FirebaseAnalytics
import il.co.talnonex.app1824.App1824
import il.co.talnonex.app1824.AppMessagingService
import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.api.api
import il.co.talnonex.app1824.api.enqueue
import il.co.talnonex.app1824.core.deeplink.DeepLinkHandler
import il.co.talnonex.app1824.databinding.ActivityWelcomeBinding
import il.co.talnonex.app1824.extensions.base.BaseActivity
import il.co.talnonex.app1824.extensions.navigationBarHeight
import il.co.talnonex.app1824.extensions.views.parentView
import il.co.talnonex.app1824.extensions.views.onClick
import il.co.talnonex.app1824.extensions.views.updateMargin
import il.co.talnonex.app1824.models.UserStatus
import il.co.talnonex.app1824.models.common.CommonDataModel
import il.co.talnonex.app1824.models.common.CommonDataType
import il.co.talnonex.app1824.storage
import il.co.talnonex.app1824.ui.navigation.MenuFragment
import il.co.talnonex.app1824.ui.screens.home.MainActivity
import il.co.talnonex.app1824.ui.screens.signup.SignupActivity

class WelcomeActivity : BaseActivity<ActivityWelcomeBinding>() {

    companion object {
        /**
         * putExtra always creates the extras bundle, even for a null model, so an intent built
         * here later takes the extras branch of loginAttempt even without any deep-link keys.
         */
        fun create(context: Context, model: CommonDataModel? = null): Intent {
            return Intent(context, WelcomeActivity::class.java).putExtra("data", model)
        }
        const val TAG = "[WelcomeActivity]"
        /**
         * Both signup launches use this code, and onActivityResult matches on it.
         */
        const val SIGNUP_REQUEST_CODE = 704
    }
    /**
     * Read from storage on every access, so its value changes once loginAttempt stores a user.
     */
    val hasNoUser get() = storage.user == null
    /**
     * Becomes true after any error-free me() response, even one whose body carries no user.
     */
    var loaded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val welcomeSliderAdapter = LoginViewPager()

        binding?.actions?.updateMargin(navigationBarHeight)
        // The slider stays hidden until showLogin, so a session that goes straight to Home never
        // shows it.
        binding?.welcomeSlider?.visibility = View.GONE
        binding?.welcomeSlider?.adapter = welcomeSliderAdapter
        binding?.welcomeSlider?.setHasFixedSize(true)
        binding?.welcomeSlider?.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        // The snap helper makes the list settle one page at a time, and the indicator gets the
        // same helper so it can track the current page.
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(binding?.welcomeSlider)
        binding?.welcomeSlider?.let { binding?.indicator?.attachToRecyclerView(it, snapHelper) }

        // This lets the indicator's dots follow changes to the adapter's data.
        binding?.indicator?.adapterDataObserver?.let { welcomeSliderAdapter.registerAdapterDataObserver(it) }

        binding?.login?.parentView?.let {
            // The margin is added to the existing one, e.g. a 16 px margin with a 48 px navigation
            // bar becomes 64 px.
            it.layoutParams = (binding?.login?.parentView?.layoutParams as? RelativeLayout.LayoutParams)?.apply { bottomMargin += navigationBarHeight }
        }

        // This only sets the first state; showLogin later makes the indicator visible whether or
        // not a user is stored.
        binding?.indicator?.visibility = if (hasNoUser) View.VISIBLE else View.GONE

        // analytics
        App1824.gAnalytics.logEvent(FirebaseAnalytics.Event.APP_OPEN, null)

        binding?.login?.visibility = View.GONE
        binding?.login?.setOnClickListener {
            // With no user, the login choice screen replaces this one; with a stored user who is
            // still registering, signup opens for a result, which onActivityResult handles.
            if (hasNoUser) {
                startActivity(Intent(this, WelcomeLoginActivity::class.java))
                finish()
            } else {
                startActivityForResult(
                    SignupActivity.create(this, true),
                    SIGNUP_REQUEST_CODE
                )
            }
        }

        (binding?.welcomeRetryButton
            ?.parent as? View)?.also {
                // The retry container starts hidden, and only loginFailed reveals it.
                it.visibility = View.GONE
                it.layoutParams = (it.layoutParams as? RelativeLayout.LayoutParams)?.apply { bottomMargin += navigationBarHeight }
            }

        binding?.welcomeRetryButton?.onClick {
            loginAttempt()
        }

        if (storage.isLoggedIn()) {
            loginAttempt()
        } else {
            showLogin()
        }

        makeTransparentSystemBars()
    }

    fun loginAttempt() {
        Log.d(TAG, "loginAttempt")
        (binding?.welcomeRetryButton
            ?.parent as? View)?.also {
                // Cancelling first stops a reveal from loginFailed that is still running before
                // the fade-out starts.
                it.animate()?.cancel()
                // The view ends the fade with alpha 0 and GONE; loginFailed resets alpha itself
                // before revealing it again.
                it.animate()?.alpha(0f)?.setDuration(500)?.onFinish {
                    it.visibility = View.GONE
                    Log.d("Welcome", "Hide animation finished")
                }
            }

        // On error nothing is stored and the retry button is shown; the stored user is left as it
        // was.
        api.users.me().enqueue { _, response, err ->
            if (err != null) {
                loginFailed()
                return@enqueue
            }
            // The stored user is overwritten even when the body has no data, which leads to the
            // last else branch below.
            storage.user = response?.body()?.data
            loaded = true
            AppMessagingService.registerDevice(this)

            // A user opens Home only if they exist, are not in Registration status and are valid;
            // a registering or invalid user goes to signup instead.
            if (storage.user != null && storage.user?.status != UserStatus.Registration && storage.user!!.isValid) {

                var intent: Intent? = null

                // A URI with a query takes precedence over extras; both paths pass the same seven
                // keys to DeepLinkHandler, and a missing key arrives as null.
                if (getIntent()?.action == Intent.ACTION_VIEW && getIntent()?.data != null) {

                    Log.d(TAG, "openDeeplink from query")

                    val data = getIntent()?.data!!
                    val item_id = data.getQueryParameter("item_id")
                    val item_type = data.getQueryParameter("item_type")
                    val category_id = data.getQueryParameter("category_id")
                    val company_id = data.getQueryParameter("company_id")
                    val shop = data.getQueryParameter("shop")
                    val realm = data.getQueryParameter("realm")
                    val feed = data.getQueryParameter("feed")

                    intent = DeepLinkHandler.handleDeepLink(
                        CommonDataType.parse(item_type),
                        category_id,
                        company_id,
                        item_id,
                        realm,
                        shop,
                        feed
                    )
                } else if (getIntent()?.extras != null) {

                    Log.d(TAG, "openDeeplink from extras")

                    val data = getIntent().extras!!
                    val item_id = data.getString("item_id")
                    val item_type = data.getString("item_type")
                    val category_id = data.getString("category_id")
                    val company_id = data.getString("company_id")
                    val shop = data.getString("shop")
                    val realm = data.getString("realm")
                    val feed = data.getString("feed")

                    intent = DeepLinkHandler.handleDeepLink(
                        CommonDataType.parse(item_type),
                        category_id,
                        company_id,
                        item_id,
                        realm,
                        shop,
                        feed
                    )
                }

                // Home starts first and the deep-link screen opens on top of it, so going back
                // from that screen lands on Home.
                startActivity(MainActivity.create(this, MenuFragment.MenuItemId.Home))
                if (intent != null) {
                    startActivity(intent);
                }
                finish()
            } else {
                if (storage.user != null) {
                    startActivityForResult(SignupActivity.create(this), SIGNUP_REQUEST_CODE)
                } else {
                    // No user came back, so the access token is cleared before the login screen is
                    // shown.
                    storage.auth.accessToken = null
                    showLogin()
                }

            }
        }
    }

    /**
     * Shows the welcome state: the retry button is hidden, and the slider, indicator and login
     * button are shown. The button text depends on whether a user is stored.
     */
    private fun showLogin() {
        (binding?.welcomeRetryButton
            ?.parent as? View)?.visibility = View.GONE

        binding?.loginBackground?.visibility = View.VISIBLE

        binding?.login?.visibility = View.VISIBLE
        binding?.login?.text = resources.getString(
            if (hasNoUser) R.string.welcomeLoginButtonText else R.string.welcomeLoginContinueRegistration
        )
        binding?.indicator?.visibility = View.VISIBLE
        binding?.welcomeSlider?.visibility = View.VISIBLE
    }

    private fun loginFailed() {
        (binding?.welcomeRetryButton
            ?.parent as? View)?.also {
                it.animate()?.cancel()
                it.visibility = View.VISIBLE
                // Alpha is set to 0 before the 500 ms fade to 1, so the button fades in even after
                // the hide animation left it visible.
                it.alpha = 0f
                it.animate()?.alpha(1f)?.setDuration(500)?.onFinish {
                    Log.d("Welcome", "Reveal animation finished")
                }
            }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // A cancelled signup shows the login screen again; a completed one (RESULT_OK, sent
            // when the login button asked for a result) checks the session again, which opens Home.
            SIGNUP_REQUEST_CODE ->
            when (resultCode) {
                Activity.RESULT_CANCELED ->
                    showLogin()
                Activity.RESULT_OK ->
                    loginAttempt()
            }
            else ->
                super.onActivityResult(requestCode, resultCode, data)
        }
    }

}

/**
 * setListener replaces any listener already on that view's animator, so only the latest onFinish
 * action runs at the end.
 */
private fun ViewPropertyAnimator.onFinish(action: (() -> Unit)? = null) = setListener(
    object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            action?.invoke()
        }
    }
)
