/*
 * Defines an IOException subclass whose only state is its message.
 */
package il.co.talnonex.app1824.api

import java.io.IOException

class UnathorizedException(message: String): IOException(message)
