/*
 * Shows a titled text fetched by a content id, switching between loading, content and error views
 * by visibility. onViewCreated pads the view for the navigation bar and calls attempt, which
 * resets the views and sends the request. Success binds the title from the arguments together with
 * the fetched text. Failure shows an error view whose click calls attempt again. The content
 * argument is used only as the request id.
 */
package il.co.talnonex.app1824.ui.screens.about

import android.os.Bundle
import android.view.View
import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.api.api
import il.co.talnonex.app1824.api.enqueue
import il.co.talnonex.app1824.databinding.FragmentTermsBinding
import il.co.talnonex.app1824.extensions.base.BindingFragment
import il.co.talnonex.app1824.extensions.bundle
import il.co.talnonex.app1824.extensions.navigationBarHeight
import il.co.talnonex.app1824.ui.components.ContentErrorViewHolder
import il.co.talnonex.app1824.ui.components.ContentTextViewHolder
import il.co.talnonex.app1824.ui.components.ErrorMessage
import il.co.talnonex.app1824.ui.components.Text
import java.io.IOException

class TermsFragment : BindingFragment<FragmentTermsBinding>() {
    // Kept in the arguments, so a fragment the system recreates still has them.
    private val title get() = arguments?.getString(TITLE_ARG)
    private val content get() = arguments?.getString(CONTENT_ARG)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.setPadding(0, 0, 0, activity?.navigationBarHeight ?: 0)
        attempt()
    }

    /**
     * Each call hides both the content and the error view first, so a retry from the error view
     * starts again from the loading state.
     */
    private fun attempt() {
        binding?.termsError?.root?.visibility = View.GONE
        binding?.termsContent?.root?.visibility = View.GONE
        binding?.termsLoading?.visibility = View.VISIBLE

        // Runs on a transport failure and on a successful reply without data. The content view
        // stays hidden.
        val failed: (Any?, Throwable) -> Unit = { _, throwable ->
            binding?.termsError?.root?.visibility = View.VISIBLE
            binding?.termsLoading?.visibility = View.GONE
            binding?.termsError?.root?.let {
                ContentErrorViewHolder(it).bind(
                    ErrorMessage(
                        message = throwable.localizedMessage,
                        onClick = {
                            attempt()
                        })
                )
            }
        }

        // The !! throws when create was given a null content.
        api.usefullness.get(content!!).enqueue({ call, response ->
            // A 2xx answer without data (an error in its body, or no body) fails like an error
            // status.
            (response.body()?.data ?: return@enqueue failed(call, IOException(response.body()?.error?.toString() ?: context?.getString(R.string.serverException)))).run {
                binding?.termsContent?.root?.visibility = View.VISIBLE
                binding?.termsLoading?.visibility = View.GONE

                // The title comes from the fragment's arguments, and the body text comes from the
                // response.
                binding?.termsContent?.let {
                    ContentTextViewHolder(it.root).bind(
                        Text(
                            title = title, text = text,
                        )
                    )
                }
            }
        }, failed)
    }

    companion object {
        private const val TITLE_ARG = "title_arg"
        private const val CONTENT_ARG = "content_arg"

        /**
         * Both parameters must be passed, though either may be null. A null content fails later,
         * in attempt.
         */
        fun create(title: String?, content: String?) =
            TermsFragment().apply {
                arguments = bundle(TITLE_ARG to title, CONTENT_ARG to content)
            }
    }
}
