/*
 * An IOException that keeps the OkHttp Response, so a catcher can inspect its status and headers.
 */
package il.co.talnonex.app1824.api

import java.io.IOException

import okhttp3.Response

class HttpException(message: String, val response: Response): IOException(message)
