/*
 * Payment request: order id, method, amount and user id are required, while the Razorpay id, order
 * and signature fields and the action are optional and default to null.
 */
package com.norravan.client.data.remote

data class PaymentRequest(
    val order_id: Int,
    val method: String,
    val amount: Double,
    val user_id: Int,

    val razorpay_payment_id: String? = null,
    val razorpay_order_id: String? = null,
    val razorpay_signature: String? = null,
    val action: String? = null
)
