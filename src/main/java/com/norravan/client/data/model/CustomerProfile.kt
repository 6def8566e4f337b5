package com.norravan.client.data.model

/**
 * walletBalance is the only optional field; if omitted, it starts at 0.0.
 */
data class CustomerProfile(
    val id: Int,
    val name: String,
    val email: String,
    val phone: String,
    val walletBalance: Double = 0.0
)
