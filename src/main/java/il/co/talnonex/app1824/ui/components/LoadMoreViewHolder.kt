/*
 * Shows the footer row of a paged list, switching its progress, message and retry views by list
 * state.
 */
package il.co.talnonex.app1824.ui.components

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.extensions.base.BaseHolder
import il.co.talnonex.app1824.ui.commons.CommonListFragment.ListState

class LoadMoreViewHolder(itemView: View? = null) : BaseHolder<Any, ViewBinding>(itemView) {
    val loadMoreProgress: View? = findViewById(R.id.loadMoreProgress)
    val loadMoreMessage: TextView? = findViewById(R.id.loadMoreMessage)
    val loadMoreAction: View? = findViewById(R.id.loadMoreAction)

    override fun bind(data: Any) {
        when (data) {
            // Both error states show the message and the retry action and hide the progress.
            ListState.LoadingMoreError, ListState.Error -> {
                loadMoreProgress?.visibility = View.GONE
                loadMoreMessage?.visibility = View.VISIBLE
                loadMoreAction?.visibility = View.VISIBLE
                // The message comes from the state itself.
                loadMoreMessage?.text = (data as? ListState)?.message
            }
            // Finish hides the progress, shows its message and hides the action.
            ListState.Finish -> {
                loadMoreProgress?.visibility = View.GONE
                loadMoreMessage?.visibility = View.VISIBLE
                loadMoreAction?.visibility = View.GONE
                loadMoreMessage?.text = (data as? ListState)?.message
            }
            else -> {
                // Any other value, including states not named above, shows only the progress
                // indicator.
                loadMoreProgress?.visibility = View.VISIBLE
                loadMoreMessage?.visibility = View.GONE
                loadMoreAction?.visibility = View.GONE
            }
        }
    }

    /**
     * The listener discards the Boolean the callback returns.
     */
    fun onAction(callback: () -> Boolean) {
        loadMoreAction?.setOnClickListener { callback.invoke() }
    }
}
