/*
 * Carries an item's id, quantity and price, without a name.
 */
package com.norravan.client.data.model

data class OrderItemRequest(
    val id: Int,
    val quantity: Int,
    val price: Double
)
