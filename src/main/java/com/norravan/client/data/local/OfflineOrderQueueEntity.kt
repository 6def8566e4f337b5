package com.norravan.client.data.local

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * queueId 0 lets Room assign the key; timestamp defaults to creation time.
 */
@Entity(tableName = "order_sync_queue")
data class OfflineOrderQueueEntity(
    @PrimaryKey(autoGenerate = true) val queueId: Int = 0,
    val userId: Int,
    val restaurantId: Int,
    val total: Double,
    val paymentMethod: String,
    val address: String,
    val itemsSummary: String,
    /** The cart lines as JSON, so a retried order is sent with its items. */
    val itemsJson: String,
    val addressId: Int?,
    val deliverySpeed: String,
    val timestamp: Long = System.currentTimeMillis()
)
