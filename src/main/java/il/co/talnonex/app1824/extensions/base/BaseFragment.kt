/*
 * Fragment base holding a Y rotation that is copied onto its view; forceRtl flips it 180 degrees,
 * and onBackPressed returns false unless overridden.
 */
package il.co.talnonex.app1824.extensions.base

import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver

open class BaseFragment: Fragment(), LifecycleObserver {

	init {
		lifecycle.addObserver(this)
	}

	protected var rotationY: Float = 0f
		set(value) {
			view?.rotationY = value
			field = value
		}

	fun forceRtl() {
		rotationY = 180f
	}

	@CallSuper
	open fun onBackPressed(): Boolean = false
}
