/*
 * Defines one cart row, keyed by menuItemId, so each menu item appears at most once in the cart
 * table.
 */
package com.norravan.client.data.local

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "cart")
data class CartEntity(
    @PrimaryKey val menuItemId: Int,
    val restaurantId: Int,
    val name: String,
    val price: Double,
    val quantity: Int,
    val isVeg: Boolean,
    val image: String,
    val restaurantName: String = "",
    val categoryName: String = ""
)
