/*
 * Tests the order repository against a mock HTTP server and the local database, which holds a
 * per-user cache of order history and a queue of orders that could not be sent. History is a flow
 * that emits the cached orders first and then the server's page. Placing an order either succeeds,
 * fails outright, or on a server error or lost connection is saved to the queue, which
 * syncOfflineOrders sends later. Tracking reads server-sent events and reconnects when a response
 * fails. Each test starts with an empty queue and an empty cache for user 7, so the counts it
 * checks come only from its own steps.
 */
package com.norravan.client.data.repository

import com.norravan.client.TestServer
import com.norravan.client.TestServer.json
import com.norravan.client.data.local.AppDatabase
import com.norravan.client.data.local.CachedOrderEntity
import com.norravan.client.data.local.OfflineOrderQueueEntity
import com.norravan.client.domain.model.CartItem
import com.norravan.client.domain.model.OrderRecord
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.SocketPolicy
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class OrderRepositoryImplTest {
    private val db = AppDatabase.getDatabase(RuntimeEnvironment.getApplication())
    private val items = listOf(CartItem(101, 101, 5, "Dosa", 80.0, 2, true, "d.png"))

    @Before
    fun emptyQueueAndCache() = runBlocking {
        // The queue is emptied one row at a time, deleting each row by its queueId.
        db.orderQueueDao().getPendingOrders().forEach { db.orderQueueDao().deletePendingOrder(it.queueId) }
        db.cachedOrderDao().clearAll(7)
    }

    /**
     * JSON for one order as the server sends it. record(id) is the model it must map to; for
     * example, order(2) has total 200.0 and number N-2.
     */
    private fun order(id: Int) =
        """{"id":$id,"order_number":"N-$id","total":${id * 100.0},"status":"Delivered","delivery_address":"Home","restaurant_name":"Cafe","created_at":"2026-12-0$id"}"""

    private fun record(id: Int) = OrderRecord(id, "N-$id", id * 100.0, "Delivered", "Home", "Cafe", "2026-12-0$id")

    /**
     * Places one order for user 7 at restaurant 5 (two Dosa at 80.0, total 160.0, cod, to Home)
     * against whatever routes are given.
     */
    private suspend fun place(vararg routes: Pair<String, MockResponse>) =
        OrderRepositoryImpl(TestServer.api(*routes), db).placeOrder(7, 5, items, 160.0, "cod", "Home")

    private suspend fun queued() = db.orderQueueDao().getPendingOrders()

    @Test
    fun historyEmitsCacheThenServerOrdersWhichReplaceThePageOneCache() = runBlocking {
        db.cachedOrderDao().insertAll(listOf(CachedOrderEntity(1, 7, "N-1", 100.0, "Delivered", "Home", "Cafe", "2026-12-01", "")))
        val repo = OrderRepositoryImpl(TestServer.api {
            // The handler sees every request, so page 2 gets order 3 and every other page,
            // including the default, gets order 2.
            json(if (it.requestUrl!!.queryParameter("page") == "2") "[${order(3)}]" else "[${order(2)}]")
        }, db)
        // The cache (order 1) comes first, then the server's page 1 (order 2).
        assertEquals(listOf(listOf(record(1)), listOf(record(2))), repo.getOrders(7).toList())
        // Page 1 replaced user 7's whole cache, which drops order 1.
        assertEquals(listOf(2), db.cachedOrderDao().getCachedOrdersList(7).map { it.id })

        // This call first emits the cache, which now holds order 2.
        assertEquals(listOf(listOf(record(2)), listOf(record(3))), repo.getOrders(7, page = 2).toList())
        // Page 2 added order 3 and kept order 2, so in this test only the first page clears the
        // cache.
        assertEquals(listOf(3, 2), db.cachedOrderDao().getCachedOrdersList(7).map { it.id })

        // Order details are stored per order id as a raw string and read back unchanged.
        repo.updateOrderCache(3, """{"id":3}""")
        assertEquals("""{"id":3}""", repo.getCachedOrderDetails(3))
    }

    @Test
    fun placedOrderGivesItsIdAndNumber() = runBlocking {
        val result = place("/api/place-order.php" to json("""{"success":true,"data":{"order_id":42,"order_number":"N-42"}}"""))
        assertEquals(42, result.getOrThrow().id)
        assertEquals("N-42", result.getOrThrow().orderNumber)
        val sent = JSONObject(TestServer.request().body.readUtf8())
        // Each cart line's foodItemId is sent under items[].id.
        assertEquals(101, sent.getJSONArray("items").getJSONObject(0).getInt("id"))
        assertTrue(queued().isEmpty())
    }

    @Test
    fun successWithoutValidIdOrA4xxFailsWithoutQueueing() = runBlocking {
        // Even with success true, an order_id of 0 counts as a failure.
        assertTrue(place("/api/place-order.php" to json("""{"success":true,"data":{"order_id":0}}""")).isFailure)
        // A 422 carries the server's message into the failure and is final, so nothing is queued.
        val rejected = place("/api/place-order.php" to json("""{"success":false,"message":"Out of stock"}""", 422))
        assertEquals("Out of stock", rejected.exceptionOrNull()!!.message)
        assertTrue(queued().isEmpty())
    }

    @Test
    fun serverErrorOrDroppedConnectionQueuesTheOrder() = runBlocking {
        // A 503 and a connection dropped before any answer both fail the call but leave the order
        // queued, so two rows are expected.
        assertTrue(place("/api/place-order.php" to json("{}", 503)).isFailure)
        assertTrue(place("/api/place-order.php" to MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START)).isFailure)
        val pending = queued()
        assertEquals(2, pending.size)
        // The queued row keeps the whole request. Items become compact JSON of id, quantity and
        // price, and the summary "Dosa x2" is built from name and quantity. addressId is null and
        // the speed is standard when they are not given. queueId and timestamp are taken from the
        // row itself because the test cannot know them.
        assertEquals(OfflineOrderQueueEntity(pending[0].queueId, 7, 5, 160.0, "cod", "Home", "Dosa x2",
            """[{"id":101,"quantity":2,"price":80.0}]""", null, "standard", pending[0].timestamp), pending[0])
    }

    @Test
    fun syncSendsTheQueueOldestFirstAndKeepsWhatFailed() = runBlocking {
        // The newer order (timestamp 2000) is inserted first, so the sending order cannot come
        // from the order of insertion.
        db.orderQueueDao().insertPendingOrder(OfflineOrderQueueEntity(userId = 7, restaurantId = 5, total = 200.0, paymentMethod = "cod", address = "Home", itemsSummary = "B", itemsJson = "[]", addressId = null, deliverySpeed = "standard", timestamp = 2000))
        db.orderQueueDao().insertPendingOrder(OfflineOrderQueueEntity(userId = 7, restaurantId = 5, total = 100.0, paymentMethod = "cod", address = "Home", itemsSummary = "A", itemsJson = "[]", addressId = null, deliverySpeed = "standard", timestamp = 1000))
        val repo = OrderRepositoryImpl(TestServer.api {
            // clone reads the body without consuming it, so the recorded request still holds it
            // for later. Only the order with total 100.0 is accepted; the other gets a 500.
            if (JSONObject(it.body.clone().readUtf8()).getDouble("total") == 100.0) json("""{"success":true}""") else json("{}", 500)
        }, db)
        repo.syncOfflineOrders()
        // Both orders were sent, the older one (timestamp 1000, total 100.0) first, and its
        // success did not depend on the other's failure.
        assertEquals(listOf(100.0, 200.0), List(2) { JSONObject(TestServer.request().body.readUtf8()).getDouble("total") })
        // Only the accepted order left the queue; the one that got the 500 stays.
        assertEquals(listOf("B"), queued().map { it.itemsSummary })
    }

    @Test
    fun aQueuedOrderIsResentWithItsItemsAddressAndSpeed() = runBlocking {
        // The first send fails with a 503, which queues an order that has addressId 3 and express
        // delivery.
        OrderRepositoryImpl(TestServer.api("/api/place-order.php" to json("{}", 503)), db)
            .placeOrder(7, 5, items, 160.0, "cod", "Home", addressId = 3, deliverySpeed = "express")
        // A second repository over the same database finds that queued order and resends it.
        OrderRepositoryImpl(TestServer.api("/api/place-order.php" to json("""{"success":true}""")), db).syncOfflineOrders()
        val resent = JSONObject(TestServer.request().body.readUtf8())
        assertEquals(101, resent.getJSONArray("items").getJSONObject(0).getInt("id"))
        assertEquals(listOf(3, "express"), listOf(resent.getInt("address_id"), resent.getString("delivery_speed")))
        assertTrue(queued().isEmpty())
    }

    @Test
    fun anOrderWhoseAnswerTimesOutIsSentOnceAndNotQueued() = runBlocking {
        // The server may have taken it: sending it again or queueing it could place it twice.
        assertTrue(place("/api/place-order.php" to MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE)).isFailure)
        // This consumes the one attempt. takeRequest with a zero wait returns null at once unless
        // a retry has already arrived.
        TestServer.request()
        assertNull(TestServer.server.takeRequest(0, TimeUnit.SECONDS))
        assertTrue(queued().isEmpty())
    }

    @Test
    fun cancelOrderFollowsTheBody() = runBlocking {
        val cancelled = OrderRepositoryImpl(TestServer.api("/api/cancel-order.php" to json("""{"success":true,"message":"Cancelled"}""")), db)
        assertTrue(cancelled.cancelOrder(7, 42).getOrThrow())
        assertEquals("""{"user_id":7,"order_id":42}""", TestServer.request().body.readUtf8())
        val refused = OrderRepositoryImpl(TestServer.api("/api/cancel-order.php" to json("""{"success":false,"message":"Too late"}""")), db)
        assertEquals("Too late", refused.cancelOrder(7, 42).exceptionOrNull()!!.message)
    }

    @Test
    fun trackingStreamsEventsUntilTheCollectorCancels() = runBlocking {
        val repo = OrderRepositoryImpl(TestServer.api("/api/track-rider-sse.php" to MockResponse()
            .setHeader("Content-Type", "text/event-stream")
            .setBody("event: status\ndata: {\"id\":42,\"order_status\":\"picked_up\"}\n\n: ping\ndata: {\"id\":42,\"order_status\":\"delivered\",\"rider_lat\":\"12.5\"}\n\n")), db)
        // The body holds two events separated by blank lines. The line starting with a colon must
        // be skipped, and the event: field does not change how data is read. take(2) cancels
        // collection after the second event, and withTimeout fails the test if they never come.
        val events = withTimeout(10_000) { repo.trackOrder(42, 7, "tok-7").take(2).toList() }
        assertEquals(listOf("picked_up", "delivered"), events.map { it?.order_status })
        // Fields stay as the strings that were sent, so rider_lat is "12.5", not a number.
        assertEquals("12.5", events[1]?.rider_lat)
        val request = TestServer.request()
        assertEquals("Bearer tok-7", request.getHeader("Authorization"))
        assertEquals("42", request.requestUrl!!.queryParameter("order_id"))
        // The server closed the stream: a live loop would reconnect after 5 seconds.
        assertNull(TestServer.server.takeRequest(6, TimeUnit.SECONDS))
    }

    @Test
    fun trackingClosesAFailedResponseBeforeItReconnects() = runBlocking {
        val repo = OrderRepositoryImpl(TestServer.api("/api/track-rider-sse.php" to json("{}", 500)), db)
        // runBlocking's own thread will block in takeRequest, so collection has to run on the IO
        // dispatcher to make progress. No token is passed here.
        val tracking = launch(Dispatchers.IO) { repo.trackOrder(42, 7).collect {} }
        TestServer.request()
        // A second request within 8 seconds shows that the 500 led to a reconnect instead of
        // ending the flow.
        val again = TestServer.server.takeRequest(8, TimeUnit.SECONDS)!!
        // runBlocking waits for its children, so without this cancel the reconnect loop would keep
        // the test from finishing.
        tracking.cancel()
        // The closed response gave its connection back, so the reconnect reuses it.
        assertEquals(1, again.sequenceNumber)
    }
}
