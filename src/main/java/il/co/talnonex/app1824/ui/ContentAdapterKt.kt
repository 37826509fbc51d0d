/*
 * Builds a view holder by reflection. It finds the holder's View constructor, reads the binding
 * class from the second type argument of its generic superclass, and calls that binding's static
 * inflate(LayoutInflater). The root is sized full width by wrap content and passed to the
 * constructor. Any exception is printed and yields null.
 */
package il.co.talnonex.app1824.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import il.co.talnonex.app1824.extensions.base.BaseHolder
import il.co.talnonex.app1824.extensions.views.inflater

import java.lang.reflect.ParameterizedType

fun <T> ViewGroup.inflate(holderClass: Class<out BaseHolder<*, *>>): T? {
    return try {
        val constructor = holderClass.getConstructor(View::class.java)
        // The binding class is the holder's second type argument
        val clazz = (holderClass.genericSuperclass as? ParameterizedType)?.actualTypeArguments?.get(1)?.let { it as? Class<*> }
        val method = clazz?.getMethod("inflate", LayoutInflater::class.java)
        val binding = method?.invoke(null, inflater) as? ViewBinding
        val root = binding?.root?.apply {
            layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
        }
        // If no binding class is found, root is null and the constructor is still called with
        // null.
        constructor.newInstance(root) as? T
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
