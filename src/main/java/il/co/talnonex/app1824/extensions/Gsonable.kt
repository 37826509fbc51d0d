package il.co.talnonex.app1824.extensions

/**
 * Marks properties, and Kotlin's default runtime retention keeps it visible to reflection.
 */
@Target(AnnotationTarget.PROPERTY)
annotation class Gsonable
