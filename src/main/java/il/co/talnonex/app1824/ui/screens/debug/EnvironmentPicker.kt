/*
 * Shows a bottom sheet with one tappable row per backend environment. Tapping a row closes the
 * sheet, saves that environment to storage, re-runs Api().init() and then calls the optional
 * callback registered through onFinish. Local is listed only when Environment.isDebug is true.
 */
package il.co.talnonex.app1824.ui.screens.debug

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.Storage.Env
import il.co.talnonex.app1824.storage
import il.co.talnonex.app1824.api.Api
import il.co.talnonex.app1824.extensions.DisplayHelper
import il.co.talnonex.app1824.extensions.views.onClick
import il.co.talnonex.app1824.utils.Environment

class EnvironmentPicker : BottomSheetDialogFragment() {

    /**
     * Stays null until onFinish is called, and a tap then skips the callback. Register it before
     * the user taps a row.
     */
    private var finish: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.environment_picker, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The inflated layout's root must be a LinearLayout, or no rows are added.
        val list = view as? LinearLayout ?: return

        // Local becomes null outside debug builds and is filtered out, so rows appear in the order
        // Local (debug only), Tunnel, Staging, Release.
        return listOf(if (Environment.isDebug) Env.Local else null, Env.Tunnel, Env.Staging, Env.Release)
            .filterNotNull()
            .forEach { env ->
                list.addView(TextView(requireContext()).apply {
                    text = env.name

                    val dp = DisplayHelper.dp(10f).toInt()
                    setPadding(dp, dp, dp, dp)


                    // Resolves the theme's selectable background so each row shows touch feedback.
                    val value = TypedValue()
                    context.theme.resolveAttribute(
                        android.R.attr.selectableItemBackground,
                        value, true
                    )

                    setBackgroundResource(value.resourceId)

                    onClick {
                        // storage.env is written before Api().init() runs, and the finish callback
                        // runs last.
                        dismiss()
                        storage.env = env
                        Api().init()
                        finish?.invoke()
                    }
                })
            }
    }

    fun onFinish(action: () -> Unit) {
        finish = action
    }
}
