/*
 * Reflection helpers that create a ViewBinding by calling the static inflate(LayoutInflater) of
 * the binding class given as a type argument of an activity's or BindingFragment's superclass.
 * Each returns null when that argument is not a class; a class without that inflate method makes
 * getMethod throw.
 */
package il.co.talnonex.app1824.extensions.views

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.IdRes
import androidx.viewbinding.ViewBinding
import il.co.talnonex.app1824.extensions.base.BindingFragment
import java.lang.reflect.ParameterizedType
import kotlinx.android.extensions.LayoutContainer

fun <T: View> LayoutContainer.findViewById(@IdRes id: Int): T?  = containerView?.findViewById(id)

// Inflates the binding class given as the first type argument of the activity's superclass.
@Suppress("unchecked_cast")
fun <T : ViewBinding> Activity.createViewBinding(layoutInflater: LayoutInflater): T? {

    // Only the direct superclass is read: for MainActivity : BaseActivity<MainBinding>(), argument
    // 0 is MainBinding, while an activity extending a non-generic class yields null.
    val genericType = this::class.java.genericSuperclass as? ParameterizedType

    val c = genericType?.actualTypeArguments?.get(0) as? Class<*>

    val method = c?.getMethod("inflate", LayoutInflater::class.java) ?: return null
    return (method.invoke(null, layoutInflater) as? T)
}

@Suppress("unchecked_cast")
fun <T : ViewBinding> BindingFragment<T>.createViewBinding(layoutInflater: LayoutInflater): T? {
    val c = findGenericType<Any>(this, BindingFragment::class.java) ?: return null
    val method = c.getMethod("inflate", LayoutInflater::class.java)
    return (method.invoke(null, layoutInflater) as? T)
}

@Suppress("unchecked_cast")
fun <T> findGenericType(instance: Any, targetClass: Class<*>): Class<T>? {
    // Climbs the superclass chain to the first generic superclass whose raw type is targetClass.
    // For A : B<X> and B<T> : BindingFragment<T>, the match is BindingFragment<T>, whose argument
    // is a type variable, so the result is null.
    var currentClass: Class<*>? = instance::class.java
    while (currentClass != null) {
        val genericSuperclass = currentClass.genericSuperclass
        if (genericSuperclass is ParameterizedType && genericSuperclass.rawType == targetClass) {

            val genericType = genericSuperclass.actualTypeArguments[0]
            return genericType as? Class<T>
        }
        currentClass = currentClass.superclass
    }
    return null
}
