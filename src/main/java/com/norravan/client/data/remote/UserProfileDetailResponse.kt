/*
 * Detailed profile payload whose contact fields may be null, while balance and order count default
 * to zero.
 */
package com.norravan.client.data.remote

data class UserProfileDetailResponse(
    val id: Int,
    val name: String?,
    val email: String?,
    val phone: String?,
    val wallet_balance: Double = 0.0,
    val profile_image: String? = null,
    val created_at: String? = null,
    val total_orders: Int = 0,
    val fcm_token: String? = null
)
