/*
 * Prefixes bare file names with the storage base URL; null, http and https values pass unchanged.
 */
package il.co.talnonex.app1824.models

fun String?.attachAmazon () : String? = if (this != null) {
    if(this.contains("https://") || this.contains("http://")) this else "https://storage.example/files/$this"
} else null
