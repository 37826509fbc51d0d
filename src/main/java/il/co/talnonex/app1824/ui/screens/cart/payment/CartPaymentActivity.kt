/*
 * Hosts the cart payment screen: a container activity that installs CartPaymentFragment and sets
 * the toolbar title. Callers start it either with the plain intent from create or through
 * contract. The contract reports true only when the activity finishes with RESULT_OK.
 */
package il.co.talnonex.app1824.ui.screens.cart.payment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.result.contract.ActivityResultContract

import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.databinding.ActivityContainerBinding
import il.co.talnonex.app1824.extensions.base.BaseActivity

class CartPaymentActivity : BaseActivity<ActivityContainerBinding>() {

    companion object {

        fun create(context: Context): Intent {
            return Intent(context, CartPaymentActivity::class.java)
        }

        fun contract(): ActivityResultContract<Void?, Boolean> {
            return object : ActivityResultContract<Void?, Boolean>() {

                override fun createIntent(context: Context, input: Void?): Intent {
                    return create(context)
                }

                override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
                    // Any other result code, such as a cancel, gives false, and the returned
                    // intent is ignored.
                    return resultCode == Activity.RESULT_OK
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only on first creation, because after recreation the fragment manager restores the
        // fragment and replacing it would drop its state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, CartPaymentFragment.newInstance())
                .commitNowAllowingStateLoss()
        }

        title = getString(R.string.cartPaymentToolbarTitle)
    }
}
