/*
 * Drives a search screen. Typing updates searchTerm, shows the loader and, for non-blank text,
 * schedules search after a one-second debounce; blank text cancels any pending run and shows the
 * default feed again. search enqueues an API call and stores it in searching, whose setter
 * switches the loader, the empty message and the feed container. A reply is dropped if the term
 * changed in the meantime. Otherwise each result becomes a row in the shared items list that backs
 * the adapter, and tapping a row opens either a menu section or a details screen.
 */
package il.co.talnonex.app1824.ui.screens.search

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.analytics.AnalyticsCoreEvent
import il.co.talnonex.app1824.analytics.analytics
import il.co.talnonex.app1824.api.ApiResponse
import il.co.talnonex.app1824.api.api
import il.co.talnonex.app1824.api.enqueue
import il.co.talnonex.app1824.api.joined
import il.co.talnonex.app1824.databinding.FragmentSearchBinding
import il.co.talnonex.app1824.extensions.toEditable
import il.co.talnonex.app1824.extensions.base.BindingFragment
import il.co.talnonex.app1824.extensions.toast
import il.co.talnonex.app1824.extensions.views.hideKeyboard
import il.co.talnonex.app1824.extensions.views.onClick
import il.co.talnonex.app1824.extensions.views.onTextChanged
import il.co.talnonex.app1824.models.SearchResultItemModel
import il.co.talnonex.app1824.models.common.CommonDataType
import il.co.talnonex.app1824.ui.ContentAdapter
import il.co.talnonex.app1824.ui.commons.CommonDetailsActivity
import il.co.talnonex.app1824.ui.components.Divider
import il.co.talnonex.app1824.ui.components.ViewModel
import il.co.talnonex.app1824.ui.navigation.MenuFragment
import il.co.talnonex.app1824.ui.screens.home.FeedFragment
import il.co.talnonex.app1824.ui.screens.home.MainActivity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import retrofit2.Call

class SearchFragment : BindingFragment<FragmentSearchBinding>() {

    // A running request shows the loader and clears the results
    private var searching: Call<ApiResponse<Array<SearchResultItemModel>>>? = null
        set(value) {
            field = value
            // loading is true exactly while a call is stored here; null means idle.
            val loading = field != null

            // The feed container is hidden in both cases; only setDefaultItems shows it again.
            binding?.container?.visibility = View.GONE
            binding?.searchLoading?.visibility = if (loading) View.VISIBLE else View.GONE
            binding?.searchEmptyMessage?.visibility = if (!loading) View.VISIBLE else View.GONE
            // Clearing when a request starts keeps rows from the previous term from showing under
            // the loader.
            if (loading) setItems(arrayOf())
        }

    private var searchTerm: String = ""
    var debouncer : Job? = null
    /**
     * The adapter keeps this same items list, which setItems changes in place, so items must not
     * be reassigned; lazy delays the resources lookup until first use.
     */
    val adapter by lazy { ContentAdapter(items, resources.getColor(R.color.blacky)) }
    var items = arrayListOf<ViewModel>()

    /**
     * With no id, the type is mapped to a menu item and MainActivity navigates to it; with an id,
     * a details activity opens. A null type is only tracked.
     */
    private fun open(type: CommonDataType?, integer: Int? = null, title: String? = null) {


        analytics.track(AnalyticsCoreEvent.Custom("Search - Search Item Clicked",
                mapOf("Item ID" to integer?.toString(),
                        "Item Iitle" to title,
                        "Item Type" to type.toString())))

        if (type != null) {
            when (integer) {
                null -> {
                    if (activity is MainActivity) {
                        val fragGroup = MenuFragment.MenuItemId.fromType(type)
                        // fromType may return null, and then nothing opens.
                        if (fragGroup != null)
                            (activity as MainActivity).navigationClicked(fragGroup)
                    }
                }
                else -> startActivity(CommonDetailsActivity.create(requireContext(), integer, type, title))
            }
        }
    }

