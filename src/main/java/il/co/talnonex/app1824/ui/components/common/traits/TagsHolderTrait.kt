/*
 * Shows a Taggable's tags in a text view and makes the view visible even when the tags are empty.
 */
package il.co.talnonex.app1824.ui.components.common.traits

import android.view.View
import android.widget.TextView

import il.co.talnonex.app1824.models.traits.Taggable

interface TagsHolderTrait {
    fun showTags(data: Taggable, view: TextView?) {
        view?.visibility = View.VISIBLE
        view?.text = data.tags
    }
}
