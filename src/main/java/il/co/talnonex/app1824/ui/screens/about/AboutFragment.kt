/*
 * Shows one piece of content fetched by id: a header, body text and a contact block. Loading,
 * content and error views are swapped by visibility. onViewCreated pads the view and calls retry,
 * which hides the content and error views, shows the spinner and sends the request. Success fills
 * the three views. Failure shows a toast and an error view whose click calls retry again. The
 * title is pushed to the activity on every resume. Both the title and the id come only from the
 * arguments set in create.
 */
package il.co.talnonex.app1824.ui.screens.about

import android.os.Bundle
import android.view.View
import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.api.api
import il.co.talnonex.app1824.api.enqueue
import il.co.talnonex.app1824.databinding.FragmentAboutBinding
import il.co.talnonex.app1824.extensions.base.BindingFragment
import il.co.talnonex.app1824.extensions.bundle
import il.co.talnonex.app1824.extensions.navigationBarHeight
import il.co.talnonex.app1824.extensions.otherwise
import il.co.talnonex.app1824.extensions.toast
import il.co.talnonex.app1824.extensions.views.isHidden
import il.co.talnonex.app1824.ui.components.Contacts
import il.co.talnonex.app1824.ui.components.ContentContactsViewHolder
import il.co.talnonex.app1824.ui.components.ContentErrorViewHolder
import il.co.talnonex.app1824.ui.components.ContentInstituteHeaderViewHolder
import il.co.talnonex.app1824.ui.components.ContentTextViewHolder
import il.co.talnonex.app1824.ui.components.ErrorMessage
import il.co.talnonex.app1824.ui.components.Text
import java.io.IOException

class AboutFragment : BindingFragment<FragmentAboutBinding>() {
    // Kept in the arguments, so a fragment the system recreates still has them.
    private val title get() = arguments?.getString(TITLE_ARG)
    private val contentId get() = arguments?.getString(CONTENT_ID_ARG)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The bottom padding equals the navigation bar height, so the content ends above the bar.
        // It is 0 when there is no activity.
        view.setPadding(0, 0, 0, activity?.navigationBarHeight ?: 0)
        retry()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not once, so coming back to this screen sets its title again.
        activity?.setTitle(title)

    }

    fun retry(){
        binding?.aboutFragmentBox?.visibility = View.GONE
        binding?.aboutFragmentError?.root?.visibility = View.GONE
        binding?.aboutFragmentLoading?.visibility = View.VISIBLE

        // Both paths share this handler. enqueue calls it on a transport failure, and the success
        // callback calls it when the body holds no data.
        val failed: (Any?, Throwable) -> Unit = { _, throwable ->
            toast(throwable.localizedMessage)
            binding?.aboutFragmentBox?.visibility = View.GONE
            binding?.aboutFragmentLoading?.visibility = View.GONE
            binding?.aboutFragmentError?.root?.visibility = View.VISIBLE
            binding?.aboutFragmentError?.root?.let {
                ContentErrorViewHolder(it).bind(
                    ErrorMessage(
                        message = throwable.localizedMessage,
                        onClick = { retry() })
                )
            }
        }

        // The !! throws when the fragment was built without a content id, which is the default in
        // create.
        api.usefullness.get(contentId!!).enqueue({ call, response ->
            // A 2xx answer without data (an error in its body, or no body) fails like an error
            // status.
            (response.body()?.data ?: return@enqueue failed(call, IOException(response.body()?.error?.toString() ?: context?.getString(R.string.serverException)))).run {
                // A reply that arrives after the fragment is detached leaves the views alone. This
                // check covers only the success path.
                if(isDetached) return@enqueue
                binding?.aboutFragmentBox?.visibility = View.VISIBLE
                binding?.aboutFragmentLoading?.visibility = View.GONE

                binding?.aboutHeader?.root?.let { view ->
                    cover?.let {
                        view.isHidden = false
                        ContentInstituteHeaderViewHolder(view).bind(this)
                    }.otherwise { view.isHidden = true }
                }
                binding?.aboutContent?.root?.let {
                    // The text component gets no title, only the fetched body text.
                    ContentTextViewHolder(it).bind(Text(null, text))
                }
                binding?.aboutContacts?.root?.let {
                    // The contact block is built from fixed values: four nulls, the lightOrange
                    // colour, two true flags and an empty click handler. None of it comes from the
                    // response.
                    ContentContactsViewHolder(it).bind(
                        Contacts(
                            null, null, null, null,
                            context?.resources?.getColor(R.color.lightOrange),
                            true, true,
                            { }
                        )
                    )
                }
            }

        }, failed)
    }

    companion object {
        private const val TITLE_ARG = "title_arg"
        private const val CONTENT_ID_ARG = "content_id_arg"

        /**
         * Both values are optional here, but retry needs a non-null content id.
         */
        fun create(title: String? = null, contentId: String? = null) =
            AboutFragment().apply {
                arguments = bundle(TITLE_ARG to title, CONTENT_ID_ARG to contentId)
            }
    }
}
