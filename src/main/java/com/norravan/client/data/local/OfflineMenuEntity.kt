/*
 * One cached menu item in offline_menus, keyed by id alone and tied to its restaurant by
 * restaurantId; rating defaults to 0.0.
 */
package com.norravan.client.data.local

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "offline_menus")
data class OfflineMenuEntity(
    @PrimaryKey val id: Int,
    val restaurantId: Int,
    val name: String,
    val description: String,
    val price: Double,
    val image: String,
    val isVeg: Boolean,
    val rating: Double = 0.0,
)
