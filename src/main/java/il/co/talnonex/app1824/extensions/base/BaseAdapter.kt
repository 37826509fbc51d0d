/*
 * Shared adapter base accepting any BaseHolder, whatever its type arguments.
 */
package il.co.talnonex.app1824.extensions.base

import androidx.recyclerview.widget.RecyclerView

abstract class BaseAdapter: RecyclerView.Adapter<BaseHolder<*, *>>()
