/*
 * OkHttp interceptor that asks SessionManager for the token on every request, so a login or logout
 * takes effect on the next call without rebuilding the client.
 */
package com.norravan.client.data.remote

import android.content.Context
import com.norravan.client.data.local.SessionManager
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the session's bearer token to every request while one is stored.
 */
class AuthInterceptor(
    private val context: Context,
    private val sessionManager: SessionManager
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val token = sessionManager.getToken()
        // Null and empty tokens both pass the request through unchanged, so no header with an
        // empty token is ever sent.
        val request = if (token.isNullOrEmpty()) {
            chain.request()
        } else {
            chain.request().newBuilder().header("Authorization", "Bearer $token").build()
        }
        return chain.proceed(request)
    }
}
