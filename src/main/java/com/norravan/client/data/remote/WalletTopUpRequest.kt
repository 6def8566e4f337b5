/*
 * Wallet top-up request body; method defaults to "razorpay", while action and the three razorpay
 * fields default to null.
 */
package com.norravan.client.data.remote

data class WalletTopUpRequest(
    val user_id: Int,
    val amount: Double,
    val method: String = "razorpay",
    val action: String? = null,
    val razorpay_order_id: String? = null,
    val razorpay_payment_id: String? = null,
    val razorpay_signature: String? = null
)
