package com.norravan.client.data.model

/**
 * Unlike LoginResponse, user and token are non-null here, and user is CustomerProfile.
 */
data class NetworkLoginResponse(
    val user: CustomerProfile,
    val token: String
)
