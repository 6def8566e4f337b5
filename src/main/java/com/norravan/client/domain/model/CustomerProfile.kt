package com.norravan.client.domain.model

/**
 * walletBalance and isPhoneVerified are optional; if omitted, they start at 0.0 and false.
 */
data class CustomerProfile(
    val id: Int,
    val name: String,
    val email: String,
    val phone: String,
    val walletBalance: Double = 0.0,
    val isPhoneVerified: Boolean = false
)
