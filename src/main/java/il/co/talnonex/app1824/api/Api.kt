/*
 * Builds one OkHttp and Retrofit stack that adds a bearer token to each request and turns failing
 * HTTP statuses into typed exceptions, then publishes the Retrofit services as static properties
 * of the companion, reached through the top-level api value. init() must run before any service is
 * read, and calling it again rebuilds every service against the current base URL. Three enqueue
 * helpers adapt calls: one callback that gets either a response or an ExceptionWrap, a success and
 * error pair, and a suspending form that returns the body or throws ExceptionWrap. The first and
 * third also treat a 2xx ApiResponse that carries error or errors as a failure.
 */
package il.co.talnonex.app1824.api

import android.os.Handler
import android.os.Looper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import il.co.talnonex.app1824.api.converters.EnumConverterFactory
import il.co.talnonex.app1824.api.strategies.ExposeDeserializeStrategy
import il.co.talnonex.app1824.storage
import il.co.talnonex.app1824.utils.log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException

val api = Api.Companion

/**
 * Builds the HTTP client and the services. init() runs again after the environment changes.
 */
class Api {
    fun init() {
        // The interceptor runs on every request, so the token is read from storage when the
        // request is sent, not when init() runs.
        val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                val request = chain.request().newBuilder().apply {
                    // When no access token is stored, the request goes out with no Authorization
                    // header.
                    storage.auth.accessToken?.let { header("Authorization", "Bearer $it") }
                }.build()
                val response = try {
                    chain.proceed(request)
                } catch (e: IOException) {
                    // Transport failures are rethrown as NetworkException with the original
                    // exception as cause, using a fixed text when that exception has no message.
                    throw NetworkException(e.localizedMessage ?: "Network error", e)
                }
                // Failures reach the enqueue helpers' onFailure; HttpException keeps the body.
                when {
                    response.isSuccessful -> response
                    // 401, 404 and 5xx close the body before throwing, so only the HTTP status
                    // text survives; other non-2xx codes, such as 400 or 409, keep the response
                    // open inside HttpException so the enqueue helpers can read its error body.
                    response.code == 401 -> { response.close(); throw UnathorizedException(response.message) }
                    response.code == 404 -> { response.close(); throw NotFoundException(response.message) }
                    response.code >= 500 -> { response.close(); throw InternalServerError(response.message) }
                    else -> throw HttpException(response.message, response)
                }
            }
            .build()

        val gson = GsonBuilder()
            .addSerializationExclusionStrategy(ExposeSerializeStrategy())
            .addDeserializationExclusionStrategy(ExposeDeserializeStrategy())
            .create()

        // A URL stored in storage wins over the environment default, and the !! throws if both are
        // null; trimming and re-adding the slash leaves exactly one, so ".../v1//" and ".../v1"
        // both become ".../v1/", the form Retrofit requires of a base URL.
        val retrofit = Retrofit.Builder()
            .baseUrl((storage.apiURL ?: storage.env.apiUrl)!!.trimEnd('/') + "/")
            .client(client)
            // Callbacks run on the main thread, as Retrofit does on a device.
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .addConverterFactory(EnumConverterFactory())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()

        // Each service is created again from the new Retrofit, so a service reference held from an
        // earlier init() keeps the old client and base URL.
        auth = retrofit.create(AuthService::class.java)
        users = retrofit.create(UsersService::class.java)
        benefits = retrofit.create(BenefitsService::class.java)
        coupons = retrofit.create(CouponsService::class.java)
        events = retrofit.create(EventsService::class.java)
        jobs = retrofit.create(JobsService::class.java)
        studies = retrofit.create(StudiesService::class.java)
        magazines = retrofit.create(MagazinesService::class.java)
        products = retrofit.create(ProductsService::class.java)
        cart = retrofit.create(CartService::class.java)
        orders = retrofit.create(OrdersService::class.java)
        commons = retrofit.create(CommonsService::class.java)
        feeds = retrofit.create(FeedsService::class.java)
        notifications = retrofit.create(NotificationsService::class.java)
        membership = retrofit.create(MembershipService::class.java)
        vouchers = retrofit.create(VouchersService::class.java)
        usefullness = retrofit.create(UsefullnessService::class.java)
    }

    /**
     * Reading any of these before the first init() throws UninitializedPropertyAccessException.
     */
    companion object {
        lateinit var auth: AuthService
        lateinit var users: UsersService
        lateinit var benefits: BenefitsService
        lateinit var coupons: CouponsService
        lateinit var events: EventsService
        lateinit var jobs: JobsService
        lateinit var studies: StudiesService
        lateinit var magazines: MagazinesService
        lateinit var products: ProductsService
        lateinit var cart: CartService
        lateinit var orders: OrdersService
        lateinit var commons: CommonsService
        lateinit var feeds: FeedsService
        lateinit var notifications: NotificationsService
        lateinit var membership: MembershipService
        lateinit var vouchers: VouchersService
        lateinit var usefullness: UsefullnessService
    }
}

/**
 * Shared background scope in which the single-callback helper reads and parses error bodies off
 * the main thread.
 */
private val ioScope = CoroutineScope(Dispatchers.IO + Job())

private fun okhttp3.Response.parseErrorMessage() = body
    .json()
    ?.get("error")
    ?.toString()

/**
 * Reading the body as a string consumes it; a null body gives null instead of a map.
 */
private fun ResponseBody?.json(): Map<String, Any>? =
    this?.string()?.let {
        Gson()
            .fromJson(
                it,
                Map::class.java
            ) as Map<String, Any>
    }


