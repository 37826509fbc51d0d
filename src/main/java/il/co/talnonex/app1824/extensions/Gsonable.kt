package il.co.talnonex.app1824.extensions

/**
 * Marks Gson model classes, and Kotlin's default runtime retention keeps it visible to reflection.
 */
@Target(AnnotationTarget.CLASS)
annotation class Gsonable
