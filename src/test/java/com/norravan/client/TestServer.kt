/*
 * Runs one MockWebServer per test JVM and points the app's base URL at it through a system
 * property. Each api call drains requests left over from earlier calls, sets a new dispatcher,
 * clears RetrofitClient's cached API and builds a fresh one. request then returns this test's
 * recorded calls in order.
 */
package com.norravan.client

import com.norravan.client.data.remote.ClientApi
import com.norravan.client.data.remote.RetrofitClient
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.robolectric.RuntimeEnvironment

/**
 * Plays the API server on this machine. The app reads its address from norravan.baseUrl.
 */
object TestServer {
    /**
     * Starts on first access of TestServer, so the property is set before api builds any client.
     */
    val server: MockWebServer = MockWebServer().also {
        it.start()
        System.setProperty("norravan.baseUrl", it.url("/").toString())
    }

    /**
     * The app's own client, answering each path from routes (404 otherwise), or each request
     * through answer. Robolectric gives
     * every test a new Application, so the client a real process builds once is built again here.
     */
    fun api(vararg routes: Pair<String, MockResponse>): ClientApi {
        val answers = routes.toMap()
        // Matches only the encoded path, ignoring any query string; unknown paths get 404.
        return api { answers[it.requestUrl!!.encodedPath] ?: MockResponse().setResponseCode(404) }
    }

    fun api(answer: (RecordedRequest) -> MockResponse): ClientApi {
        // A zero-timeout takeRequest returns null once the queue is empty, so this drains stale
        // requests and the next request() returns this test's first call.
        while (server.takeRequest(0, TimeUnit.MILLISECONDS) != null) { }
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = answer(request)
        }
        // Setting the static clientApi field to null makes getApi build a new client for the
        // current Application.
        RetrofitClient::class.java.getDeclaredField("clientApi").apply { isAccessible = true }.set(null, null)
        return RetrofitClient.getApi(RuntimeEnvironment.getApplication())
    }

    fun json(body: String, code: Int = 200): MockResponse = MockResponse().setResponseCode(code).setBody(body)

    /**
     * Waits up to five seconds; if nothing arrives, the !! fails the test with a
     * NullPointerException.
     */
    fun request(): RecordedRequest = server.takeRequest(5, TimeUnit.SECONDS)!!
}
