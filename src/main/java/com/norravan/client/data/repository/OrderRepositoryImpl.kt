/*
 * Serves a client's orders: it reads order history from a local cache and then the network, places
 * and cancels orders through the API, and streams live rider tracking. Orders that fail for server
 * or network reasons go into an offline queue table in db, and syncOfflineOrders resends them, so
 * queued orders reach the server only once that method runs. getOrders keeps the cached-order
 * table in line with what the server returns, and getCachedOrderDetails and updateOrderCache read
 * and write that table's detailedJson column. Only trackOrder avoids api, using its own OkHttp
 * connection that reconnects until the collector stops.
 */
package com.norravan.client.data.repository

import com.norravan.client.data.local.AppDatabase
import com.norravan.client.data.local.CachedOrderEntity
import com.norravan.client.data.local.OfflineOrderQueueEntity
import com.norravan.client.data.remote.CancelOrderRequest
import com.norravan.client.data.remote.ClientApi
import com.norravan.client.data.remote.CreateOrderRequest
import com.norravan.client.data.remote.RetrofitClient
import com.norravan.client.data.model.OrderItemRequest
import com.norravan.client.data.remote.TrackingResponse
import com.norravan.client.domain.model.CartItem
import com.norravan.client.domain.model.OrderRecord
import com.norravan.client.domain.repository.OrderRepository
import com.google.gson.Gson
import java.io.InterruptedIOException
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flow
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject

