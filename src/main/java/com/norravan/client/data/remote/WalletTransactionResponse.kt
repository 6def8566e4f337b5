/*
 * Holds one wallet transaction; every field is required, and created_at stays a plain String.
 */
package com.norravan.client.data.remote

data class WalletTransactionResponse(
    val id: Int,
    val amount: Double,
    val type: String,
    val description: String,
    val created_at: String
)
