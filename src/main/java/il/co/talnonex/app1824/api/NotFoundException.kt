/*
 * IOException subtype for a not-found result, carrying only a message.
 */
package il.co.talnonex.app1824.api

import java.io.IOException

class NotFoundException(message:String) : IOException(message)
