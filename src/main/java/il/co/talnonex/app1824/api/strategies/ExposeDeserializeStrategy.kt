/*
 * Gson exclusion strategy that skips only fields whose @Expose annotation sets deserialize to
 * false. Fields without @Expose, and every class, stay included.
 */
package il.co.talnonex.app1824.api.strategies

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.annotations.Expose

class ExposeDeserializeStrategy : ExclusionStrategy {
    override fun shouldSkipField(f: FieldAttributes?): Boolean {
        return f?.getAnnotation(Expose::class.java)?.deserialize?.not() ?: false
    }

    override fun shouldSkipClass(clazz: Class<*>?): Boolean {
        return false
    }
}
