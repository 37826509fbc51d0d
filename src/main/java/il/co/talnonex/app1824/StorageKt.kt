@file:JvmName("StorageKt")

package il.co.talnonex.app1824

/**
 * The `storage` variable is a singleton that gives access to common variables (User, Cart).
 */
var storage = Storage()
