/*
 * Order payload: user, restaurant, items, total, payment method and delivery address.
 */
package com.norravan.client.data.model

data class PlaceOrderRequest(
    val user_id: Int,
    val restaurant_id: Int,
    val items: List<OrderItemRequest>,
    val total: Double,
    val payment_method: String,
    val delivery_address: String
)
