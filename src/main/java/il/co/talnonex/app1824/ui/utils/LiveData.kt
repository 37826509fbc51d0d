package il.co.talnonex.app1824.ui.utils

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/* *
 * Observe live data with {@code viewLifecycleOwner} as a {@link LifecycleOwner}
 */
fun <T> MutableLiveData<T>.observe(fragment: Fragment, observer: Observer<in T>) {
    // viewLifecycleOwner throws until the fragment has a view. Call this from onViewCreated or
    // later, and observers stop when the view is destroyed.
    observe(fragment.viewLifecycleOwner, observer)
}
