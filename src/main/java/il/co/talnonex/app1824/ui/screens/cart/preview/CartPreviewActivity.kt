/*
 * Hosts the cart preview screen. The activity puts a CartPreviewFragment into its container, sets
 * the screen title, makes the system bars transparent and makes the toolbar back button act like
 * the system back press.
 */
package il.co.talnonex.app1824.ui.screens.cart.preview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.databinding.ActivityContainerBinding
import il.co.talnonex.app1824.extensions.base.BaseActivity
import il.co.talnonex.app1824.extensions.views.onClick

class CartPreviewActivity : BaseActivity<ActivityContainerBinding>()  {

    companion object {
        /**
         * Builds a plain explicit intent with no extras, so callers pass nothing to the screen.
         */
        fun create(context: Context): Intent {
            return Intent(context, CartPreviewActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // After recreation the fragment manager restores the fragment itself, so replacing it
        // again would throw away the restored instance.
        if (savedInstanceState == null)
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, CartPreviewFragment.create())
                .commitNowAllowingStateLoss()

        title = getString(R.string.cartPreviewTitle)
        makeTransparentSystemBars()
        // If the layout has no toolbarBack, no click handler is set.
        toolbarBack?.onClick { onBackPressed() }
    }

}
