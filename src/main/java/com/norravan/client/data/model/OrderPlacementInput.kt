package com.norravan.client.data.model

// Request Models

data class OrderPlacementInput(
    val user_id: Int,
    val restaurant_id: Int,
    val items: List<OrderItemInput>,
    val total: Double,
    val payment_method: String,
    val address: String
)
