/*
 * Declares a mutable, nullable tags string that implementing models expose.
 */
package il.co.talnonex.app1824.models.traits

interface Taggable {
    var tags: String?
}
