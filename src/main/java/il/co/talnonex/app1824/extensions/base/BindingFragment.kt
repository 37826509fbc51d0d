/*
 * Fragment whose view is the root of a lazily created view binding.
 */
package il.co.talnonex.app1824.extensions.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import il.co.talnonex.app1824.extensions.views.createViewBinding

abstract class BindingFragment<T: ViewBinding>: BaseFragment() {

	private var _binding: T? = null
	/**
	 * Null while not added or detached; otherwise created on first read and reused until
	 * onDestroyView clears it, so a recreated view gets a fresh binding.
	 */
	val binding
		get() = if(isAdded && !isDetached) {
			if(_binding == null) {
				_binding = createViewBinding(layoutInflater)
			}
			_binding!!
		}else null

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		return binding?.root?.apply {
			// Applies a rotation set before the view existed, such as the one from forceRtl.
			this.rotationY = this@BindingFragment.rotationY
		}
	}

	override fun onDestroyView() {
		super.onDestroyView()
		_binding = null
	}
}
