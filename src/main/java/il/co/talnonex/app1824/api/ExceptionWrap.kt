package il.co.talnonex.app1824.api

class ExceptionWrap(message: String, cause: Throwable?, val apiErrors: Array<ApiError>?) : Exception(message, cause) {
    /**
     * This is null when no API errors were attached. Otherwise it is their joined text.
     */
    val messages: String?
        get() = apiErrors?.joined
}