    // Runs the work on the UI thread after the delay, dropping any pending run
    fun debounce(length : Long, work : () -> Unit) {
        // Nothing is scheduled unless the fragment is attached, because the work later runs
        // through activity.
        if(!this.isDetached && this.isAdded) {
            // Cancelling the earlier job means that only the last call in a burst fires: typing
            // "a" then "b" within a second runs search once.
            debouncer?.cancel()
            debouncer = GlobalScope.launch {
                delay(length)
                // If activity is null when the delay ends, the work is dropped.
                activity?.runOnUiThread { work() }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        childFragmentManager.beginTransaction().replace(R.id.container, FeedFragment.create("search")).commitNowAllowingStateLoss()

        binding?.searchField?.onTextChanged {
            searchTerm = it.toString()
            // Every change clears the results and shows the loader before the debounced search
            // runs.
            setItems(arrayOf())
            binding?.searchError?.visibility = View.GONE
            binding?.searchLoading?.visibility = View.VISIBLE
            binding?.searchEmptyMessage?.visibility = View.GONE

            if(searchTerm.isNotBlank()) {
                binding?.container?.visibility = View.GONE
                // search reads searchTerm when it runs, so it always uses the latest text.
                debounce(1000, ::search)
            } else {
                debouncer?.cancel()
                // Cancelling stops a queued search from firing after the field has been emptied.
                setDefaultItems()
            }
        }

        binding?.searchField?.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> binding?.searchField?.hideKeyboard()
            }
            // Returning true consumes every editor action, not only search.
            true
        }

        binding?.searchFieldClear?.onClick {
            binding?.searchField?.text = "".toEditable()
            setDefaultItems()

        }

        binding?.searchRecycler?.adapter = adapter
        binding?.searchRecycler?.layoutManager = LinearLayoutManager(requireContext())

        setDefaultItems()

        binding?.contentError?.contentErrorButton?.onClick {
            search()
        }
    }

     fun setItems(items: Array<ViewModel>) {
        if(!this.isDetached && this.isAdded) {
            this.items.clear()
            this.items.addAll(items)
            adapter.notifyDataSetChanged()
        }
     }

    private fun search() {
        binding?.searchError?.visibility = View.GONE
        // Only one request is in flight at a time; the earlier one is cancelled.
        searching?.cancel()

        analytics.track(AnalyticsCoreEvent.Custom("Search - Search Started", mapOf("query" to searchTerm)))
        // This snapshot is compared in the callback to detect a term that has since changed.
        val term = searchTerm
        // The assignment runs the setter, which shows the loader and clears the rows.
        searching = api.commons.search(searchTerm)
                .enqueue { call, response, wrap ->
                    // A response for a term no longer entered is ignored.
                    if (term != searchTerm) return@enqueue


                    // The setter hides the loader here; the empty message is set again below once
                    // the data count is known.
                    this.searching = null;
                    response?.body()?.let {

                        (it.error?.toString() ?: it.errors?.joined)?.let {msg ->
                            binding?.searchError?.visibility = View.VISIBLE
                            binding?.contentError?.contentErrorMessage?.text = msg
                        }


                        it.data?.apply {
                            binding?.searchEmptyMessage?.visibility = if(isEmpty()) View.VISIBLE else View.GONE
                            // Each result adds two rows, the item and a Divider, so 3 results give
                            // 6 rows.
                            setItems(flatMap { item -> (listOf(SearchResultItem(item = item) { type, integer ->  open(type, integer, item.title) }, Divider())) }.toTypedArray())
                        }
                    }
                    // A non-null wrap brings back the default feed and shows its localized
                    // message.
                    wrap?.let {
                        setDefaultItems()
                        toast(it.localizedMessage)
                    }

                }

    }

    /**
     * The current items are left as they are; only the overlay views are hidden and the feed is
     * shown.
     */
    private fun setDefaultItems() {

        binding?.searchError?.visibility = View.GONE
        binding?.searchEmptyMessage?.visibility = View.GONE
        binding?.searchLoading?.visibility = View.GONE

        binding?.container?.visibility = View.VISIBLE
    }

    companion object {
        fun create( ): SearchFragment {
            return SearchFragment( )
        }
        const val screenName = "Search"
    }
}