class OrderRepositoryImpl @Inject constructor(
    private val api: ClientApi,
    private val db: AppDatabase
) : OrderRepository {

    /**
     * Cold flow that emits zero, one or two lists per collection: the cached list if it is
     * non-empty and readable, then the remote list if the response is 2xx with a body. For
     * example, with three cached orders and the network down, the collector gets one list of three
     * and the flow completes normally.
     */
    override fun getOrders(userId: Int, page: Int?, limit: Int?): Flow<List<OrderRecord>> = flow {
        // 1. First emit cached data if available (emitted below the try, so a collector's own
        // exception or abort is not caught here)
        val cachedOrders = try {
            val cached = db.cachedOrderDao().getCachedOrdersList(userId)
            if (cached.isNotEmpty()) {
                val domainCached = cached.map {
                    OrderRecord(
                        id = it.id,
                        orderNumber = it.orderNumber,
                        total = it.totalAmount,
                        status = it.status,
                        deliveryAddress = it.deliveryAddress,
                        restaurantName = it.restaurantName,
                        createdAt = it.date,
                        itemsSummary = it.itemsSummary
                    )
                }
                domainCached
            } else null
        } catch (e: Exception) {
            // Cache fail - ignore
            null
        }
        // A cached list emitted here is not withdrawn if the remote step fails; the collector
        // simply gets no second list.
        cachedOrders?.let { emit(it) }

        // 2. Try remote fetch
        val freshOrders = try {
            val response = api.getOrders(userId, page, limit)
            if (response.isSuccessful && response.body() != null) {
                val remoteOrders = response.body()!!
                val domainRemote = remoteOrders.map {
                    OrderRecord(
                        id = it.id,
                        orderNumber = it.order_number,
                        total = it.total,
                        status = it.status,
                        deliveryAddress = it.delivery_address,
                        restaurantName = it.restaurant_name,
                        createdAt = it.created_at,
                        itemsSummary = it.items_summary ?: ""
                    )
                }

                // 3. Insert remote items in cache (on the first page, clear old cache of this user first)
                val cacheEntries = remoteOrders.map {
                    CachedOrderEntity(
                        id = it.id,
                        userId = userId,
                        orderNumber = it.order_number,
                        totalAmount = it.total,
                        status = it.status,
                        deliveryAddress = it.delivery_address,
                        restaurantName = it.restaurant_name,
                        date = it.created_at,
                        itemsSummary = it.items_summary ?: ""
                    )
                }
                // A null page counts as the first page, so cached rows for this user that the
                // server no longer returns are dropped. Later pages only add rows. A first page
                // that comes back empty clears the cache and emits an empty list.
                if (page == null || page == 1) {
                    db.cachedOrderDao().clearAll(userId)
                }
                db.cachedOrderDao().insertAll(cacheEntries)

                // 4. Emit fresh list from API
                domainRemote
            } else null
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the collector ends the flow instead of being turned into
            // a null result.
            throw e
        } catch (e: Exception) {
            // Network issues: if we already emitted cached items, we just stay offline.
            null
        }
        // Emitted even when it matches the cached list, so the collector may see the same orders
        // twice.
        freshOrders?.let { emit(it) }
    }

    /**
     * Returns null both when no row or JSON is stored and when the database read throws, so
     * callers cannot tell these cases apart.
     */
    override suspend fun getCachedOrderDetails(orderId: Int): String? {
        return try {
            db.cachedOrderDao().getCachedOrder(orderId)?.detailedJson
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Failures are only printed, so callers get no sign that the cache was not updated.
     */
    override suspend fun updateOrderCache(orderId: Int, detailedJson: String) {
        try {
            db.cachedOrderDao().updateDetailedJson(orderId, detailedJson)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Outcomes: a 2xx body with success true and a positive id succeeds; success not true, a 4xx
     * status or a timeout fails without queueing. Any other non-success response, including a 2xx
     * with no body, and any other exception, queue the order for syncOfflineOrders.
     */
    override suspend fun placeOrder(
        userId: Int, 
        restaurantId: Int, 
        items: List<CartItem>, 
        total: Double, 
        paymentMethod: String, 
        address: String,
        addressId: Int?, 
        deliverySpeed: String
    ): Result<OrderRecord> {
        val payloadItems = items.map { OrderItemRequest(it.foodItemId, it.quantity, it.price) }
        return try {
            val payload = CreateOrderRequest(userId, total, paymentMethod, address, restaurantId, payloadItems, addressId, deliverySpeed)

            val response = api.placeOrder(payload)
            if (response.isSuccessful && response.body() != null) {
                val body = response.body()!!
                if (body.success == true) {
                    // A missing data block or order_id becomes 0, which fails below even though
                    // the server reported success; the order is not queued, because the server may
                    // already hold it.
                    val oid = body.data?.order_id ?: 0
                    if (oid <= 0) {
                        return Result.failure(Exception("Order placed but server returned invalid order ID. Please check Order History."))
                    }
                    // Built locally rather than from the server: status, restaurant name and
                    // creation time are fixed strings, and total and address are the values passed
                    // in.
                    return Result.success(
                        OrderRecord(
                            id = oid,
                            orderNumber = body.data?.order_number ?: "N/A",
                            total = total,
                            status = "Preparing",
                            deliveryAddress = address,
                            restaurantName = "Restaurant",
                            createdAt = "Just Now"
                        )
                    )
                } else {
                    // A blank server message counts as missing and falls back to the generic text.
                    val msg = body.message?.takeIf { it.isNotBlank() } ?: "Order was rejected by server."
                    return Result.failure(Exception(msg))
                }
            } else {
                // Network succeeded but server rejected (4xx/5xx) — show real reason
                val errBody = response.errorBody()?.string() ?: ""
                // Reads a JSON error body such as {"message":"Out of stock"} to get "Out of
                // stock"; an empty or non-JSON body makes JSONObject throw, so serverMsg is null.
                val serverMsg = try { JSONObject(errBody).optString("message","").takeIf { it.isNotBlank() } }
                                catch (ex: Exception) { null }
                // Only save to offline queue for non-4xx responses — NOT for 4xx (user error)
                if (response.code() in 400..499) {
                    // For example a 422 returns here with the server's message, and nothing is
                    // queued.
                    return Result.failure(Exception(serverMsg ?: "Order rejected: please check your details."))
                }
                // Other failures: save to offline queue for retry
                val summaryItems = items.joinToString { "${it.name ?: ""} x${it.quantity}" }
                // itemsJson stores the request items as a Gson array, which syncOfflineOrders
                // parses back. The summary uses joinToString's ", " separator, for example "Soup
                // x2, Bread x1", and an item with no name gives " x2".
                db.orderQueueDao().insertPendingOrder(OfflineOrderQueueEntity(
                    userId = userId, restaurantId = restaurantId, total = total,
                    paymentMethod = paymentMethod, address = address,
                    itemsSummary = summaryItems, itemsJson = Gson().toJson(payloadItems),
                    addressId = addressId, deliverySpeed = deliverySpeed
                ))
                return Result.failure(Exception(serverMsg ?: "Server error. Your order has been saved and will retry automatically."))
            }
        } catch (e: CancellationException) {
            // Rethrown before the general catch so that a cancelled caller neither queues the
            // order nor gets a network-error result.
            throw e
        } catch (e: Exception) {
            // A timeout may come after the server has taken the order, so that order is not queued
            if (e is InterruptedIOException) {
                // InterruptedIOException covers socket timeouts as well as interrupted I/O.
                return Result.failure(Exception("No answer from the server. Please check Order History before ordering again."))
            }
            // Network failure — queue for offline retry
            try {
                val summaryItems = items.joinToString { "${it.name ?: ""} x${it.quantity}" }
                // If this insert also fails, the order is lost, but the caller still gets the same
                // network-error result.
                db.orderQueueDao().insertPendingOrder(OfflineOrderQueueEntity(
                    userId = userId, restaurantId = restaurantId, total = total,
                    paymentMethod = paymentMethod, address = address,
                    itemsSummary = summaryItems, itemsJson = Gson().toJson(payloadItems),
                    addressId = addressId, deliverySpeed = deliverySpeed
                ))
            } catch (dbErr: Exception) { /* ignore double failure */ }
            Result.failure(Exception("Network error: ${e.message}"))
        }
    }

    /**
     * Succeeds only for a 2xx response whose body has success true; any exception thrown,
     * including cancellation, is returned as a failure instead of being thrown.
     */
    override suspend fun cancelOrder(userId: Int, orderId: Int): Result<Boolean> {
        return try {
            val payload = CancelOrderRequest(userId, orderId)
            val response = api.cancelOrder(payload)
            if (response.isSuccessful && response.body()?.success == true) {
                Result.success(true)
            } else {
                // On a non-2xx status body() is null, so the message is always "Cancellation
                // failed" and the error body is not read.
                Result.failure(Exception(response.body()?.message ?: "Cancellation failed"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Resends queued orders in the order getPendingOrders returns them. An entry is deleted on any
     * 2xx status, whatever the body says. A non-2xx status keeps the entry and moves on, while an
     * exception stops the pass and leaves the remaining entries for the next call. An exception
     * from getPendingOrders itself reaches the caller.
     */
    override suspend fun syncOfflineOrders() {
        val queue = db.orderQueueDao().getPendingOrders()
        for (item in queue) {
            try {
                // A malformed itemsJson throws here, which also ends the pass at this entry.
                val payloadItems = Gson().fromJson(item.itemsJson, Array<OrderItemRequest>::class.java).toList()
                val payload = CreateOrderRequest(item.userId, item.total, item.paymentMethod, item.address, item.restaurantId, payloadItems, item.addressId, item.deliverySpeed)
                val response = api.placeOrder(payload)
                if (response.isSuccessful) {
                    db.orderQueueDao().deletePendingOrder(item.queueId)
                }
            } catch (e: Exception) {
                break // stop at the first failure
            }
        }
    }

    /**
     * Each collection builds its own OkHttpClient. The ten-minute read timeout lets the event
     * stream stay quiet for long stretches before a read fails and the loop reconnects.
     */
    override fun trackOrder(orderId: Int, userId: Int, token: String?): Flow<TrackingResponse> = callbackFlow {
        val client = OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.MINUTES)
            .build()

        val url = "${RetrofitClient.BASE_URL}api/track-rider-sse.php?order_id=$orderId"
        val requestBuilder = Request.Builder()
            .url(url)
            .header("Accept", "text/event-stream")
            .header("X-API-Key", "YOUR_CLIENT_API_KEY")

        // The bearer header is added only for a non-null, non-empty token.
        if (!token.isNullOrEmpty()) {
            requestBuilder.header("Authorization", "Bearer $token")
        }

        val request = requestBuilder.build()
        // Holds the latest call so awaitClose can cancel it. Cancelling the job does not interrupt
        // a blocking execute or readLine, but cancelling the call does.
        var activeCall: Call? = null
        
        // Use a dedicated scope to manage the reconnection loop
        val job = CoroutineScope(Dispatchers.IO).launch {
            // Each pass makes one connection and reads it until the stream ends or fails. A
            // non-2xx response skips the read, and every pass then waits five seconds before
            // connecting again.
            while (isActive) {
                var response: Response? = null
                try {
                    val call = client.newCall(request)
                    activeCall = call
                    response = call.execute()
                    
                    if (response.isSuccessful && response.body != null) {
                        val source = response.body!!.byteStream().bufferedReader()
                        var line: String?
                        while (isActive) {
                            // readLine returns null when the server closes the stream, which ends
                            // this connection.
                            line = source.readLine() ?: break
                            if (line.startsWith("data:")) {
                                // For "data: {...}", substring(5) drops the "data:" prefix and
                                // trim drops the space. Event, id and comment lines are skipped,
                                // and each data line is parsed on its own.
                                val jsonData = line.substring(5).trim()
                                try {
                                    val trackingData = Gson().fromJson(jsonData, TrackingResponse::class.java)
                                    if (trackingData != null) {
                                        // trySend does not suspend. Its result is ignored, so an
                                        // update that does not fit the channel's buffer is
                                        // dropped.
                                        trySend(trackingData)
                                    }
                                } catch (e: Exception) {}
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Network interrupt
                } finally {
                    // Closing the response releases its body reader and connection before a reconnect
                    response?.close()
                }
                // If the stream broke or failed, wait 5 seconds before reconnecting
                delay(5000)
            }
        }

        // Keeps the flow open until the collector cancels, then stops the loop and aborts any
        // request still running.
        awaitClose {
            job.cancel()
            try { activeCall?.cancel() } catch (e: Exception) {}
        }
    }


}
