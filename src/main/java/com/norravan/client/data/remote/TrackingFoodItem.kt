package com.norravan.client.data.remote

/**
 * Quantity and price are stored separately; no line total is computed here.
 */
data class TrackingFoodItem(
    val id: Int,
    val order_id: Int,
    val menu_item_id: Int,
    val quantity: Int,
    val price: Double,
    // Optional fields, null when not provided
    val item_name: String? = null,
    val item_image: String? = null
)
