/*
 * Holds one order summary using total_amount and date; items_summary is optional and has a
 * default.
 */
package com.norravan.client.data.model

data class OrderDto(
    val id: Int,
    val order_number: String,
    val total_amount: Double,
    val status: String,
    val delivery_address: String,
    val restaurant_name: String,
    val date: String,
    val items_summary: String = ""
)
