/*
 * Renders a finish-action button from a Finish model. It handles an inversed or layout-default
 * style, the action label, an optional summary, a loading spinner, the enabled state and a click
 * handler. Styles captured from the inflated layout at construction are restored in the
 * non-inversed case, so a reused holder drops the white box and orange text. Visibility of the
 * summary is set twice: first by the summary alone, then again with the loading flag taken into
 * account.
 */
package il.co.talnonex.app1824.ui.components

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.widget.ContentLoadingProgressBar

import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.databinding.ItemContentActionFinishBinding
import il.co.talnonex.app1824.extensions.views.span

class ContentFinishActionViewHolder(itemView: View? = null) : ContentHolder<Finish, ItemContentActionFinishBinding>(itemView) {

    // items
    val contentFinishButtonBox = findViewById<View>(R.id.contentFinishButtonBox)
    val contentFinishButtonShadow = findViewById<View>(R.id.contentFinishButtonShadow)

    val contentFinishAction = findViewById<TextView>(R.id.contentFinishAction)
    val contentFinishSummary = findViewById<TextView>(R.id.contentFinishSummary)

    val contentFinishLoading = findViewById<ContentLoadingProgressBar>(R.id.contentFinishLoading)

    // styles from the layout, restored for the non-inversed style
    private val defaultBoxBackground = contentFinishButtonBox?.background?.constantState
    private val defaultActionColors = contentFinishAction?.textColors

    override fun bind(data: Finish) {
        if (data.inversed) {
            contentFinishButtonShadow?.visibility = View.VISIBLE
            contentFinishButtonBox?.setBackgroundColor(Color.WHITE)
            contentFinishAction?.setTextColor(context.resources.getColor(R.color.lightOrange))
        } else {
            contentFinishButtonBox?.background = defaultBoxBackground?.newDrawable()
            defaultActionColors?.let { contentFinishAction?.setTextColor(it) }
            contentFinishButtonShadow?.visibility = View.GONE
        }

        contentFinishAction?.text = span {
            // The label shows errorText when it is non-null and title otherwise.
            ploni(600, context) {
                +(data.errorText ?: data.title)
            }
        }.build()
        contentFinishSummary?.text = data.summary
        contentFinishSummary?.visibility = if (data.summary != null) View.VISIBLE else View.GONE

        // With a summary, the label aligns to the parent's right edge; without one, it centers.
        // The opposite rule is removed first so the rules from an earlier bind never stack.
        contentFinishAction?.layoutParams = (contentFinishAction?.layoutParams as? RelativeLayout.LayoutParams)?.also {
            if (data.summary != null) {
                it.removeRule(RelativeLayout.CENTER_IN_PARENT)
                it.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 1)
            } else {
                it.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                it.addRule(RelativeLayout.CENTER_IN_PARENT, 1)
            }
        }

        // The spinner's indeterminate drawable is tinted white with SRC_IN on every bind.
        contentFinishLoading?.indeterminateDrawable?.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
        // These visibility lines run last. While loading, only the spinner shows, and they
        // keep the earlier summary check otherwise.
        contentFinishLoading?.visibility = if (data.loading) View.VISIBLE else View.GONE
        contentFinishSummary?.visibility = if (!data.loading && data.summary != null) View.VISIBLE else View.GONE
        contentFinishAction?.visibility = if (!data.loading) View.VISIBLE else View.GONE

        contentFinishSummary?.isEnabled = data.enabled
        contentFinishAction?.isEnabled = data.enabled
        contentFinishButtonBox?.isEnabled = data.enabled
        itemView.isEnabled = data.enabled

        // The action runs only when the item is enabled and not loading. Otherwise disabledAction
        // runs, so a tap while loading reaches disabledAction even when enabled is true.
        itemView.setOnClickListener {
            if (data.enabled && !data.loading) {
                data.action?.invoke(data)
            } else {
                data.disabledAction?.invoke(data)
            }
        }
    }
}
