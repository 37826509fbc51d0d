/*
 * Pairs an untyped item with an optional CommonDataType value, and both start as null.
 */
package il.co.talnonex.app1824.api

import il.co.talnonex.app1824.models.common.CommonDataType

class TopItem {
    var item: Any? = null
    var type: CommonDataType? = null

}
