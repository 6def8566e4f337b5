/*
 * Tests the notification repository against a mock HTTP server whose one route answers the
 * notifications endpoint. Fetching is a flow that emits one mapped list and then completes.
 * Marking as read posts a JSON body to the same endpoint and gives a Result that follows the
 * body's success flag, carrying the server's message when it is refused.
 */
package com.norravan.client.data.repository

import com.norravan.client.TestServer
import com.norravan.client.TestServer.json
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NotificationRepositoryImplTest {
    private val path = "/api/get-notifications.php"

    @Test
    fun onlyIsRead1CountsAsRead() = runBlocking {
        // is_read 2 shows that only the value 1 maps to read. The second entry alone carries
        // order_id 42.
        val repo = NotificationRepositoryImpl(TestServer.api(path to json(
            """{"success":true,"data":[
              {"id":1,"user_id":7,"title":"A","body":"a","type":"general","is_read":1,"created_at":"t"},
              {"id":2,"user_id":7,"title":"B","body":"b","type":"order","order_id":42,"is_read":0,"created_at":"t"},
              {"id":3,"user_id":7,"title":"C","body":"c","type":"offer","is_read":2,"created_at":"t"}]}"""
        )))
        // toList returns only once the flow completes, so this also shows that the flow ends after
        // a single emission.
        val lists = repo.getNotifications(7).toList()
        assertEquals(1, lists.size)
        assertEquals(listOf(true, false, false), lists[0].map { it.isRead })
        assertEquals(42, lists[0][1].orderId)
        val url = TestServer.request().requestUrl!!
        // The list is fetched with user_id and action=list in the query.
        assertEquals(listOf("7", "list"), listOf(url.queryParameter("user_id"), url.queryParameter("action")))
        // A collector that takes the first list stops the flow without an error.
        assertEquals(3, repo.getNotifications(7).first().size)
    }

    @Test
    fun httpErrorGivesAnEmptyList() = runBlocking {
        val repo = NotificationRepositoryImpl(TestServer.api(path to json("{}", 500)))
        // A 500 reaches the collector as one empty list, not as an exception.
        assertEquals(listOf(emptyList<Any>()), repo.getNotifications(7).toList())
    }

    @Test
    fun markAsReadFollowsTheBody() = runBlocking {
        val marked = NotificationRepositoryImpl(TestServer.api(path to json("""{"success":true,"data":null}""")))
        assertTrue(marked.markAsRead(7, 2).getOrThrow())
        // The body is compared as a string, so its keys must come in exactly this order.
        assertEquals("""{"user_id":7,"notification_id":2,"action":"mark_read"}""", TestServer.request().body.readUtf8())
        val refused = NotificationRepositoryImpl(TestServer.api(path to json("""{"success":false,"message":"No such notification","data":null}""")))
        assertEquals("No such notification", refused.markAsRead(7, 9).exceptionOrNull()!!.message)
    }
}
