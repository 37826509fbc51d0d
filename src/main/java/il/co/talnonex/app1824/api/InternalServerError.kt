/*
 * An IOException carrying only a message, with no response or cause attached.
 */
package il.co.talnonex.app1824.api

import java.io.IOException

class InternalServerError(message: String) : IOException(message)
