/*
 * Base activity that inflates a view binding, drives an optional toolbar title and back button,
 * and logs screen open and close analytics through lifecycle callbacks. Fragments are recorded
 * weakly as they attach, and the back handler gives visible BaseFragments first refusal on a
 * press. makeTransparentSystemBars lays content under the system bars and pads the toolbar to
 * match.
 */
package il.co.talnonex.app1824.extensions.base

import android.annotation.TargetApi
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewbinding.ViewBinding
import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.analytics.AnalyticsCoreEvent
import il.co.talnonex.app1824.analytics.analytics
import il.co.talnonex.app1824.extensions.dp
import il.co.talnonex.app1824.extensions.setNavigationBarDarkIcons
import il.co.talnonex.app1824.extensions.setStatusBarDarkIcons
import il.co.talnonex.app1824.extensions.views.createViewBinding
import il.co.talnonex.app1824.extensions.views.onClick
import il.co.talnonex.app1824.extensions.views.statusBarHeight
import java.lang.ref.WeakReference

open class BaseActivity<Binding: ViewBinding>: AppCompatActivity(), LifecycleObserver {

	var binding: Binding? = null
	/**
	 * Weak references in attach order, so fragments can still be collected; cleared entries stay
	 * in the list and are skipped when it is read.
	 */
	var fragList = mutableListOf<WeakReference<Fragment>>()

	override fun setTitle(title: CharSequence?) {
		// With a custom toolbar title view, the text goes to that view and the framework title is
		// set to null.
		if(toolbarTitle != null) {
			super.setTitle(null)
			toolbarTitle?.text = title
		}else {
			super.setTitle(title)
		}
	}

	@CallSuper
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// The screenOpenAnalytics and screenCloseAnalytics handlers receive events only through
		// this registration.
		lifecycle.addObserver(this)
		binding = createViewBinding(layoutInflater)
		setContentView(binding?.root)
		// Runs the setTitle override above, which empties the toolbar title view if there is one.
		title = ""
		toolbarBack?.onClick {
			onBackPressed()
		}
	}

	@CallSuper
	override fun onDestroy() {
		super.onDestroy()
		lifecycle.removeObserver(this)
	}

	@Suppress("MemberVisibilityCanBePrivate")
	val toolbar
		get() = findViewById<Toolbar?>(R.id.toolbar)

	val toolbarTitle
		get() = findViewById<TextView?>(R.id.toolbarTitle)

	val toolbarBack
		get() = findViewById<ImageView?>(R.id.toolbarBack)

	@OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
	fun screenOpenAnalytics() {
		analytics.track(AnalyticsCoreEvent.Screen(AnalyticsCoreEvent.Screen.Event.Open, this))
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
	fun screenCloseAnalytics() {
		analytics.track(AnalyticsCoreEvent.Screen(AnalyticsCoreEvent.Screen.Event.Close, this))
	}

	override fun onBackPressed() {
		// Newest visible fragment first: the first BaseFragment returning true consumes the press;
		// if none does, or none is visible, the activity handles it.
		activeFragments.reversed().find {fragment ->
			(fragment as? BaseFragment)?.onBackPressed()?: false
		}?: super.onBackPressed()
	}

	override fun onAttachFragment(fragment: Fragment) {
		fragList.add(WeakReference(fragment))
	}

	private val activeFragments: MutableList<Fragment>
		get() {
			val ret = mutableListOf<Fragment>()
			for(ref in fragList) {
				val f = ref.get()
				if(f != null) {
					if(f.isVisible) ret.add(f)
				}
			}
			return ret
		}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	fun makeTransparentSystemBars() {
		val statusBarHeight = toolbar?.statusBarHeight?: 0
		toolbar?.updateLayoutParams {
			// Example: with a 24 px status bar the toolbar becomes 44.dp plus 24 px tall and gets
			// 24 px top padding, keeping its content below the bar.
			height = 44.dp.toInt() + statusBarHeight
		}
		toolbar?.updatePadding(top = statusBarHeight)
		window.setFlags(
			WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
			WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
		)
		window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
		window.setNavigationBarDarkIcons(true)
		window.setStatusBarDarkIcons(true)
	}
}
