/*
 * Hosts the membership subscription fragment in its container and owns a purchase button that the
 * fragment fills in and makes visible through showButton. The fragment is created and committed
 * only on a fresh start, and the button holder is wrapped once in onCreate, so showButton relies
 * on onCreate having run.
 */
package il.co.talnonex.app1824.ui.screens.membership

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.databinding.ActivityMembershipSubscriptionBinding
import il.co.talnonex.app1824.extensions.base.BaseActivity
import il.co.talnonex.app1824.ui.components.ContentFinishActionViewHolder
import il.co.talnonex.app1824.ui.components.Finish
import il.co.talnonex.app1824.ui.screens.membership.ui.main.MembershipSubscriptionFragment

class MembershipSubscriptionActivity : BaseActivity<ActivityMembershipSubscriptionBinding>() {
    private var finishButton: ContentFinishActionViewHolder? = null
    var fragment: MembershipSubscriptionFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only on a fresh launch; after recreation the fragment manager restores the fragment, and
        // the fragment field then stays null.
        if (savedInstanceState == null) {
            fragment = MembershipSubscriptionFragment.newInstance()
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, fragment!!)
                .commitNow()
        }

        // If the binding or the included button is missing, finishButton stays null and showButton
        // has nothing to bind.
        binding?.purchaseButton?.root?.let {
            finishButton = ContentFinishActionViewHolder(it)
        }
    }

    fun showButton(finish: Finish) {
        binding?.purchaseButton?.root?.visibility = View.VISIBLE
        finishButton?.bind(finish)
    }

    companion object {
        fun create(app: Context) = Intent(app, MembershipSubscriptionActivity::class.java)
    }
}
