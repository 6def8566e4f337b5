/*
 * Checks SessionManager. saveUser stores the user and token and starts the notification service.
 * The active address is kept until logout, and logout clears everything and stops the service.
 * When the keystore keys are lost, the store is rebuilt encrypted, and a corrupt saved user reads
 * as null.
 */
package com.norravan.client.data.local

import android.content.Context
import com.norravan.client.FakeAndroidKeyStore
import com.norravan.client.data.model.User
import com.norravan.client.services.ClientNotificationService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SessionManagerTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun savesUserAndAddressUntilLogout() {
        val session = SessionManager(app)
        val user = User(7, "Asha", "asha@example.org", "9990001111", 12.0)
        session.saveUser(user, "tok-7")
        assertEquals(user, session.getUser())
        assertEquals("tok-7", session.getToken())
        assertTrue(session.isLoggedIn())
        // Robolectric records service starts instead of running them; nextStartedService pops the
        // oldest recorded start.
        assertEquals(ClientNotificationService::class.java.name, shadowOf(app).nextStartedService.component!!.className)

        // The address comes back under the field names address_type and full_address.
        session.saveActiveAddress("Home", "12 Lake Road", 12.5, 77.25)
        val address = session.getActiveAddress()!!
        assertEquals("Home", address.address_type)
        assertEquals("12 Lake Road", address.full_address)
        // Coordinates are compared with a tolerance of 1e-5 rather than exactly.
        assertEquals(12.5, address.latitude!!, 1e-5)
        assertEquals(77.25, address.longitude!!, 1e-5)

        // Logout must also clear the active address, not only the user and token.
        session.logout()
        assertNull(session.getUser())
        assertNull(session.getToken())
        assertFalse(session.isLoggedIn())
        assertNull(session.getActiveAddress())
        assertEquals(ClientNotificationService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
    }

    @Test
    fun aStoreWhoseKeysAreLostIsMadeAgainEncryptedNotInPlainPreferences() {
        // With the fake keystore, the encrypted store really opens here; finally removes the fake
        // so other tests run without it.
        FakeAndroidKeyStore.install()
        try {
            val user = User(7, "Asha", "asha@example.org", "9990001111", 12.0)
            SessionManager(app).saveUser(user, "tok-7")
            // Losing the keys leaves the existing encrypted file unreadable, as after a keystore
            // wipe.
            FakeAndroidKeyStore.loseKeys()
            val session = SessionManager(app)
            // The old token can't be decrypted, so the new instance starts empty instead of
            // failing.
            assertNull(session.getToken())
            session.saveUser(user, "tok-8")
            assertEquals("tok-8", session.getToken())
            // A separate instance reads tok-8, so the rebuilt store kept it.
            assertEquals("tok-8", SessionManager(app).getToken())
            // The plain preferences file stays empty, so recovery did not write the session
            // unencrypted.
            assertTrue(app.getSharedPreferences("norravan_client_prefs", Context.MODE_PRIVATE).all.isEmpty())
        } finally {
            FakeAndroidKeyStore.uninstall()
        }
    }

    @Test
    fun unreadableUserJsonGivesNull() {
        // Under Robolectric the encrypted store can't open, so SessionManager uses these plain preferences.
        app.getSharedPreferences("norravan_client_prefs", Context.MODE_PRIVATE).edit()
            .putString("user_data", "oops").commit()
        // Unparseable JSON yields null rather than an exception.
        assertNull(SessionManager(app).getUser())
    }
}
