/*
 * Supplies the welcome walkthrough pages as a RecyclerView adapter with seven positions. Position
 * 0 gets its own view type and is built from the first-step layout as LoginWelcomeFirstHolder.
 * Every other position uses the template layout with LoginWelcomeHolder.
 */
package il.co.talnonex.app1824.ui.screens.welcome

import android.view.ViewGroup

import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.extensions.base.BaseHolder
import il.co.talnonex.app1824.extensions.views.inflate

class LoginViewPager : androidx.recyclerview.widget.RecyclerView.Adapter<BaseHolder<in Int, *>>() {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder<Int, *> {
    return if (viewType == VIEW_TYPE_FIRST) LoginWelcomeFirstHolder(parent.inflate(R.layout.welcome_fragment_step_first))
    else LoginWelcomeHolder(parent.inflate(R.layout.welcome_fragment_step_template))
  }

  /**
   * The adapter position is the bound data, and LoginWelcomeHolder has content only for 1 to 6, so
   * changing the count needs matching branches there.
   */
  override fun onBindViewHolder(page: BaseHolder<in Int, *>, index: Int) {
    page.bind(index)
  }

  // One intro page followed by six feature pages
  override fun getItemCount(): Int {
    return 7
  }

  /**
   * Must agree with the check in onCreateViewHolder so position 0 is the only one built as the
   * first-step holder.
   */
  override fun getItemViewType(position: Int): Int {
    return if (position == 0) VIEW_TYPE_FIRST else VIEW_TYPE_TEMPLATE
  }

  companion object {
    const val VIEW_TYPE_FIRST = 0
    const val VIEW_TYPE_TEMPLATE = 1
  }
}
