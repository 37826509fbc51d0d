/*
 * Runtime-retained annotation linking a ViewModel class to its holder class. from reads it off the
 * item's runtime class and returns null when the annotation is absent.
 */
package il.co.talnonex.app1824.ui

import il.co.talnonex.app1824.extensions.base.BaseHolder
import il.co.talnonex.app1824.ui.components.ViewModel

import kotlin.reflect.KClass

@Retention(AnnotationRetention.RUNTIME)
annotation class Holder(val holderClass: KClass<out BaseHolder<*, *>>) {

    companion object {

        fun from(item: ViewModel): Class<out BaseHolder<*, *>>? {
            return item::class.java.getAnnotation(Holder::class.java)?.holderClass?.java

        }
    }
}
