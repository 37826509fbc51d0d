/*
 * Renders a two-tab selector from a TextsSlider. The tab whose index equals data.selected gets its
 * title built through the span builder's ploni(600, context) style and is marked selected, while
 * the other tab shows plain text. Both tabs take the accent tint. A click restyles both tabs on
 * the spot and reports the chosen index through selectChanged, without changing data.selected.
 */
package il.co.talnonex.app1824.ui.components

import android.view.View
import android.widget.TextView

import androidx.viewbinding.ViewBinding

import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.extensions.views.backgroundTintColor
import il.co.talnonex.app1824.extensions.views.span

class ContentTextsSliderViewHolder(itemView: View? = null) : ContentHolder<TextsSlider, ViewBinding>(itemView) {

    private val textsSliderFirst = findViewById<TextView?>(R.id.textsSliderFirst)
    private val textsSliderSecond = findViewById<TextView?>(R.id.textsSliderSecond)

    override fun bind(data: TextsSlider) {
        // A selected value other than 0 or 1 leaves both tabs plain and unselected.
        textsSliderFirst?.text =
            if (data.selected == 0) (span {
                ploni(600, context) {
                    +data.firstTabTitle
                }
            }).build() else data.firstTabTitle
        textsSliderSecond?.text =
            if (data.selected == 1) (span {
                ploni(600, context) {
                    +data.secondTabTitle
                }
            }).build() else data.secondTabTitle
        textsSliderFirst?.backgroundTintColor = data.ascentColor
        textsSliderSecond?.backgroundTintColor = data.ascentColor
        textsSliderFirst?.isSelected = data.selected == 0
        textsSliderSecond?.isSelected = data.selected == 1
        // Because data.selected is not updated here, binding the same data again restores the
        // original selection.
        textsSliderFirst?.setOnClickListener {
            textsSliderFirst?.isSelected = true
            textsSliderFirst?.text = (span {
                ploni(600, context) {
                    +data.firstTabTitle
                }
            }).build()
            textsSliderSecond?.isSelected = false
            textsSliderSecond?.text = data.secondTabTitle
            data.selectChanged.invoke(0)
        }
        textsSliderSecond?.setOnClickListener {
            textsSliderFirst?.isSelected = false
            textsSliderFirst?.text = data.firstTabTitle
            textsSliderSecond?.isSelected = true
            textsSliderSecond?.text = (span {
                ploni(600, context) {
                    +data.secondTabTitle
                }
            }).build()
            data.selectChanged.invoke(1)
        }
    }

}
