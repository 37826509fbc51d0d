package il.co.talnonex.app1824.extensions

import android.os.Bundle

import androidx.core.os.bundleOf

import il.co.talnonex.app1824.analytics.analyticsParams

/**
 * A Bundle holding the given pairs; values must be of a type a Bundle can hold.
 */
fun bundle(vararg pairs: Pair<String, Any?>): Bundle = bundleOf(*pairs)

/**
 * Adds every entry as a string; a null value is stored as null.
 */
fun Bundle.putAll(params: Map<String, String?>) {
    params.forEach { (key, value) -> putString(key, value) }
}

/**
 * The analytics params as a Bundle of strings.
 */
val analyticsParams.bundle: Bundle
    get() = Bundle().apply { putAll(this@bundle) }

/**
 * Reads the value under key as an Int, whatever type it was stored as (an Int, a Long or a
 * numeric String). A missing or non-numeric value gives null.
 */
fun Bundle.getInteger(key: String): Int? {
    return get(key)?.toString()?.toIntOrNull()
}
