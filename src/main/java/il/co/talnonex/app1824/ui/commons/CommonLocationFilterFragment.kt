/*
 * Shows a search field that turns typed text into up to five geocoded addresses, lists them with
 * an extra "close to me" entry, and passes the chosen address to onApply. Each text change cancels
 * the previous lookup and starts a new background coroutine, which publishes its list on the UI
 * thread only if it was not canceled meanwhile. The result field holds the list last shown, the
 * row index from onSelect is looked up in it, and onDestroyView cancels any pending lookup.
 */
package il.co.talnonex.app1824.ui.commons

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import il.co.talnonex.app1824.extensions.toast
import il.co.talnonex.app1824.extensions.views.onTextChanged
import il.co.talnonex.app1824.utils.log
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.isActive
import kotlinx.coroutines.Job
import java.io.IOException
import java.util.Locale

class CommonLocationFilterFragment : CommonFilterFragment() {

        /**
         * The list last handed to the adapter; onSelect turns a row index into an address through
         * it, so it is only replaced together with adapter items.
         */
        var result: Array<Address>? = null
        /**
         * The one pending lookup; each keystroke cancels and replaces it.
         */
        var task: Deferred<Any>? = null
        /**
         * Built once per fragment and appended to every non-empty search; submit recognizes it
         * only by featureName.
         */
        val closeToMe = Address(Locale.getDefault()).also {
            it.featureName = "קרוב אלי"
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            binding?.run {
                filterSearchField?.visibility = View.VISIBLE
                filterTypesBox?.visibility = View.GONE
                filterCategorySelectorBox?.visibility = View.GONE
                filterSubmit?.setOnClickListener {
                    // The "close to me" entry applies nothing and just leaves the screen
                    if (selectedLocation?.featureName == "קרוב אלי")
                        activity?.onBackPressed()
                    else
                        onApply?.invoke(null, null, selectedLocation)
                }
            }
            // An index outside result gives a null selection through getOrNull instead of
            // throwing.
            adapter?.onSelect = { i ->
                selectedLocation = result?.getOrNull(i)
                binding?.commonFilterRecycler?.adapter?.notifyDataSetChanged()
                hideKeyboardFrom(requireContext(), view)
            }
            binding?.filterSearchField?.onTextChanged {
                val enteredLocation = it.toString()
                task?.apply {
                    log("SignupLocation", "Canceling location fetching task")
                    cancel()
                    task = null
                }
                // Typing "Hai" then "Haif" cancels the first job, so only the list for "Haif"
                // reaches the screen.
                task = GlobalScope.async {
                    val activity = activity ?: return@async
                    var found: Array<Address>?
                    if (enteredLocation.length > 0) {
                        val geocoder = Geocoder(activity, Locale("he", "IL"))
                        val address = try {
                            // On an IOException the user gets a toast and the list holds only the
                            // "close to me" entry.
                            geocoder.getFromLocationName(enteredLocation, 5)
                        } catch (e: IOException) {
                            log("SignupLocation", "Location lookup failed: ${e.message}")
                            activity.runOnUiThread { activity.toast(e.localizedMessage) }
                            null
                        }
                        found = address?.toTypedArray()
                        // The "close to me" entry is always offered after the geocoder matches
                        found = (found ?: arrayOf()) + closeToMe
                    } else {
                        found = null
                    }
                    // Checked again inside runOnUiThread because the job can be canceled between
                    // posting and running.
                    if (isActive) {
                        activity.runOnUiThread {
                            if (!isActive) return@runOnUiThread
                            result = found
                            adapter?.items = result
                            adapter?.notifyDataSetChanged()
                        }
                    } else {
                        log("SignupLocation", "This task is canceled")
                    }
                    // Clears the field only if it still points to this job, so a newer keystroke's
                    // lookup is not dropped.
                    if (task === coroutineContext[Job]) task = null
                }
            }
        }

        override fun onDestroyView() {
            // Stops a late result from updating the adapter after the view is gone.
            task?.cancel()
            task = null
            super.onDestroyView()
        }

        private fun hideKeyboardFrom(context: Context, view: View) {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }

}
