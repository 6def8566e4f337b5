/*
 * Only id is required; name, email and phone default to null, and wallet balance to 0.0.
 */
package com.norravan.client.data.model

data class User(
    val id: Int,
    val name: String? = null,
    val email: String? = null,
    val phone: String? = null,
    val wallet_balance: Double = 0.0
    )
