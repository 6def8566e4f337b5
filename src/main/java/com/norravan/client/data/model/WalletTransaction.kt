/*
 * Immutable record of one wallet transaction; every field is required, with no defaults.
 */
package com.norravan.client.data.model

data class WalletTransaction(
    val id: Int,
    val amount: Double,
    val type: String,
    val description: String,
    val created_at: String
)
