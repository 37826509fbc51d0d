/*
 * Start an activity named by its reified type with an explicit Intent; the Fragment variant uses
 * requireContext, which throws when the fragment is not attached.
 */
package il.co.talnonex.app1824.extensions.androidx

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment

@Suppress("NOTHING_TO_INLINE")
inline fun <reified T: Activity> Fragment.startActivity() {
	startActivity(Intent(requireContext(), T::class.java))
}

@Suppress("NOTHING_TO_INLINE")
inline fun <reified T: Activity> Context.startActivity() {
	startActivity(Intent(this, T::class.java))
}
