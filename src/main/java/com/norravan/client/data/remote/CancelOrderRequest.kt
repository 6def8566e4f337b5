/*
 * Cancel-order body, sent as JSON with exactly these names: user_id then order_id.
 */
package com.norravan.client.data.remote

data class CancelOrderRequest(
    val user_id: Int,
    val order_id: Int
)
