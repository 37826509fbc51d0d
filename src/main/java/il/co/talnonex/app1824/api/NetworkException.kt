/*
 * IOException subtype carrying a message and the exception behind a network failure.
 */
package il.co.talnonex.app1824.api

import java.io.IOException

class NetworkException(message: String, cause: Exception)
    : IOException(message, cause)
