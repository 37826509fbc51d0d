/*
 * Renders the first walkthrough page as one styled text block. A 32sp title is wrapped in
 * ploni(700, context). The subtitle follows on the next line, and the description comes after a
 * blank line.
 */
package il.co.talnonex.app1824.ui.screens.welcome

import android.view.View
import android.widget.TextView

import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.extensions.DisplayHelper
import il.co.talnonex.app1824.extensions.base.BaseHolder
import il.co.talnonex.app1824.extensions.views.span

class LoginWelcomeFirstHolder(itemView: View? = null) : BaseHolder<Int, Unit>(itemView) {

  val welcomeFirstTitle: TextView? = findViewById(R.id.welcomeFirstTitle)

  /**
   * The index is ignored because the adapter only binds position 0 to this holder.
   */
  override fun bind(data: Int) {
    welcomeFirstTitle?.text = span {
      absoluteSize(DisplayHelper.sp(32f).toInt()) { ploni(700, context) { +context.getString(R.string.welcomeFirstTitle) } }
      +"\n"
      +context.getString(R.string.welcomeFirstSubtitle)
      +"\n\n"
      +context.getString(R.string.welcomeFirstDescription)
    }.build()
  }

}
