/*
 * Menu helpers that clear every item and find the first item matching a predicate, scanning by
 * index.
 */
package il.co.talnonex.app1824.extensions.views

import android.view.Menu
import android.view.MenuItem

fun Menu.removeAll() {
    // Ids are collected before removing so index shifts during removal don't skip items.
    map { it.itemId }.forEach {
        this.removeItem(it)
    }
}

fun Menu.findItem(search: (MenuItem) -> Boolean): MenuItem? {
    for(i in 0 until size()) {
        val item = getItem(i)
        if (search(item))
            return item
    }
    return null
}

private inline fun <reified T> Menu.map(transform: (MenuItem) -> T): Array<T> {
    val items = mutableListOf<T>()
    for(i in 0 until size()) {
        val item = getItem(i)
        items.add(transform(item))
    }
    return items.toTypedArray()
}
