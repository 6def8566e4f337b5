/*
 * Defines one cached restaurant row keyed by id; name, description, address, delivery time and
 * image are required, while the discount and the coordinates may be absent.
 */
package com.norravan.client.data.local

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "offline_restaurants")
data class OfflineRestaurantEntity(
    @PrimaryKey val id: Int,
    val name: String,
    val description: String,
    val address: String,
    val rating: Double,
    val deliveryTime: String,
    val image: String,
    val discountText: String? = null,
    val isVeg: Boolean = false,
    val isClosed: Boolean = false,
    val latitude: Double? = null,
    val longitude: Double? = null
)
