/*
 * Gson exclusion rule: a field is skipped only when it carries @Expose with serialize = false.
 * Fields without the annotation, and every class, are kept.
 */
package il.co.talnonex.app1824.api

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.annotations.Expose

class ExposeSerializeStrategy : ExclusionStrategy {
    override fun shouldSkipField(f: FieldAttributes?): Boolean = f?.getAnnotation(Expose::class.java)?.let { !it.serialize } ?: false

    override fun shouldSkipClass(clazz: Class<*>?): Boolean = false
}
