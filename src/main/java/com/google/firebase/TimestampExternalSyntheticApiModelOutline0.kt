/*
 * Static forwarding helpers that each take a receiver as a nullable argument and call one method
 * on it: autofill and handwriting hooks on Material text fields, search bars and navigation items,
 * a keyed lookup on event data, and window-inset and autofill-id getters. Each helper asserts its
 * receiver is non-null and passes every other argument through unchanged. The helpers keep no
 * state, so they can be called in any order.
 */
package com.google.firebase

import android.view.ViewStructure
import android.view.WindowInsets
import android.view.autofill.AutofillId
import com.google.android.material.navigation.NavigationBarItemView
import com.google.android.material.search.SearchBar
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.textfield.TextInputLayout
import io.intercom.android.nexus.EventData

object TimestampExternalSyntheticApiModelOutline0 {
    @JvmStatic
    fun provideAutofillVirtualStructure(
        layout: TextInputLayout?,
        structure: ViewStructure?,
        flags: Int,
    ) {
        // The !! throws a NullPointerException when layout is null, while a null structure is
        // handed on without any check.
        layout!!.onProvideAutofillVirtualStructure(structure, flags)
    }

    @JvmStatic
    fun provideAutofillStructure(
        layout: TextInputLayout?,
        structure: ViewStructure?,
        flags: Int,
    ) {
        layout!!.onProvideAutofillStructure(structure, flags)
    }

    @JvmStatic
    fun setHandwritingDelegatorCallback(
        bar: SearchBar?,
        callback: Runnable?,
    ) {
        // A null callback is not rejected here; it goes to the search bar as given.
        bar!!.setHandwritingDelegatorCallback(callback)
    }

    @JvmStatic
    fun setHandwritingBoundsOffsets(
        bar: SearchBar?,
        offsetLeft: Float,
        offsetTop: Float,
        offsetRight: Float,
        offsetBottom: Float,
    ) {
        // The four offsets are forwarded in left, top, right, bottom order, matching the parameter
        // order above.
        bar!!.setHandwritingBoundsOffsets(offsetLeft, offsetTop, offsetRight, offsetBottom)
    }

    @JvmStatic
    fun setDefaultFocusHighlightEnabled(
        view: NavigationBarItemView?,
        enabled: Boolean,
    ): Unit = view!!.setDefaultFocusHighlightEnabled(enabled)

    /**
     * The key and default are untyped, so the result comes back as Any? and callers must cast it.
     */
    @JvmStatic
    fun getOrDefault(
        data: EventData?,
        key: Any?,
        defaultValue: Any?,
    ): Any? = data!!.getOrDefault(key, defaultValue)

    @JvmStatic
    fun getAutofillId(layout: TextInputLayout?): AutofillId? = layout!!.getAutofillId()

    @JvmStatic
    fun getRootWindowInsets(layout: BaseTransientBottomBar.SnackbarBaseLayout?): WindowInsets? = layout!!.getRootWindowInsets()
}
