package com.norravan.client.domain.model

/**
 * Status and date stay raw strings, and itemsSummary defaults to empty.
 */
data class OrderRecord(
    val id: Int,
    val orderNumber: String,
    val totalAmount: Double,
    val status: String,
    val deliveryAddress: String,
    val restaurantName: String,
    val date: String,
    val itemsSummary: String = "",
)
