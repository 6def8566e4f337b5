package com.norravan.client.data.remote

import android.content.Context
import android.content.pm.ApplicationInfo
import com.norravan.client.data.local.SessionManager
import com.google.gson.GsonBuilder
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit client with enhanced caching, retry logic, and logging
 * - Caches identical GET requests
 * - Retries failed GET requests
 * - Logs all HTTP transactions in a debuggable build
 */
object RetrofitClient {
    @Volatile private var clientApi: ClientApi? = null

    // BASE URL for backend (used for API): the norravan.baseUrl system property, else Production
    val BASE_URL: String
        get() = System.getProperty("norravan.baseUrl", "https://api.example/")

    /**
     * Retry interceptor - retries failed GET requests up to 3 times
     */
    private fun retry(chain: Interceptor.Chain): Response {
        // Only IOExceptions are retried, so an HTTP error response returns at once. A GET is sent
        // up to 3 times, and the last failure is rethrown. Other methods are sent once, since a
        // POST such as an order or a payment may have reached the server before it failed.
        val maxRetries = 3
        var lastException: IOException? = null
        for (tryCount in 1..maxRetries) {
            try {
                return chain.proceed(chain.request())
            } catch (e: IOException) {
                lastException = e
                if (tryCount >= maxRetries || chain.request().method != "GET") {
                    throw e
                }
            }
        }
        throw lastException ?: IOException("Request failed after $maxRetries retries")
    }

    /**
     * Cache control interceptor - sets cache headers
     * Caches identical GET requests for 60 seconds
     */
    private fun cacheControl(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        
        // Cache GET requests
        val cacheControl = if (originalRequest.method == "GET") {
            "public, max-age=60"  // Cache for 60 seconds
        } else {
            "no-cache"
        }
        
        // header() replaces any Cache-Control already set. GET responses become cacheable for 60
        // seconds and all other methods are sent no-cache.
        val request = originalRequest.newBuilder()
            .header("Cache-Control", cacheControl)
            .build()
        
        return chain.proceed(request)
    }

    fun getApi(context: Context): ClientApi {
        // The client is built once per process. Later calls reuse it and ignore their context
        // argument.
        if (clientApi == null) {
            synchronized(this) {
                // Checked again under the lock, so a thread that waited here reuses the client.
                clientApi?.let { return it }
                // HTTP Logging
                val loggingInterceptor = HttpLoggingInterceptor().apply {
                    // BODY logs full request and response bodies, headers included, so only a
                    // debuggable build logs them; a release build logs nothing.
                    val debuggable = context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
                    level = if (debuggable) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
                }

                // Auth & Refresh Interceptor
                val authInterceptor = AuthInterceptor(context, SessionManager(context))

                // HTTP Response Cache (10MB)
                val cacheSize = (10 * 1024 * 1024).toLong()
                // 10 * 1024 * 1024 = 10,485,760 bytes, stored under cacheDir/http_cache.
                val cache = Cache(File(context.cacheDir, "http_cache"), cacheSize)

                // Client with enhanced features
                val client = OkHttpClient.Builder()
                    .cache(cache)  // Enable response caching
                    .addInterceptor(loggingInterceptor)
                    .addInterceptor(authInterceptor)
                    .addNetworkInterceptor(::cacheControl)  // Cache control
                    .addInterceptor(::retry)  // Retry on network failure
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .build()

                // Lenient Gson (handles malformed JSON)
                val gson = GsonBuilder()
                    .setLenient()
                    .create()

                // Retrofit
                val retrofit = Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build()

                clientApi = retrofit.create(ClientApi::class.java)
            }
        }
        // Non-null here because the synchronized block always assigns it.
        return clientApi!!
    }

    // Alias for compatibility
    fun getClientApi(context: Context): ClientApi = getApi(context)
}
