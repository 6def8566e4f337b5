/*
 * Runs the client notification service under Robolectric against a mock notifications endpoint and
 * reads what it posted through the shadow NotificationManager. The service does its work in the
 * background after a start command, so the tests poll with waitFor instead of asserting at once. A
 * saved session decides whether the service fetches for a user or stops itself.
 */
package com.norravan.client.services

import android.app.NotificationManager
import android.content.Context
import com.norravan.client.TestServer
import com.norravan.client.TestServer.json
import com.norravan.client.data.local.SessionManager
import com.norravan.client.data.model.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ClientNotificationServiceTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Polls every 20 ms until done holds or 5 seconds pass. It never fails on its own, so the
     * assertion after it decides.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < end) Thread.sleep(20)
    }

    @Test
    fun postsEachUnreadNotificationOnce() {
        // Signs in user 7 so the service has someone to fetch for.
        SessionManager(app).saveUser(User(7, "Asha"), "tok-7")
        TestServer.api("/api/get-notifications.php" to json(
            """{"success":true,"data":[
              {"id":1,"user_id":7,"title":"Order picked up","body":"On its way","type":"order","is_read":0,"created_at":"t"},
              {"id":2,"user_id":7,"title":"Old news","body":"Seen","type":"general","is_read":1,"created_at":"t"},
              {"id":3,"user_id":7,"title":"Offer","body":"20% off","type":"offer","is_read":0,"created_at":"t"},
              {"id":3,"user_id":7,"title":"Offer","body":"20% off","type":"offer","is_read":0,"created_at":"t"}]}"""
        ))
        val service = Robolectric.buildService(ClientNotificationService::class.java).create().startCommand(0, 1).get()
        val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        waitFor { manager.allNotifications.size >= 2 }
        // A second start with a null intent must not post the same ones again; the sleep gives any
        // such post time to appear.
        service.onStartCommand(null, 0, 2)
        Thread.sleep(300)
        val posted = manager.allNotifications.map { shadowOf(it).contentTitle.toString() to shadowOf(it).contentText.toString() }
        assertEquals(setOf("Order picked up" to "On its way", "Offer" to "20% off"), posted.toSet())
        // The set check ignores order, and this size check catches a duplicate that the set would
        // hide.
        assertEquals(2, posted.size)
        assertEquals("7", TestServer.request().requestUrl!!.queryParameter("user_id"))
        service.onDestroy()
    }

    @Test
    fun stopsItselfWithNobodySignedIn() {
        // No user is saved in this test.
        val controller = Robolectric.buildService(ClientNotificationService::class.java).create().startCommand(0, 1)
        waitFor { shadowOf(controller.get()).isStoppedBySelf }
        assertTrue(shadowOf(controller.get()).isStoppedBySelf)
    }
}
