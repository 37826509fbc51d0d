/*
 * Reports the build type; the getter always resolves to Release and the setter discards any
 * assigned value.
 */
package il.co.talnonex.app1824.utils

class Environment {
    companion object {
        val isRelease : Boolean
            get() = type == BuildType.Release

        var type: BuildType
            get() = BuildType.valueOf("release".capitalize())
            set(_) {}

        val isDebug: Boolean
            get() = type == BuildType.Debug
    }
}
