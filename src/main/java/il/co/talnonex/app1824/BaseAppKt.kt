/*
 * Top-level shortcut to the application instance that BaseApp.onCreate stores.
 */
package il.co.talnonex.app1824

val app: App1824
    get() = BaseApp.app
