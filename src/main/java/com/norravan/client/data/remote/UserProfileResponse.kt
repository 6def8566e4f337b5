/*
 * Compact profile payload with every field non-null, unlike the detailed profile response.
 */
package com.norravan.client.data.remote

data class UserProfileResponse(
    val id: Int,
    val name: String,
    val email: String,
    val phone: String,
    val wallet_balance: Double
)
