/*
 * Holds one ordered item: food id, name, price and quantity.
 */
package com.norravan.client.data.model

data class OrderItemInput(
    val food_item_id: Int,
    val name: String,
    val price: Double,
    val quantity: Int
)
