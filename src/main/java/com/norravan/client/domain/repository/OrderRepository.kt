/*
 * Order contract covering history, placement, live tracking, cancellation and a local detail cache
 * keyed by orderId. Reads are Flows; placeOrder and cancelOrder return Result.
 */
package com.norravan.client.domain.repository

import com.norravan.client.data.remote.TrackingResponse
import com.norravan.client.domain.model.CartItem
import com.norravan.client.domain.model.OrderRecord
import kotlinx.coroutines.flow.Flow

interface OrderRepository {
    /**
     * page and limit default to null, so callers may omit paging.
     */
    fun getOrders(userId: Int, page: Int? = null, limit: Int? = null): Flow<List<OrderRecord>>
    /**
     * Only the first six arguments are required; addressId defaults to null and deliverySpeed to
     * "standard".
     */
    suspend fun placeOrder(
        userId: Int,
        restaurantId: Int,
        items: List<CartItem>,
        total: Double,
        paymentMethod: String,
        address: String,
        addressId: Int? = null,
        deliverySpeed: String = "standard"
    ): Result<OrderRecord>
    /**
     * Emissions are nullable, so collectors must handle a null TrackingResponse.
     */
    fun trackOrder(orderId: Int, userId: Int, token: String? = null): Flow<TrackingResponse?>
    suspend fun cancelOrder(userId: Int, orderId: Int): Result<Boolean>
    /**
     * Returns the stored detail JSON, or null when none exists; updateOrderCache writes that
     * string.
     */
    suspend fun getCachedOrderDetails(orderId: Int): String?
    suspend fun updateOrderCache(orderId: Int, detailedJson: String)
    suspend fun syncOfflineOrders()
}
