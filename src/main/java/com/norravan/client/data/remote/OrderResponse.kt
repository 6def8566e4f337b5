/*
 * Summarises one order's number, total, status, address and restaurant; items_summary may be null
 * and defaults to an empty string.
 */
package com.norravan.client.data.remote

data class OrderResponse(
    val id: Int,
    val order_number: String,
    val total: Double,
    val status: String,
    val delivery_address: String,
    val restaurant_name: String,
    val created_at: String,
    val items_summary: String? = ""
)
