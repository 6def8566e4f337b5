/*
 * Describes a cached_orders row: id is the primary key, and detailedJson is the only property
 * allowed to be null, defaulting to null when omitted.
 */
package com.norravan.client.data.local

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "cached_orders")
data class CachedOrderEntity(
    @PrimaryKey val id: Int,
    val userId: Int,
    val orderNumber: String,
    val totalAmount: Double,
    val status: String,
    val deliveryAddress: String,
    val restaurantName: String,
    val date: String,
    val itemsSummary: String,
    val detailedJson: String? = null
)
