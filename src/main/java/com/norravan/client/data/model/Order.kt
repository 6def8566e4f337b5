/*
 * Holds one order summary with its total, status, delivery address, restaurant name and creation
 * time.
 */
package com.norravan.client.data.model

data class Order(
    val id: Int,
    val order_number: String,
    val total: Double,
    val status: String,
    val delivery_address: String,
    val restaurant_name: String,
    val created_at: String
)
