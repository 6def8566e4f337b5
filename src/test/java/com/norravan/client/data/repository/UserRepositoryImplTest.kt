/*
 * Tests the user repository against a mock HTTP server: loading and updating the profile and
 * registering a push token. Each call gives a Result. On success false it carries the server's
 * message, and an HTTP error while loading the profile gives a fixed message.
 */
package com.norravan.client.data.repository

import com.norravan.client.TestServer
import com.norravan.client.TestServer.json
import com.norravan.client.domain.model.CustomerProfile
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserRepositoryImplTest {
    private val path = "/api/user-profile.php"

    @Test
    fun getUpdateAndRegisterToken() = runBlocking {
        val repo = UserRepositoryImpl(TestServer.api {
            // One handler serves every call. A GET to the profile path loads the profile, other
            // methods on that path get a plain success, and tokens go to the push path.
            when (it.requestUrl!!.encodedPath) {
                path -> if (it.method == "GET") json("""{"success":true,"data":{"id":7,"name":"Asha","phone":"9990001111","wallet_balance":12.5}}""")
                        else json("""{"success":true,"data":null}""")
                "/api/push-notifications.php" -> json("""{"success":true,"data":null}""")
                else -> json("{}", 404)
            }
        })
        // The response has no email, so it maps to the empty string.
        assertEquals(CustomerProfile(7, "Asha", "", "9990001111", 12.5), repo.getUserProfile(7).getOrThrow())
        assertEquals("7", TestServer.request().requestUrl!!.queryParameter("user_id"))
        assertTrue(repo.updateUserProfile(7, "Asha K", "asha@example.org").getOrThrow())
        // Updates are posted to the profile path with action update, in this key order.
        assertEquals("""{"user_id":7,"action":"update","name":"Asha K","email":"asha@example.org"}""", TestServer.request().body.readUtf8())
        assertTrue(repo.registerFcmToken(7, "fcm-1").getOrThrow())
        // Registration sends action register_token and user_type client along with the token.
        assertEquals("""{"user_id":7,"fcm_token":"fcm-1","action":"register_token","user_type":"client"}""", TestServer.request().body.readUtf8())
    }

    @Test
    fun failuresCarryTheServersMessage() = runBlocking {
        // Every call gets success false here, and each failure carries that message.
        val refused = UserRepositoryImpl(TestServer.api { json("""{"success":false,"message":"User not found","data":null}""") })
        assertEquals("User not found", refused.getUserProfile(7).exceptionOrNull()!!.message)
        assertEquals("User not found", refused.updateUserProfile(7, "A", "a@b").exceptionOrNull()!!.message)
        assertEquals("User not found", refused.registerFcmToken(7, "t").exceptionOrNull()!!.message)
        val broken = UserRepositoryImpl(TestServer.api { json("{}", 500) })
        // On an HTTP error the profile call falls back to its own fixed message.
        assertEquals("Failed to load profile", broken.getUserProfile(7).exceptionOrNull()!!.message)
    }
}
