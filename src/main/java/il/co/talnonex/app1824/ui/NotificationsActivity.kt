/*
 * Screen that hosts the notifications list. It sets up the toolbar, title and back button, places
 * a NotificationsFragment in its container, and resets the stored user's unseen notification
 * counter to zero.
 */
package il.co.talnonex.app1824.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle

import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.databinding.ActivityNotificationsBinding
import il.co.talnonex.app1824.extensions.base.BaseActivity
import il.co.talnonex.app1824.storage

class NotificationsActivity : BaseActivity<ActivityNotificationsBinding>() {



    companion object {
        fun create(context: Context): Intent {
            return Intent(context, NotificationsActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSupportActionBar(toolbar)
        title = getString(R.string.activitiyNotificationsTitle)

        toolbarBack?.setOnClickListener { onBackPressed() }
        // Attaches the fragment synchronously and skips the state-loss check if the state was
        // already saved.
        supportFragmentManager.beginTransaction()
            .replace(R.id.notificationsContainer, NotificationsFragment())
            .commitNowAllowingStateLoss()

        // Runs on every creation, including recreation, and only when a user is stored.
        storage.user?.unseenNotificationsCounter = 0

    }


}