/**
 * The callback gets either a response with a null ExceptionWrap or a null response with an
 * ExceptionWrap; apply returns the same Call.
 */
fun <T> Call<T>.enqueue(
    callback: (Call<T>?, Response<T>?, ExceptionWrap?) -> Unit
) = apply {
    this.enqueue(
        object : Callback<T> {
            override fun onFailure(call: Call<T>?, t: Throwable) {
                // A new main-thread scope for each failure sends the callback back to the main
                // thread after the IO work.
                val job = Job()
                val scope = CoroutineScope(Dispatchers.Main + job)
                ioScope.async<Unit> {
                    log("Processing api exception", t)
                    // For an HttpException the kept body is parsed as ApiResponse; a 400 with body
                    // {"error":"bad code"} reaches the callback with message "bad code" and that
                    // body's errors as apiErrors.
                    if (t is HttpException) {
                        t.response.body?.string()?.let { json ->
                            runCatching { Gson().fromJson(json, ApiResponse<Any>().javaClass) }.getOrNull()?.also { ex ->
                                scope.launch {
                                    callback(
                                        call,
                                        null,
                                        ExceptionWrap(
                                            message = ex.error?.toString()
                                                ?: t.localizedMessage,
                                            cause = t,
                                            apiErrors = ex.errors
                                        )
                                    )
                                }
                                // Once the body parses, the generic callback below is skipped;
                                // it runs when the body is null or does not parse.
                                return@async
                            }
                        }
                    } else {
                        // Failures other than HttpException are logged with the request path, or a
                        // placeholder when the call is null.
                        log("enqueue to ${call?.request()?.url?.pathSegments?.joinToString("/") ?: "?unknown path?"} failed", t)
                    }
                    scope.launch {
                        callback(
                            call,
                            null,
                            ExceptionWrap(
                                message = t.localizedMessage,
                                cause = t,
                                apiErrors = null
                            )
                        )
                    }
                }
            }

            // A 2xx body that is an ApiResponse with error or errors set becomes a failure; the
            // message is error, then the joined errors, then "Error", so errors holding messages
            // "a" and "b" with no error give "a\nb".
            override fun onResponse(call: Call<T>?, response: Response<T>?) {
                (response?.body() as? ApiResponse<*>)?.takeIf {
                    it.error != null || it.errors != null
                }?.let {
                    callback(
                        call,
                        null,
                        ExceptionWrap(
                            message = it.error?.toString()
                                ?: it.errors?.joined
                                ?: "Error",
                            cause = null,
                            apiErrors = it.errors
                        )
                    )
                } ?: callback(call, response, null)
            }
        }
    )
}


/**
 * Errors whose messages are null are skipped; two errors with ["a"] and ["b","c"] give "a\nb\nc".
 */
val Array<ApiError>.joined: String
    get() = mapNotNull { it.messages }.toTypedArray().flatten().joinToString("\n")


/**
 * The response goes to success without checking ApiResponse.error, so a 2xx body carrying errors
 * counts as success here.
 */
fun <T : Any> Call<T>.enqueue(
    success: (Call<T>, Response<T>) -> Unit,
    error: (Call<T>, Throwable) -> Unit
) = apply {
    this.enqueue(
        object : Callback<T> {
            override fun onFailure(call: Call<T>, t: Throwable) {
                // error runs first, so it can still read the HttpException's response body before
                // it is closed.
                error(call, t)
                // HttpException is passed to error, then its response is closed; it is never
                // logged or sent to Crashlytics.
                if (t is HttpException) t.response.close() else {
                    log("enqueue to ${call.request().url.pathSegments.joinToString("/")} failed", t)
                    FirebaseCrashlytics.getInstance().recordException(t)
                }
            }

            @Suppress("IMPLICIT_CAST_TO_ANY")
            override fun onResponse(call: Call<T>, response: Response<T>) {
                success(call, response)
            }
        }
    )
}

suspend fun <T> Call<ApiResponse<T>>.enqueue(): ApiResponse<T> = suspendCancellableCoroutine { cont ->
    enqueue(object : Callback<ApiResponse<T>> {
        override fun onResponse(call: Call<ApiResponse<T>>, response: Response<ApiResponse<T>>) {
            if (response.isSuccessful) {
                // A body with error or errors set throws ExceptionWrap; any other body resumes the
                // coroutine; a null body throws with "Unknown error".
                response.body()?.takeIf { it.error != null || it.errors != null }?.let {
                    cont.resumeWithException(
                            ExceptionWrap(
                                    message = it.error?.toString() ?: it.errors?.joined ?: "Error",
                                    cause = null,
                                    apiErrors = it.errors
                            )
                    )
                }
                        ?: response.body()?.let { cont.resume(it) }
                        ?: cont.resumeWithException(ExceptionWrap(message = "Unknown error", cause = null, apiErrors = null))
            } else {
                // The raw error body text becomes the message, or "Unknown error" when there is
                // none.
                response.errorBody()?.string().let {
                    cont.resumeWithException(ExceptionWrap(message = it ?: "Unknown error", cause = null, apiErrors = null))
                }
            }
        }

        override fun onFailure(call: Call<ApiResponse<T>>, t: Throwable) {
            cont.resumeWithException(ExceptionWrap(message = t.localizedMessage ?: "Unknown error", cause = t, apiErrors = null))
        }

    })
    // Cancelling the coroutine cancels the Retrofit call; anything thrown by cancel() is swallowed
    // so that cancellation itself cannot fail.
    cont.invokeOnCancellation {
        try {
            cancel()
        } catch (ex: Throwable) {
            //Ignore cancel exception
        }
    }
}
