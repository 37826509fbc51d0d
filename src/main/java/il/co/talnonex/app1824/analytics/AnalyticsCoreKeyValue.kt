/*
 * Holds one named analytics value, and that value may be null.
 */
package il.co.talnonex.app1824.analytics

data class AnalyticsCoreKeyValue(
        var name: String,
        var value: String?)
