/*
 * Payment setup details: Razorpay order id, amount, currency, two separate key fields and redirect
 * URL, all optional and defaulting to null.
 */
package com.norravan.client.data.remote

data class PaymentData(
    val razorpay_order_id: String? = null,

    val amount: Double? = null,

    val currency: String? = null,

    val key: String? = null,

    val key_id: String? = null,

    val redirect_url: String? = null
)
