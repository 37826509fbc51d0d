/*
 * Hosts the voucher-adding Compose screen in its own activity inside the app theme, and closes the
 * activity when that screen reports it is done.
 */
package il.co.talnonex.app1824.ui.screens.vouchers

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import il.co.talnonex.app1824.ui.theme.AppTheme

class VoucherActivity : AppCompatActivity() {
    companion object {
        /**
         * Uses an explicit intent with no extras, so a caller needs only a Context.
         */
        fun show(context: Context) {
            context.startActivity(Intent(context, VoucherActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme {
                VoucherAdd {
                    finish()
                }
            }
        }
    }

}
