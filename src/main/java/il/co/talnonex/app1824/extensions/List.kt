/*
 * Predicate search plus conditional appends that return a new list when the supplier yields
 * non-null, else the receiver itself.
 */
package il.co.talnonex.app1824.extensions

fun <T> List<T>.contains(predicate: (T) -> Boolean): Boolean {
    for (item in this)
        if (predicate(item))
            return item != null

    return false
}

fun <E> List<E>.add(one: () -> E?) : List<E> {
    one()?.let {
        return this + it
    }

    return this
}

fun <E> List<E>.addAll(multiple: () -> Iterable<E>?) : List<E> {
    multiple()?.let {
        return this + it
    }

    return this
}
