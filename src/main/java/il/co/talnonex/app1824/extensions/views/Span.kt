package il.co.talnonex.app1824.extensions.views

/**
 * Creates a Span, runs init with it as receiver, and returns it. Being inline, the lambda is not
 * allocated.
 */
inline fun span(init: Span.() -> Unit) : Span {
    val span = Span()
    span.init()
    return span
}
