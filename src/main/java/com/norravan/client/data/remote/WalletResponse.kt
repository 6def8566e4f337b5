/*
 * Wallet payload pairing a balance with a transaction list that may be null.
 */
package com.norravan.client.data.remote

data class WalletResponse(
    val balance: Double,
    val transactions: List<WalletTransactionResponse>?
)
