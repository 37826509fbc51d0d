/*
 * Generic page wrapper; reading any lateinit field before it is set throws
 * UninitializedPropertyAccessException.
 */
package il.co.talnonex.app1824.api

open class PaginatedResponse<T>{
     lateinit var items: Array<T>
     lateinit var count: Integer
     lateinit var offset: Integer
}
