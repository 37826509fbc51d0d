/*
 * Names the three build flavours, each carrying its uppercase string value.
 */
package il.co.talnonex.app1824.utils

enum class BuildType(var value: String) {
    Debug("DEBUG"),
    Stage("STAGE"),
    Release("RELEASE")
}
