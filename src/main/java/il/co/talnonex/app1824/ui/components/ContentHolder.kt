/*
 * Common base type for content holders. It adds nothing to BaseHolder and passes the same data and
 * binding type parameters through.
 */
package il.co.talnonex.app1824.ui.components

import android.view.View

import androidx.viewbinding.ViewBinding

import il.co.talnonex.app1824.extensions.base.BaseHolder

abstract class ContentHolder<Data, Binding : ViewBinding>(itemView: View? = null) : BaseHolder<Data, Binding>(itemView)
