package com.norravan.client.domain.model

/**
 * Status and createdAt stay raw strings, and itemsSummary defaults to empty.
 */
data class OrderRecord(
    val id: Int,
    val orderNumber: String,
    val total: Double,
    val status: String,
    val deliveryAddress: String,
    val restaurantName: String,
    val createdAt: String,
    val itemsSummary: String = "",
)
