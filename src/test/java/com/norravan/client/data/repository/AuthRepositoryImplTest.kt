/*
 * Tests AuthRepositoryImpl against TestServer with a real SessionManager. sendOtp follows the
 * body's success flag. verifyOtp sends phone, OTP and user_type, saves the session and returns the
 * profile, and logout clears it. A missing token fails without saving, and neither OTP nor token
 * shows up in OkHttp's log output.
 */
package com.norravan.client.data.repository

import com.norravan.client.TestServer
import com.norravan.client.TestServer.json
import com.norravan.client.data.local.SessionManager
import com.norravan.client.domain.model.CustomerProfile
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AuthRepositoryImplTest {
    /**
     * One SessionManager on the test Application, used by both the repository and the assertions.
     */
    private val session = SessionManager(RuntimeEnvironment.getApplication())
    private val user = """{"id":7,"name":"Asha","email":"asha@example.org","phone":"9990001111","wallet_balance":12.5}"""

    @Test
    fun sendOtpSucceedsOnlyWhenTheBodySaysSo() = runBlocking {
        // The data holds only expires_in; the success flag alone decides the true result.
        val sent = AuthRepositoryImpl(TestServer.api("/api/send-login-otp.php" to json("""{"success":true,"data":{"expires_in":300}}""")), session)
        assertTrue(sent.sendOtp("9990001111").getOrThrow())
        // user_type client is added by the repository; the test passes only the phone.
        assertEquals("""{"phone":"9990001111","user_type":"client"}""", TestServer.request().body.readUtf8())

        val refused = AuthRepositoryImpl(TestServer.api("/api/send-login-otp.php" to json("""{"success":false,"message":"Too many tries","data":null}""")), session)
        // The server's message becomes the message of the failure.
        assertEquals("Too many tries", refused.sendOtp("9990001111").exceptionOrNull()!!.message)
    }

    @Test
    fun verifyOtpSavesTheSessionUntilLogout() = runBlocking {
        val repo = AuthRepositoryImpl(TestServer.api("/api/verify-login-otp.php" to json("""{"success":true,"data":{"user":$user,"token":"tok-7"}}""")), session)
        // isPhoneVerified is true in the expected profile even though the user JSON has no such
        // field.
        val profile = CustomerProfile(7, "Asha", "asha@example.org", "9990001111", 12.5, isPhoneVerified = true)
        assertEquals(profile, repo.verifyOtp("9990001111", "1234").getOrThrow())
        assertEquals("""{"phone":"9990001111","otp":"1234","user_type":"client"}""", TestServer.request().body.readUtf8())
        assertEquals("tok-7", session.getToken())
        // getProfile reads from the saved session and matches what verifyOtp returned.
        assertEquals(profile, repo.getProfile())

        repo.logout()
        assertNull(repo.getProfile())
        assertFalse(session.isLoggedIn())
    }

    @Test
    fun aReleaseBuildLogsNoOtpOrToken() = runBlocking {
        val logged = mutableListOf<String>()
        val handler = object : Handler() {
            override fun publish(record: LogRecord) { logged.add(record.message) }
            override fun flush() {}
            override fun close() {}
        }
        // Listens on the java.util.logging logger named after OkHttpClient, where OkHttp writes
        // its log lines on the JVM.
        val logger = Logger.getLogger(OkHttpClient::class.java.name).apply { addHandler(handler) }
        try {
            val repo = AuthRepositoryImpl(TestServer.api("/api/verify-login-otp.php" to json("""{"success":true,"data":{"user":$user,"token":"tok-7"}}""")), session)
            assertTrue(repo.verifyOtp("9990001111", "1234").isSuccess)
        } finally {
            // Removed in finally so that the handler does not leak into other tests.
            logger.removeHandler(handler)
        }
        // Checks every message, whether from the request or the response, for both the OTP and the
        // token.
        assertTrue(logged.none { "1234" in it || "tok-7" in it })
    }

    @Test
    fun verifyOtpWithoutTokenFailsAndSavesNothing() = runBlocking {
        // Success response whose data has a user but no token.
        val repo = AuthRepositoryImpl(TestServer.api("/api/verify-login-otp.php" to json("""{"success":true,"data":{"user":$user}}""")), session)
        assertTrue(repo.verifyOtp("9990001111", "1234").isFailure)
        // A failed verify must leave no session behind.
        assertFalse(session.isLoggedIn())
        assertNull(repo.getProfile())
    }
}
